package com.pelmetra.core.widget.bannerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that shows its items as a banner: one page at a time, snapping to a page after a
 * swipe, sliding on by itself every [BannerSetting.slideTimeGap] ms and telling
 * [BannerSetting.listener] the page it settled on.
 */
open class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    var setting: BannerSetting? = null
        private set
    private val snapHelper = BannerPageSnapHelper()

    private val autoSlide = object : Runnable {
        override fun run() {
            val s = setting ?: return
            val count = adapter?.itemCount ?: 0
            if (!s.canAutoSlide || count <= 1) return
            val current = currentPosition()
            if (current < count - 1) {
                smoothScrollToPosition(current + 1)
            } else if (s.isLoop) {
                smoothScrollToPosition(0)
            }
            postDelayed(this, s.slideTimeGap)
        }
    }

    fun setUp(setting: BannerSetting, adapter: Adapter<*>) {
        this.setting = setting
        (layoutManager as? BannerLayoutManager)?.isLoop = setting.isLoop
        snapHelper.loop = setting.isLoop
        if (onFlingListener == null) snapHelper.attachToRecyclerView(this)
        this.adapter = adapter
        startAutoSlide()
    }

    /** Adapter position of the page currently shown. */
    fun currentPosition(): Int {
        val lm = layoutManager ?: return 0
        if (lm is BannerLayoutManager) return lm.currentPosition
        return snapHelper.findSnapView(lm)?.let { lm.getPosition(it) } ?: 0
    }

    private fun startAutoSlide() {
        removeCallbacks(autoSlide)
        val s = setting ?: return
        if (s.canAutoSlide) postDelayed(autoSlide, s.slideTimeGap)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) setting?.listener?.onChangedState(currentPosition())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoSlide()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoSlide)
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean =
        setting?.canSlideByTouch != false && super.onInterceptTouchEvent(e)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (setting?.canSlideByTouch == false) return false
        // A touch holds the automatic sliding; it resumes a full gap after the finger lifts.
        when (e?.actionMasked) {
            MotionEvent.ACTION_DOWN -> removeCallbacks(autoSlide)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startAutoSlide()
        }
        return super.onTouchEvent(e)
    }
}
