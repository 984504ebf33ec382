/*
 * An abstract pinned-header adapter for family members, in which rows whose view type equals
 * VIEW_TYPE_ITEM_TITLE (0) are pinned.
 */
package com.pelmetra.core.family.adapter

import androidx.recyclerview.widget.RecyclerView

import com.pelmetra.core.widget.pinnedheader.PinnedHeaderAdapter

abstract class FamilyMemberAdapter :
    PinnedHeaderAdapter<RecyclerView.ViewHolder>() {
     private var VIEW_TYPE_ITEM_TITLE = 0


    private val VIEW_TYPE_ITEM_CONTENT = 1

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return 0
    }

    /**
     * Pinning follows getItemViewType, which here defers to the superclass, so title rows must
     * report view type 0.
     */
    override fun isPinnedPosition(position: Int): Boolean {
        return getItemViewType(position) == VIEW_TYPE_ITEM_TITLE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

}
