package com.pelmetra.core.room.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnClickAvatarListener
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.gift.Gift

/**
 * Binds a room gift record row with what the list carries: the giver's avatar and nickname, when it was given and its
 * diamond value; the avatar opens the giver's card.
 */
class RoomGiftRecordManager(var listener: OnClickAvatarListener) : BaseViewHolderManager<Gift.GiftRoomListResponseDataList>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, giftRecord: Gift.GiftRoomListResponseDataList?) {
        if (holder == null || giftRecord == null) {
            return
        }
        getView<ImageView>(holder.itemView, R.id.sl_useravatar_rgr).apply {
            GlideUtil.loadAvatar(holder.itemView.context, this, giftRecord.avatar)
            setOnClickListener { listener.viewUserInformation(giftRecord.userId) }
        }
        getView<TextView>(holder.itemView, R.id.sl_sendusername_rgr).text = giftRecord.nickname
        // createdAt is in seconds.
        getView<TextView>(holder.itemView, R.id.sl_giftsenttime_rgr).text = CalendarUtil.formatYYYYMMDDHHMMSS(giftRecord.createdAt * 1000L)
        getView<TextView>(holder.itemView, R.id.sl_giftnamenum_rgr).text = holder.itemView.context.getString(R.string.sl_notenum, giftRecord.value.toString())
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_roomgiftrecord
    }
}
