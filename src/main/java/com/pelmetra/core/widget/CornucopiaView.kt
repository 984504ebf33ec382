/*
 * A floating view that can be dragged around the screen and shows an animated icon above a
 * countdown text. onWindowFocusChanged records the screen size, status bar height, the view's own
 * size and position, 16dp side margins and a 250 ms snap duration; the touch handling uses these
 * values as its bounds. A press records where the finger sits inside the view, a move keeps that
 * point under the finger within the area between the status bar and the navigation bar, and a
 * release either snaps the view to the nearer side edge or, for a short travel, reports a tap to
 * the listener given to setClickListener. updateTakeTime swaps the icon and the countdown text to
 * match the remaining time.
 */
package com.pelmetra.core.widget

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
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.pelmetra.core.R
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.widget.svga.SvgaPlaer
import com.pelmetra.lib_common.utils.DisplayUtil
import java.lang.ref.SoftReference

class CornucopiaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // On API 19 and up this is the real display size including system bars, and it becomes the
        // limit for dragging.
        val screentInfo: Point = getScreentInfo(context!!)
        statusBarHeight = getStatusBarHeight(context)
        maxWidth = screentInfo.x
        maxHeight = screentInfo.y
        // The laid-out size is read only here, so a later size change is not seen until the next
        // focus change.
        viewWidth = width
        viewHeight = height
        defX = x
        defY = y
        thePaddingLeft = DisplayUtil.dip2px(context, 16.0f)
        thePaddingRight = DisplayUtil.dip2px(context, 16.0f)
        animTime = 250
    }

    /**
     * Filled on demand by getActivity; the cast there requires the view's context to be an
     * Activity.
     */
    private var mActivitySoftReference: SoftReference<Activity>? = null

    /**
     * Builds the reference from the view's context on first use and builds it again if the
     * referenced Activity was cleared.
     */
    private fun getActivity(): Activity? {
        if (mActivitySoftReference == null) {
            mActivitySoftReference = SoftReference(
                    getContext() as Activity)
        }
        var activity: Activity? = mActivitySoftReference!!.get()!!
        if (activity == null) {
            mActivitySoftReference!!.clear()
            mActivitySoftReference = SoftReference(getContext() as Activity)
            activity = mActivitySoftReference!!.get()
        }
        return activity
    }

    //偏移量
    private var downx = 0f
    private var downy = 0f
    private var lastX = 0f
    private var lastY = 0f

    //最大移动距离
    private var maxWidth = 0
    private var maxHeight = 0

    //view的大小
    private var viewWidth = 0
    private var viewHeight = 0

    private var statusBarHeight = 0
    private var isDraged = false

    //开始位置
    private var defX = 0f
    private var defY = 0f

    //左右内边距
    private var thePaddingRight = 0
    private var thePaddingLeft = 0

    //悬浮球移动动画时间
    private var animTime = 0


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDraged = false
                clearAnimation()
                // event.x and event.y are relative to the view, so this is the finger's offset
                // inside it, and lastX and lastY are where the view stood when the touch began.
                downx = event.x
                downy = event.y
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // Subtracting the offset keeps the grabbed point under the finger; for example, a
                // raw x of 500 with a 30 px offset puts the view at x 470.
                var _x = event.rawX - downx
                var _y = event.rawY - downy
                // Keeps the view horizontally within 0 to maxWidth minus viewWidth.
                _x = if (_x < 0) {
                    0f
                } else if (_x + viewWidth > maxWidth) {
                    (maxWidth - viewWidth).toFloat()
                } else {
                    _x
                }
                _y = if (_y < 0) {
                    0f
                } else if (_y + viewHeight > maxHeight) {
                    (maxHeight - viewHeight).toFloat()
                } else {
                    _y
                }
                // These two later clamps tighten the vertical range, setting the top to the status
                // bar height and lowering the bottom limit by the navigation bar height.
                _y = if (_y < statusBarHeight) {
                    statusBarHeight.toFloat()
                } else {
                    _y
                }
                // The navigation bar height is looked up again on every move event.
                _y = if (_y > maxHeight - getNavigationBarHeight(getActivity()!!) - viewHeight) {
                    (maxHeight - getNavigationBarHeight(getActivity()!!) - viewHeight).toFloat()
                } else {
                    _y
                }
                y = _y
                x = _x
            }
            MotionEvent.ACTION_UP -> {
                // Travel is measured in pixels from the touch start; for example, starting at x
                // 100 and releasing at 150 gives 50, which is over 40, so the gesture counts as a
                // drag.
                val xx = Math.abs(x.toInt() - lastX)
                val yy = Math.abs(y.toInt() - lastY)
                if (xx > 40 || yy > 40) {
                    isDraged = true
                }
                if (isDraged) {
                    // Compares the view's centre with the screen centre; with maxWidth 1080,
                    // viewWidth 200 and x 500, the centre 600 is past 540, so the view moves by
                    // the difference that puts it at 1080 minus 200 minus the right margin.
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
                    // A release within 40 px on both axes counts as a tap and goes straight to
                    // mOnClickListener.
                    mOnClickListener?.onClick(this)
                }
            }
            else -> {
                // Other actions get FrameLayout's default handling, while down, move and up return
                // true so the view keeps receiving the gesture.
                return super.onTouchEvent(event)
            }
        }
        return true
    }

    /**
     * Returns 0 when no navigation bar is detected or the platform has no such dimension.
     */
    fun getNavigationBarHeight(activityContext: Activity): Int {
        var result = 0
        if (checkNavigationBarShow(activityContext)) {
            val resources = activityContext.resources
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                //获取NavigationBar的高度
                result = resources.getDimensionPixelSize(resourceId)
            }
        }
        return result
    }

    /**
     * 检查是否存在虚拟按键栏
     * @param activityContext
     * @return 是否存在虚拟按键栏
     */
    fun checkNavigationBarShow(activityContext: Activity): Boolean {
        var show = false
        //window的内容区域
        val window = activityContext.window
        //manager
        val windowManager = window.windowManager
        //获取屏幕属性
        val display = windowManager.defaultDisplay
        //实际屏幕尺寸
        val point = Point()
        display.getRealSize(point)

        val decorView = window.decorView
        val conf = activityContext.resources.configuration
        // In landscape the bar is assumed to sit at the side, so the real width is compared with
        // the content width; in portrait the visible frame's bottom is compared with the real
        // height, so, for example, a bottom of 2214 on a 2340 px screen counts as shown.
        if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
            //比较根布局与 Point的差距
            val contentView = decorView.findViewById<View>(android.R.id.content)
            show = point.x != contentView.width
        } else {
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            show = rect.bottom != point.y
        }
        return show
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        //reflect get your status bar height
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Stays 0 when the platform dimension is not found.
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun getScreentInfo(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val screenPoint = Point()
        if (Build.VERSION.SDK_INT >= 19) {
            display.getRealSize(screenPoint)
        } else {
            display.getSize(screenPoint)
        }
        return screenPoint
    }

    fun setClickListener(onClickListener: OnClickListener) {
        mOnClickListener = onClickListener
    }

    private var mOnClickListener: OnClickListener? = null

    private var cornucopiaIcon: SVGAImageView? = null
    private var countdownView: TextView? = null

    /**
     * A nonzero time, negative ones included, shows the static icon, and zero plays the finished
     * animation from assets; the text is "00:00:00" for zero, a fixed placeholder for negative
     * values, and the formatted time otherwise.
     */
    fun updateTakeTime(takeTime: Int) {
        if (cornucopiaIcon != null) {
            if (takeTime != 0) {
                cornucopiaIcon?.setImageResource(R.mipmap.sl_home_cornucopia_icon)
            } else {
                SvgaPlaer.getInstance(cornucopiaIcon!!.context).loadFromAssets("sl_small_cornucopia_done.svga", cornucopiaIcon!!)
            }
        }
        if (countdownView != null) {
            CalendarUtil.formatOnLineTime(takeTime) { time, _ ->
                countdownView?.text = when {
                    takeTime == 0 -> {
                        "00:00:00"
                    }
                    takeTime < 0 -> {
                        "暂未种植"
                    }
                    else -> {
                        time
                    }
                }
            }
        }
    }

    init {
        // Inflating with no parent means the layout root's own layout attributes are not applied,
        // and addView then gives it FrameLayout's default parameters.
        val rootView = LayoutInflater.from(context).inflate(R.layout.sl_widget_cornucopia, null, false)
        countdownView = rootView.findViewById(R.id.sl_countdown_re)
        cornucopiaIcon = rootView.findViewById(R.id.sl_cornucopia_img)
        addView(rootView)
    }
}
