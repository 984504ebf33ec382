/*
 * Supplies the add-button row of the room background list. Its String item is never read, and
 * tapping the button calls addCustomRoomBackground on the listener.
 */
package com.pelmetra.core.room.adapter

import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnRoomBackgroundListener

class AddCustomBackgroundManager(var listener: OnRoomBackgroundListener) :
    BaseViewHolderManager<String>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_addcustombg
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        item: String?
    ) {
        // Only the holder is checked because the item plays no part, so a null item still gets a
        // working button.
        if (holder != null) {
            val addBtn = getView(
                holder.itemView,
                R.id.sl_addbtn_rbgl
            ) as TextView
            addBtn.setOnClickListener { listener.addCustomRoomBackground() }
        }
    }
}
