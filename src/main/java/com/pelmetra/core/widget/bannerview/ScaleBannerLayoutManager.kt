/*
 * Shrinks each banner item in a RecyclerView according to how far its center is from the middle of
 * the layout, and scrolls horizontally by whole item widths to reach a position. Both behaviours
 * rely on itemWidth, currentPosition and mOrientationHelper inherited from BannerLayoutManager.
 */
package com.pelmetra.core.widget.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ScaleBannerLayoutManager : BannerLayoutManager {

    private var widthScale = 0.9f
    private var heightScale = 0.9f

    constructor()

    constructor(
        widthScale: Float? = null,
        heightScale: Float? = null,
    ) {
        // A null argument keeps the 0.9 default for that axis.
        if (widthScale != null) this.widthScale = widthScale
        if (heightScale != null) this.heightScale = heightScale
    }

    override fun doWithItem() {
        // If either factor is 1 or more, scaling is turned off for every child, not only on that
        // axis.
        if(heightScale >= 1f || widthScale >= 1f) return
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            // Horizontal center of the child, measured with its decorations.
            val f = 1f * (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.0f
            val d = 1f * abs(mOrientationHelper.totalSpace / 2.0f - f) * 1.0f
            if (d - 0 < 0.0001) {
                continue
            }
            // Scale falls linearly with distance, one itemWidth away giving the full factor:
            // widthScale 0.9 and d at half an itemWidth gives 1 - 0.1 * 0.5 = 0.95. d is not
            // capped, so items farther out keep shrinking, and both axes divide by itemWidth.
            child.scaleX = (1 - (1 - widthScale) * (d / itemWidth))
            child.scaleY = (1 - (1 - heightScale) * (d / itemWidth))
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int,
    ) {
        if (itemCount <= 0 && position < 0 || position > itemCount - 1) return
        var pos = position
        if (itemCount > 0) {
            // Wraps the index into 0..itemCount-1, negatives included: -1 with 5 items gives (-1 +
            // 5) % 5 = 4.
            pos = (pos % itemCount + itemCount) % itemCount
        }
        recyclerView!!.requestFocus()
        // Scrolls only along x. Going from the last item (4 of 5) to 0 moves one itemWidth
        // forward; otherwise the offset is the index difference, so 4 to 2 gives -2 * itemWidth.
        recyclerView.smoothScrollBy(
            if (currentPosition == itemCount - 1 && pos == 0)
                itemWidth
            else (pos - currentPosition) * itemWidth,
            0
        )
    }
}
