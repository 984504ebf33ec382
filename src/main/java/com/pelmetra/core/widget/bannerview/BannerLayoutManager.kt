package com.pelmetra.core.widget.bannerview

import android.graphics.PointF
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Banner layout: items in a row (or column), the current one centred. With [loop] the first item
 * follows the last again without end. Subclasses restyle the children in [doWithItem] after every
 * layout and scroll.
 */
open class BannerLayoutManager(private val orientation: Int = RecyclerView.HORIZONTAL) :
    RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    protected val mOrientationHelper: OrientationHelper =
        OrientationHelper.createOrientationHelper(this, orientation)

    /** Whether the items repeat without end; set by [BannerView.setUp]. */
    var loop = false

    /** Size of one item along the scrolling direction, in px. */
    protected var itemWidth = 0
    private var itemCross = 0
    private var offset = 0

    /** Adapter position of the item in the centre. */
    val currentPosition: Int
        get() {
            if (itemCount == 0 || itemWidth == 0) return 0
            val index = (offset.toFloat() / itemWidth).roundToInt()
            return if (loop) Math.floorMod(index, itemCount) else index.coerceIn(0, itemCount - 1)
        }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally() = orientation == RecyclerView.HORIZONTAL

    override fun canScrollVertically() = orientation == RecyclerView.VERTICAL

    override fun isAutoMeasureEnabled() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            offset = 0
            return
        }
        val first = recycler.getViewForPosition(0)
        measureChildWithMargins(first, 0, 0)
        itemWidth = if (orientation == RecyclerView.HORIZONTAL) getDecoratedMeasuredWidth(first) else getDecoratedMeasuredHeight(first)
        itemCross = if (orientation == RecyclerView.HORIZONTAL) getDecoratedMeasuredHeight(first) else getDecoratedMeasuredWidth(first)
        recycler.recycleView(first)
        if (!loop) offset = offset.coerceIn(0, maxOffset())
        fill(recycler)
    }

    private fun maxOffset() = (itemCount - 1).coerceAtLeast(0) * itemWidth

    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        if (itemWidth == 0) return
        val space = mOrientationHelper.totalSpace
        val start = mOrientationHelper.startAfterPadding + (space - itemWidth) / 2
        val firstIndex = floor((offset - start).toFloat() / itemWidth).toInt() - 1
        val lastIndex = ceil((offset - start + space).toFloat() / itemWidth).toInt() + 1
        val laidOut = HashSet<Int>()
        // a looped position shown twice is laid out where it is nearest the centre
        for (index in (firstIndex..lastIndex).sortedBy { Math.abs(it * itemWidth - offset) }) {
            val position = if (loop) Math.floorMod(index, itemCount) else index
            if (position < 0 || position >= itemCount || !laidOut.add(position)) continue
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val from = start + index * itemWidth - offset
            if (orientation == RecyclerView.HORIZONTAL) {
                val top = paddingTop + (height - paddingTop - paddingBottom - itemCross) / 2
                layoutDecoratedWithMargins(view, from, top, from + itemWidth, top + itemCross)
            } else {
                val left = paddingLeft + (width - paddingLeft - paddingRight - itemCross) / 2
                layoutDecoratedWithMargins(view, left, from, left + itemCross, from + itemWidth)
            }
        }
        doWithItem()
    }

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler): Int {
        if (childCount == 0 || delta == 0) return 0
        val target = if (loop) offset + delta else (offset + delta).coerceIn(0, maxOffset())
        val consumed = target - offset
        offset = target
        fill(recycler)
        return consumed
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dx, recycler)

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dy, recycler)

    override fun scrollToPosition(position: Int) {
        if (position < 0 || position >= itemCount) return
        offset = position * itemWidth
        requestLayout()
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) return null
        var forward = targetPosition > currentPosition
        if (loop) {
            forward = Math.floorMod(targetPosition - currentPosition, itemCount) <= itemCount / 2
        }
        val direction = if (forward) 1f else -1f
        return if (orientation == RecyclerView.HORIZONTAL) PointF(direction, 0f) else PointF(0f, direction)
    }

    /** Scrolls by whole items to the position; with [loop], from the last item forward to the first. */
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        if (recyclerView == null || position < 0 || position >= itemCount) return
        val steps = if (loop && currentPosition == itemCount - 1 && position == 0) 1 else position - currentPosition
        val distance = steps * itemWidth - distanceToCurrent()
        if (orientation == RecyclerView.HORIZONTAL) recyclerView.smoothScrollBy(distance, 0)
        else recyclerView.smoothScrollBy(0, distance)
    }

    /** Called after each layout and scroll with the children in place; does nothing here. */
    open fun doWithItem() {
    }

    /** Distance in px the centred item is from its resting place; used by the view's auto slide. */
    internal fun distanceToCurrent(): Int = if (itemWidth == 0) 0 else offset - Math.round(offset.toFloat() / itemWidth) * itemWidth

    internal fun itemSize() = itemWidth

    internal fun orientationOf() = orientation
}
