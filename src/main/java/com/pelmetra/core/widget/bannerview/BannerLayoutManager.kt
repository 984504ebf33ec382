package com.pelmetra.core.widget.bannerview

import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Horizontal banner layout: items keep their measured width, the current item sits in the middle
 * and its neighbours show at the sides. With [isLoop] the items repeat endlessly in both
 * directions, so after the last item comes the first again. Subclasses adjust the laid-out
 * children in [doWithItem].
 */
open class BannerLayoutManager : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    protected val mOrientationHelper: OrientationHelper = OrientationHelper.createHorizontalHelper(this)

    /** Width of one item, taken from the first measured child. */
    protected var itemWidth = 0

    /** Horizontal scroll distance from the start of the first item. */
    private var offsetX = 0

    var isLoop = false

    /** Adapter position of the item closest to the middle. */
    val currentPosition: Int
        get() {
            if (itemWidth == 0 || itemCount == 0) return 0
            val page = (offsetX.toFloat() / itemWidth).roundToInt()
            return ((page % itemCount) + itemCount) % itemCount
        }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            offsetX = 0
            return
        }
        if (itemWidth == 0) {
            val first = recycler.getViewForPosition(0)
            measureChildWithMargins(first, 0, 0)
            itemWidth = getDecoratedMeasuredWidth(first)
            recycler.recycleView(first)
        }
        if (!isLoop) offsetX = offsetX.coerceIn(0, maxOffset())
        fill(recycler)
    }

    private fun maxOffset(): Int = (itemCount - 1) * itemWidth

    /** Lays out every item that overlaps the visible width, then lets subclasses adjust them. */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        if (itemWidth == 0 || itemCount == 0) return
        val start = (width - itemWidth) / 2
        val firstPage = Math.floorDiv(offsetX - start, itemWidth)
        val lastPage = Math.floorDiv(offsetX - start + width, itemWidth)
        val placed = HashSet<Int>()
        for (page in firstPage..lastPage) {
            if (!isLoop && (page < 0 || page >= itemCount)) continue
            val position = ((page % itemCount) + itemCount) % itemCount
            // One view per adapter position: with very few items the same one cannot show twice.
            if (!placed.add(position)) continue
            val child = recycler.getViewForPosition(position)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val left = start + page * itemWidth - offsetX
            val top = (height - getDecoratedMeasuredHeight(child)) / 2
            layoutDecoratedWithMargins(child, left, top, left + getDecoratedMeasuredWidth(child), top + getDecoratedMeasuredHeight(child))
        }
        val scrap = recycler.scrapList.toList()
        for (holder in scrap) removeAndRecycleView(holder.itemView, recycler)
        doWithItem()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0 || dx == 0) return 0
        val consumed = if (isLoop) dx else (offsetX + dx).coerceIn(0, maxOffset()) - offsetX
        offsetX += consumed
        fill(recycler)
        return consumed
    }

    override fun scrollToPosition(position: Int) {
        if (position < 0 || position >= itemCount) return
        offsetX = position * itemWidth
        requestLayout()
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0 || itemCount == 0) return null
        return PointF(shortestDistance(targetPosition).toFloat().coerceIn(-1f, 1f), 0f)
    }

    /** Pages from the current item to [position]; when looping, the shorter way round. */
    private fun shortestDistance(position: Int): Int {
        var pages = position - currentPosition
        if (isLoop && itemCount > 0) {
            pages = ((pages % itemCount) + itemCount) % itemCount
            if (pages > itemCount / 2) pages -= itemCount
        }
        return pages
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        if (position < 0 || position >= itemCount) return
        val speed = ((recyclerView as? BannerView)?.setting?.autoSlideSpeed ?: 0)
        val scroller = object : LinearSmoothScroller(recyclerView?.context) {
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2

            override fun calculateTimeForScrolling(dx: Int): Int =
                if (speed > 0 && itemWidth > 0) (speed.toLong() * dx / itemWidth).toInt().coerceAtLeast(1)
                else super.calculateTimeForScrolling(dx)
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    /** Called after every layout pass and scroll with the current children laid out. */
    open fun doWithItem() {}
}
