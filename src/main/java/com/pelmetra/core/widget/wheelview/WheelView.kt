package com.pelmetra.core.widget.wheelview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.pelmetra.core.widget.wheelview.adapters.AbstractWheelAdapter
import kotlin.math.floor

/**
 * Vertical wheel showing [visibleItems] items of an [AbstractWheelAdapter], the current one in the
 * middle. It moves item by item through [scroll] and [setCurrentItem]; when [isCyclic] the items
 * repeat endlessly.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var visibleItems = 5
        set(value) {
            field = value
            refreshItems()
        }

    var isCyclic = false

    private var adapter: AbstractWheelAdapter? = null
    private val dataObserver: () -> Unit = { refreshItems() }
    private val scrollingListeners = ArrayList<OnWheelScrollListener>()
    private var drawShadows = true
    private var current = 0

    /** Items moved past the current one while scrolling, with the fraction of the next. */
    private var scrollOffset = 0f
    private var animator: ValueAnimator? = null

    /** Item views by the slot they show in, reused as the adapter's convert views. */
    private val slotViews = HashMap<Int, View>()

    val currentItem: Int
        get() = current

    init {
        setWillNotDraw(false)
    }

    fun setViewAdapter(adapter: AbstractWheelAdapter) {
        this.adapter?.unregisterObserver(dataObserver)
        this.adapter = adapter
        adapter.registerObserver(dataObserver)
        removeAllViews()
        slotViews.clear()
        refreshItems()
    }

    fun setDrawShadows(drawShadows: Boolean) {
        this.drawShadows = drawShadows
        invalidate()
    }

    fun addScrollingListener(listener: OnWheelScrollListener) {
        scrollingListeners.add(listener)
    }

    /** Shows item [index]; animated, the wheel turns there the shorter way. */
    fun setCurrentItem(index: Int, animated: Boolean) {
        val count = adapter?.getItemsCount() ?: 0
        if (count == 0) return
        val target = if (isCyclic) ((index % count) + count) % count else index.coerceIn(0, count - 1)
        if (target == current && animator == null) return
        if (animated) {
            var items = target - current
            if (isCyclic) {
                if (items > count / 2) items -= count else if (items < -count / 2) items += count
            }
            scroll(items, ANIMATION_TIME)
        } else {
            current = target
            scrollOffset = 0f
            refreshItems()
        }
    }

    /** Turns the wheel by [itemsToScroll] items (negative: backwards) in [time] milliseconds. */
    fun scroll(itemsToScroll: Int, time: Int) {
        animator?.cancel()
        val count = adapter?.getItemsCount() ?: 0
        if (count == 0) return
        val end = if (isCyclic) itemsToScroll else (current + itemsToScroll).coerceIn(0, count - 1) - current
        animator = ValueAnimator.ofFloat(0f, end.toFloat()).apply {
            duration = time.toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                scrollOffset = it.animatedValue as Float
                refreshItems()
            }
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false

                override fun onAnimationStart(animation: Animator) {
                    scrollingListeners.toList().forEach { it.onScrollingStarted(this@WheelView) }
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    val moved = if (cancelled) Math.round(scrollOffset) else end
                    current = if (isCyclic) (((current + moved) % count) + count) % count else current + moved
                    scrollOffset = 0f
                    animator = null
                    refreshItems()
                    scrollingListeners.toList().forEach { it.onScrollingFinished(this@WheelView) }
                }
            })
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refreshItems()
    }

    /** Places the item views of the slots around the current position. */
    private fun refreshItems() {
        val adapter = adapter ?: return
        val count = adapter.getItemsCount()
        val itemHeight = if (visibleItems > 0) height / visibleItems else 0
        if (count == 0 || itemHeight == 0) {
            removeAllViews()
            slotViews.clear()
            return
        }
        val whole = floor(scrollOffset).toInt()
        val fraction = scrollOffset - whole
        val half = visibleItems / 2
        val used = HashSet<Int>()
        for (slot in -half - 1..half + 1) {
            var index = current + whole + slot
            if (isCyclic) {
                index = ((index % count) + count) % count
            } else if (index < 0 || index >= count) {
                continue
            }
            used.add(slot)
            val old = slotViews[slot]
            val view = adapter.getItem(index, old, this) ?: continue
            if (view !== old) {
                old?.let { removeView(it) }
                addView(view, LayoutParams(LayoutParams.MATCH_PARENT, itemHeight))
                slotViews[slot] = view
            }
            view.translationY = (half + slot - fraction) * itemHeight
        }
        slotViews.keys.filter { it !in used }.forEach { slot -> slotViews.remove(slot)?.let { removeView(it) } }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!drawShadows || visibleItems <= 1) return
        val shadowHeight = height / visibleItems
        val colors = intArrayOf(0xAA000000.toInt(), 0x00000000)
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors).apply {
            setBounds(0, 0, width, shadowHeight)
            draw(canvas)
        }
        GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors).apply {
            setBounds(0, height - shadowHeight, width, height)
            draw(canvas)
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val ANIMATION_TIME = 400
    }
}
