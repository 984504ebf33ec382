/*
 * Binds one entry of a message detail's name list into a row by putting its name into a single
 * text view. Nothing happens if holder or data is null.
 */
package com.pelmetra.core.room.adapter

import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import xuwu.solo.room.Room

class NameListManager:BaseViewHolderManager<Room.MsgDetailListResponseDataNameList>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_thanknamelist

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Room.MsgDetailListResponseDataNameList?) {
        if(holder != null && data != null){
            val nameTv = getView(holder.itemView,R.id.sl_thankname_tnl) as TextView
            nameTv.setText(data.name)
        }
    }
}
