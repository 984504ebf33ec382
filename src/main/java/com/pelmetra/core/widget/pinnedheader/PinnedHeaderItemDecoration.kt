package com.pelmetra.core.widget.pinnedheader

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the section at the top of a vertical list over the rows, pushed up by the
 * next header as it arrives. Headers are the rows a [PinnedHeaderAdapter] marks as pinned; with
 * any other adapter they are the rows of the same view type as the first row, which in a
 * sectioned list is always a header.
 */
class PinnedHeaderItemDecoration : RecyclerView.ItemDecoration() {
    private var headerHolder: RecyclerView.ViewHolder? = null
    private var headerPosition = RecyclerView.NO_POSITION

    private fun isPinned(adapter: RecyclerView.Adapter<*>, position: Int): Boolean {
        if (position < 0 || position >= adapter.itemCount) return false
        if (adapter is PinnedHeaderAdapter<*>) return adapter.isPinnedPosition(position)
        return adapter.getItemViewType(position) == adapter.getItemViewType(0)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = (parent.adapter ?: return) as RecyclerView.Adapter<RecyclerView.ViewHolder>
        if (parent.childCount == 0 || adapter.itemCount == 0) return
        val first = parent.getChildAdapterPosition(parent.getChildAt(0))
        if (first == RecyclerView.NO_POSITION) return
        var position = first
        while (position >= 0 && !isPinned(adapter, position)) position--
        if (position < 0) return

        val viewType = adapter.getItemViewType(position)
        var holder = headerHolder
        if (holder == null || holder.itemViewType != viewType) {
            holder = adapter.createViewHolder(parent, viewType)
            headerHolder = holder
            headerPosition = RecyclerView.NO_POSITION
        }
        val header = holder.itemView
        if (headerPosition != position) {
            adapter.bindViewHolder(holder, position)
            headerPosition = position
        }
        measure(header, parent)

        // The next header pushes this one up once it reaches its bottom edge.
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition > position && isPinned(adapter, childPosition)) {
                if (child.top < header.height) offset = child.top - header.height
                break
            }
        }
        c.save()
        c.translate(parent.paddingLeft.toFloat(), (parent.paddingTop + offset).toFloat())
        header.draw(c)
        c.restore()
    }

    private fun measure(header: View, parent: RecyclerView) {
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        val lp = header.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val heightSpec = if (lp.height > 0) View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }
}
