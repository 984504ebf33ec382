/*
 * Shows a floating room thumbnail with a voice icon that the user can drag around the screen.
 * Screen, status-bar and view sizes are captured on each window focus change. onTouchEvent moves
 * the view within those bounds, reporting each position to OnMoveEventListener. On release, a drag
 * snaps the view to the nearest side edge, and a tap is routed to the image or voice click
 * listener by hit-testing the touch point. setData fills in the picture and the volume icon.
 */
package com.pelmetra.core.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.pelmetra.core.R
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.lib_common.utils.DisplayUtil
import com.pelmetra.lib_common.utils.LogUtils
import java.lang.ref.SoftReference
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility", "ViewConstructor")
class MoveInRoomMinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Screen bounds, padding and the snap duration stay zero until onWindowFocusChanged first
     * runs, so a drag before that clamps against a zero-sized screen.
     */
    private var maxWidth: Int = 0
    private var maxHeight: Int = 0
    private var statusBarHeight: Int = 0
    private var thePaddingLeft: Int = 0
    private var thePaddingRight: Int = 0
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var animTime: Int = 0

    /**
     * downx/downy hold the touch offset inside the view, defX/defY the position saved for
     * rePosition, and lastX/lastY the view position at ACTION_DOWN for the drag test.
     */
    private var downx: Float = 0f
    private var downy: Float = 0f
    private var defX: Float = 0f
    private var defY: Float = 0f
    private var lastX: Float = 0f
    private var lastY: Float = 0f

    private var isDraged: Boolean = false

    private var mOnClickListener: View.OnClickListener? = null

    private var mVoiceOnClickListener: View.OnClickListener? = null

    private var mOnMoveEventListener: OnMoveEventListener? = null

    /**
     * A SoftReference lets the hosting Activity be reclaimed under memory pressure; getActivity
     * rebuilds it from context when needed.
     */
    private var mActivitySoftReference: SoftReference<Activity>? = null

    private var slRoomPicImg: NiceImageView? = null
    private var slVoiceImg: ImageView? = null

    init {
        // Inflating with a null root drops the layout root's XML layout params, so addView gives
        // it FrameLayout's default params.
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.sl_room_min_layout, null)

        slRoomPicImg = inflate.findViewById(R.id.sl_room_pic_img)
        slVoiceImg = inflate.findViewById(R.id.sl_voice_img)

        addView(inflate)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        val context = context
        val point = getScreentInfo(context)
        statusBarHeight = getStatusBarHeight(context)
        maxWidth = point.x
        maxHeight = point.y
        viewWidth = width
        viewHeight = height
        // The position at the latest focus change becomes the home position, so rePosition returns
        // there rather than to the first layout position.
        defX = x
        defY = y
        thePaddingLeft = DisplayUtil.dip2px(context, 16f)
        thePaddingRight = DisplayUtil.dip2px(context, 16f)
        animTime = 250
    }

    @SuppressLint("RestrictedApi")
    private fun getActivity(): Activity? {
        if (mActivitySoftReference == null) {
            // Assumes the view's context is an Activity; otherwise the cast throws.
            mActivitySoftReference = SoftReference<Activity>(context as Activity)
        }

        var activity: Activity? = mActivitySoftReference!!.get()!!
        if (activity == null) {
            mActivitySoftReference!!.clear()
            mActivitySoftReference = SoftReference<Activity>(context as Activity)
            activity = mActivitySoftReference!!.get()
        }
        return activity
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDraged = false
                // Cancels a running snap animation so the finger takes over from the current
                // position.
                clearAnimation()

                downx = event.x
                downy = event.y
                lastX = x
                lastY = y
            }

            MotionEvent.ACTION_MOVE -> {
                // Raw screen coordinate minus the offset recorded at ACTION_DOWN gives the new
                // left/top that keeps the touched point at the same spot in the view.
                val movex = event.rawX - downx
                val movey = event.rawY - downy

                val newX2: Float
                val newY2: Float
                newX2 = if (movex < 0) {
                    0f
                } else {
                    if (viewWidth + movex > maxWidth) {
                        (maxWidth - viewWidth).toFloat()
                    } else {
                        movex
                    }
                }
                // Y is clamped to 0..(maxHeight - viewHeight), then raised to at least the
                // status-bar height, then capped above the navigation bar; the cap is applied
                // last, so it wins if the two limits cross.
                newY2 = if (movey < 0) {
                    0f
                } else {
                    if (viewHeight + movey > maxHeight) {
                        (maxHeight - viewHeight).toFloat()
                    } else {
                        movey
                    }
                }
                val finaltop = if (newY2 < statusBarHeight) {
                    statusBarHeight.toFloat()
                } else {
                    newY2
                }

                // The listener gets the clamped position before the view itself moves. With
                // maxHeight 2340, a 126 px bar and viewHeight 200, y is capped at 2014.
                mOnMoveEventListener?.onMove(
                    this,
                    newX2,
                    if (maxHeight - getNavigationBarHeight(getActivity()!!) - viewHeight < finaltop) maxHeight - getNavigationBarHeight(
                        getActivity()!!
                    ) - viewHeight.toFloat() else finaltop
                )

                y = if (maxHeight - getNavigationBarHeight(getActivity()!!) - viewHeight < finaltop) maxHeight - getNavigationBarHeight(
                    getActivity()!!
                ) - viewHeight.toFloat() else finaltop
                x = newX2
            }

            MotionEvent.ACTION_UP -> {
                // Compares the final position with the position at ACTION_DOWN, truncating x and y
                // to whole pixels. A net shift of more than 10 px on either axis counts as a drag;
                // a round trip back to the start still counts as a tap.
                val catchx = abs(x.toInt() - lastX)
                val catchy = abs(y.toInt() - lastY)

                val catchSlop = 10
                if (catchx > catchSlop || catchy > catchSlop) {
                    isDraged = true
                }

                // Reports the release position before any snap animation changes it.
                mOnMoveEventListener?.onMoveStop(this, x, y)

                if (isDraged) {
                    // Snaps by which half holds the view's centre. Example: maxWidth 1080,
                    // viewWidth 200, 48 px padding. xBy adds (1080 - 200 - x - 48) to x, so the
                    // view always ends at x = 832, whatever x was.
                    if (x + viewWidth / 2 > maxWidth / 2) {
                        animate().setInterpolator(DecelerateInterpolator())
                            .setDuration(animTime.toLong())
                            .xBy(maxWidth - viewWidth - x - thePaddingRight).start()
                    } else {
                        animate().setInterpolator(DecelerateInterpolator())
                            .setDuration(animTime.toLong())
                            .x(thePaddingLeft.toFloat()).start()
                    }
                } else {
                    val mLeft = slRoomPicImg?.left
                    val mTop = slRoomPicImg?.top
                    val mRight = slRoomPicImg?.right
                    val mBottom = slRoomPicImg?.bottom

                    // event.x/y are relative to this view, and the child bounds are in the
                    // inflated layout's coordinates. The inequalities are strict, so the exact
                    // edges miss. Each icon is tested on its own, so overlapping bounds would fire
                    // both listeners.
                    if (event.x > mLeft!! && event.x < mRight!! && event.y > mTop!! && event.y < mBottom!!) {
                        mOnClickListener?.onClick(slRoomPicImg)
                    }

                    val vLeft = slVoiceImg?.left
                    val vTop = slVoiceImg?.top
                    val vRight = slVoiceImg?.right
                    val vBottom = slVoiceImg?.bottom

                    if (event.x > vLeft!! && event.x < vRight!! && event.y > vTop!! && event.y < vBottom!!) {
                        mVoiceOnClickListener?.onClick(slVoiceImg)
                    }
                }
            }

            else -> return super.onTouchEvent(event)
        }
        // Consuming down, move and up keeps later events of the gesture coming here; other actions
        // such as cancel fall through to super.
        return true
    }

    /**
     * 底部导航栏高度
     */
    fun getNavigationBarHeight(activityContext: Activity): Int {
        // Returns 0 when the bar is judged hidden or the platform dimension is missing.
        var result = 0
        if (checkNavigationBarShow(activityContext)) {
            val resources = activityContext.resources
            val identifier = resources.getIdentifier(
                "navigation_bar_height",
                "dimen", "android"
            )
            if (identifier > 0) {
                result = resources.getDimensionPixelSize(identifier)
            }
        }
        return result
    }

    /**
     * 检查底部导航栏是否显示
     */
    fun checkNavigationBarShow(activityContext: Activity): Boolean {
        val window = activityContext.window
        val windowManager = window.windowManager
        val defaultDisplay = windowManager.defaultDisplay

        val point = Point()
        defaultDisplay.getRealSize(point)

        val decorView = window.decorView
        val resources = activityContext.resources
        // In landscape the bar is taken as shown when the content view is narrower than the real
        // display width. In portrait it is taken as shown when the visible frame ends above the
        // real display bottom. Any such difference counts.
        if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
            val contentView = decorView.findViewById<View>(Window.ID_ANDROID_CONTENT)
            return point.x != contentView.width
        } else {
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            return rect.bottom != point.y
        }
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 if the platform does not define the dimension.
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * 获取屏幕大小，包括虚拟键盘
     */
    fun getScreentInfo(context: Context): Point {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val point = Point()
        // getRealSize includes system decoration areas; getSize on older releases excludes them,
        // so the drag bounds differ by API level.
        if (Build.VERSION.SDK_INT >= 19) {
            display.getRealSize(point)
        } else {
            display.getSize(point)
        }
        return point
    }

    /**
     * 回原
     */
    fun rePosition() {
        this.x = defX
        this.y = defY
        LogUtils.e("rePosition", "X=$defX Y=$defY")
    }

    fun setClickListener(onClickListener: View.OnClickListener) {
        mOnClickListener = onClickListener
    }

    fun setVoiceClickListener(voiceOnClickListener: View.OnClickListener) {
        mVoiceOnClickListener = voiceOnClickListener
    }

    fun setOnMoveEventListener(onMoveEventListener: OnMoveEventListener) {
        mOnMoveEventListener = onMoveEventListener
    }

    interface OnMoveEventListener {
        fun onMove(view: View, x: Float, y: Float)

        fun onMoveStop(view: View, x: Float, y: Float)
    }

    /**
     * 更新房间图片和状态
     */
    fun setData(imgUri: String) {
        val context = context
        // Corner radius comes from the sl_dimen_size_14 dimension, converted to pixels.
        GlideUtil.loadCornerImage(
            context,
            slRoomPicImg,
            imgUri,
            resources.getDimensionPixelSize(R.dimen.sl_dimen_size_14)
        )
        val roomManager = RoomManager.getInstance(context)
        val fetchVolume = roomManager.fetchVolume()
        // Any volume above zero shows the open-voice icon; zero or less shows the closed one.
        slVoiceImg?.setBackgroundResource(if (fetchVolume > 0) R.mipmap.sl_home_open_room_voice else R.mipmap.sl_home_close_room_voice)
    }
}
