package com.pelmetra.core.room.adapter

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnClickAvatarListener

/**
 * Binds no data: rows show the layout as inflated, and the listener is never called here.
 */
class RoomGiftRecordManager(var listener: OnClickAvatarListener) : BaseViewHolderManager<Any>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, giftRecord: Any?) {
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_roomgiftrecord
    }
}
