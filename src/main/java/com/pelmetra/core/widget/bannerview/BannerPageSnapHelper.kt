/*
 * Chooses the page that a fling snaps to in a paging list. It takes the attached child with the
 * smallest horizontal decorated start and reads its adapter position. It moves one page forward
 * only when the velocity along the scrolling axis is positive. The loop flag lets a forward fling
 * from the last item wrap to position 0, and every other case stays on the current page.
 */
package com.pelmetra.core.widget.bannerview

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class BannerPageSnapHelper : PagerSnapHelper() {
    /**
     * Created on first use and then reused, so it stays bound to the first layout manager passed
     * in.
     */
    private var horizontalHelper: OrientationHelper? = null
    /**
     * Checked only when a forward fling starts from the last item.
     */
    var loop = false

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        var position = RecyclerView.NO_POSITION
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return position
        }

        val startView = findStartView(layoutManager, getHorizontalHelper(layoutManager))
        if (startView != null) {
            val currentPosition = layoutManager.getPosition(startView)
            if (currentPosition == RecyclerView.NO_POSITION) {
                return RecyclerView.NO_POSITION
            }
            //对于循环的处理
            val forwardDirection = when {
                layoutManager.canScrollHorizontally() -> velocityX > 0
                else -> velocityY > 0
            }
            // Example with 5 items: a start view at 2 and a velocity of 300 give 3; a start view
            // at 4 gives 0 with loop, otherwise 4.
            if (forwardDirection) {
                return when {
                    currentPosition == layoutManager.itemCount -1 -> if (loop) 0 else currentPosition
                    else -> currentPosition + 1
                }
            }
            // Zero or negative velocity snaps back to the start view itself.
            return currentPosition
        }
        return position
    }

    /**
     * Helper method to get the leftmost view in the attached layout manager.
     *
     * @param layoutManager the attached [RecyclerView.LayoutManager].
     * @param helper        the horizontal or vertical OrientationHelper.
     *
     * @return the desired view in the layout manager.
     */
    private fun findStartView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        var closestChild: View? = null
        var startest = Int.MAX_VALUE
        for (i in (0 until childCount)) {
            val child = layoutManager.getChildAt(i)
            val childStart = helper.getDecoratedStart(child)
            //找到开始位置最左边的那一个
            //如果刚好是第一个 刚好是开始位置
            if (childStart < startest) {
                startest = childStart
                closestChild = child
            }
        }
        return closestChild
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }
}
