/*
 * Binds one row of the sl_item_onmicuser layout for a Family.FamilyMicInfoResponseDataList entry:
 * it loads the avatar, picks a seat label and styles the row as selected or not. The label is
 * sl_compere when the entry's user id equals the user in the room info from
 * RoomManager.fetchRoomInfo(), and otherwise depends on micId. The selected style depends on the
 * static ActiveRoomGiftDialog.toSendUserId. Both values are only read here, so a row's highlight
 * changes only when the adapter binds it again.
 */
package com.pelmetra.core.gift.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.gift.ui.dialog.ActiveRoomGiftDialog
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.NiceImageView
import xuwu.solo.room.Family
import xuwu.solo.room.Room

class OnMarryMicUserManager : BaseViewHolderManager<Family.FamilyMicInfoResponseDataList>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_onmicuser
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Family.FamilyMicInfoResponseDataList?) {
        holder?.apply {
            // A null entry returns before any view is touched, so a recycled row keeps the content
            // of its previous bind.
            if (data == null) return@apply
            val avatar = getView(holder.itemView, R.id.sl_avatar_omu) as NiceImageView
            val seat = getView(holder.itemView, R.id.sl_seat_omu) as TextView

            GlideUtil.loadAvatar(holder.itemView.context, avatar, data.userInfo.avatar)
            val roomInfo: Room.RoomInfoResponseData? =
                RoomManager.getInstance(holder.itemView.context).fetchRoomInfo()
            // When fetchRoomInfo returns null, the safe calls give null, so the test fails for any
            // non-null user id and the label comes from micId.
            seat.text = if (roomInfo?.userInfo?.userId == data.userInfo.userId) {
                holder.itemView.context.getString(R.string.sl_compere)
            } else {
                // Seats here start at 2, so micId 5 gives sl_mic_seat_second, and 0, 1 or anything
                // above 7 leaves the label empty.
                when (data.micId) {
                    2 -> holder.itemView.context.getString(R.string.sl_groom1)
                    3 -> holder.itemView.context.getString(R.string.sl_bride1)
                    4 -> holder.itemView.context.getString(R.string.sl_mic_seat_first)
                    5 -> holder.itemView.context.getString(R.string.sl_mic_seat_second)
                    6 -> holder.itemView.context.getString(R.string.sl_third_mic)
                    7 -> holder.itemView.context.getString(R.string.sl_fourth_mic)
                    else -> ""
                }
            }
            // Each branch sets the avatar border, the seat background and the text colour, so a
            // recycled row never keeps the previous row's style.
            if (ActiveRoomGiftDialog.toSendUserId == null || ActiveRoomGiftDialog.toSendUserId != data.userInfo.userId) {
                avatar.setBorderColor(ContextCompat.getColor(holder.itemView.context, R.color.color_white))
                seat.background =
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_white_8)
                seat.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_272729))

            } else {
                // A row is styled as selected only when its user id equals toSendUserId.
                avatar.setBorderColor(ContextCompat.getColor(holder.itemView.context, R.color.color_7F8EFF))
                seat.background =
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_7f8eff_6)
                seat.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_white))
            }
        }
    }
}
