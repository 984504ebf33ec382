/*
 * Shows a room host's avatar and nickname with a follow or fan prompt, and lets the user drag the
 * card left. Move events extend a lazily created Scroller's target, computeScroll replays it
 * through scrollTo, and releasing short of a third of layoutWidth animates back to zero.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Scroller
import android.widget.TextView
import com.pelmetra.core.R
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.imageutil.GlideUtil

class FollowOrFanTALayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    interface OnScrollCallback {
        fun onLeftCallback()
    }

    private val scrollerDelegate = lazy {
        Scroller(context)
    }
    private var avatarImage: ImageView? = null
    private var anchorName: TextView? = null
    private var des: TextView? = null
    private var btn: TextView? = null
    /**
     * Read from a dimension resource in init; a third of it is the drag distance that triggers
     * onLeftCallback.
     */
    private var layoutWidth = 0f
    private var offsetX = 0f
    private var downX = 0f
    private var callback: OnScrollCallback? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.sl_widget_followorfanta, null, false)
        avatarImage = view.findViewById(R.id.sl_avatar_fof)
        anchorName = view.findViewById(R.id.sl_anchorname_fof)
        des = view.findViewById(R.id.sl_des_fof)
        btn = view.findViewById(R.id.sl_btn_ofo)
        layoutWidth = resources.getDimension(R.dimen.sl_dimen_size_250)
        addView(view)
    }

    /**
     * Room info may be null, in which case avatar and nickname stay as they were; the button's
     * click listener is replaced on each call.
     */
    fun updateUI(type: Type, callback: () -> Unit) {
        val room = RoomManager.getInstance(context).fetchRoomInfo()
        room?.let {
            GlideUtil.loadAvatar(context, avatarImage, room.userInfo.avatar)
            anchorName?.let { anchorName?.text = room.userInfo.nickname }
        }
        when (type) {
            Type.Follow -> {
                des?.let { des?.text = context.getString(R.string.sl_folloedes) }
                btn?.let { btn?.text = context.getString(R.string.sl_follow) }
            }
            Type.FanTA -> {
                des?.let { des?.text = context.getString(R.string.sl_fantades) }
                btn?.let { btn?.text = context.getString(R.string.sl_fanta) }
            }
        }
        btn?.setOnClickListener { callback() }
    }

    /**
     * Returns true for every event so this view keeps receiving the whole gesture after
     * ACTION_DOWN.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> downX = event!!.x
            MotionEvent.ACTION_MOVE -> {
                offsetX = downX - event!!.x
                if (offsetX > 0) {
                    // Each move event chains from the previous target, adding a twentieth of the
                    // drag: dragging 100 px left moves the target 5 px further over 2 s, so the
                    // content creeps as the finger moves.
                    scroller.startScroll(scroller.finalX, scroller.finalY, (offsetX / 20).toInt(), 0, 2000)
                    invalidate()
                    // Fires on every move event past the threshold, not once per gesture.
                    if (offsetX > layoutWidth / 3 ) callback?.onLeftCallback()
                }
            }
            MotionEvent.ACTION_UP -> {
                // On release short of a third, this animates from this view's scrollX back to 0
                // over 2 s.
                if (offsetX < layoutWidth / 3) {
                    (parent as View).run {
                        scroller.startScroll(this@FollowOrFanTALayout.scrollX, scroller.finalY, -this@FollowOrFanTALayout.scrollX, 0, 2000)
                    }
                    invalidate()
                }
            }
        }
        return true
    }

    override fun computeScroll() {
        super.computeScroll()
        // computeScrollOffset is true while the animation runs; scrollTo plus invalidate requests
        // the next frame until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    private val scroller get() = scrollerDelegate.value

    fun setOnScrollCallback(callback: OnScrollCallback?) {
        this.callback = callback
    }

    enum class Type {
        Follow, FanTA
    }
}
