/*
 * Drives a BannerLayoutManager from the RecyclerView side. setUp copies the loop flag to the
 * layout manager and snap helper, attaches the snap helper, and restarts the auto-slide runnable,
 * which reposts itself after each step until removeCallbacks stops it. Attaching to a window and
 * lifting a finger restart that chain; detaching and pressing down stop it. A scroll listener
 * reports the centred position each time scrolling comes to rest on a new page.
 */
package com.pelmetra.core.widget.bannerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView banner on a [BannerLayoutManager]: pages snap one at a time, slide on by themselves
 * every [BannerSetting.slideTimeGap] ms (paused while touched) and report the page they settle on
 * to [BannerSetting.listener].
 */
open class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var setting = BannerSetting()
    private val snapHelper = BannerPageSnapHelper()
    private var snapAttached = false
    /**
     * -1 matches no position that currentPosition can return, so the first idle state always
     * reports.
     */
    private var lastReported = -1

    private val autoSlide = object : Runnable {
        override fun run() {
            val manager = layoutManager as? BannerLayoutManager
            val count = adapter?.itemCount ?: 0
            if (manager != null && count > 1) {
                val next = manager.currentPosition + 1
                if (next < count || setting.isLoop) {
                    // Measures from wherever the scroll sits to the next resting place. With 1000
                    // px items and 30 px past a rest, distanceToCurrent is 30 and the scroll is
                    // 970 px. With 20 px short, it is -20 and the scroll is 1020 px.
                    val distance = manager.itemSize() - manager.distanceToCurrent()
                    if (manager.orientationOf() == HORIZONTAL) smoothScrollBy(distance, 0, null, setting.autoSlideSpeed)
                    else smoothScrollBy(0, distance, null, setting.autoSlideSpeed)
                } else {
                    // Without loop, the last page returns to the first through
                    // BannerLayoutManager.smoothScrollToPosition.
                    smoothScrollToPosition(0)
                }
            }
            postDelayed(this, setting.slideTimeGap)
        }
    }

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a settled state counts, so pages passed during a drag or fling are not
                // reported.
                if (newState != SCROLL_STATE_IDLE) return
                val position = (layoutManager as? BannerLayoutManager)?.currentPosition ?: return
                if (position != lastReported) {
                    lastReported = position
                    setting.listener?.onChangedState(position)
                }
            }
        })
    }

    fun setUp(setting: BannerSetting, adapter: Adapter<*>) {
        this.setting = setting
        (layoutManager as? BannerLayoutManager)?.loop = setting.isLoop
        snapHelper.loop = setting.isLoop
        if (!snapAttached) {
            snapHelper.attachToRecyclerView(this)
            snapAttached = true
        }
        this.adapter = adapter
        restartAutoSlide()
    }

    private fun restartAutoSlide() {
        // Removing first keeps a single pending runnable, so repeated calls do not speed up the
        // slide.
        removeCallbacks(autoSlide)
        if (setting.canAutoSlide && isAttachedToWindow) {
            postDelayed(autoSlide, setting.slideTimeGap)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartAutoSlide()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoSlide)
        super.onDetachedFromWindow()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> removeCallbacks(autoSlide)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> restartAutoSlide()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean =
        setting.canSlideByTouch && super.onInterceptTouchEvent(e)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean =
        setting.canSlideByTouch && super.onTouchEvent(e)
}
