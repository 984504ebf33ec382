/*
 * A list item that shows an empty-state icon and tip, and can also tint the tip text with a color
 * resource.
 */
package com.pelmetra.core.room.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.item.BaseItemState
import com.pelmetra.core.R

class TopEmptyItemState(
    var emptyImg: Int,
    var emptyTip: String,
    var colorRes: Int?
) : BaseItemState<TopEmptyItemState>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_topempty

    /**
     * The view is filled from this object's own fields, and the item argument is ignored.
     */
    override fun onBindViewHolder(holder: BaseViewHolder?, item: TopEmptyItemState?) {
        if (holder == null) return
        val icon = getView(holder.itemView, R.id.sl_emptyicon) as ImageView
        val tip = getView(holder.itemView, R.id.sl_emptytip) as TextView
        icon.setImageResource(emptyImg)
        tip.text = emptyTip
        // When colorRes is null the tip keeps whatever text color the view already had.
        colorRes?.let {
            tip.setTextColor(ContextCompat.getColor(holder.itemView.context, it))
        }
    }
}
