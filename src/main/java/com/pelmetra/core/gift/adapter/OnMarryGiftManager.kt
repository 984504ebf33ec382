/*
 * Binds a mic user in the marriage gift list, showing their avatar and a seat label chosen by
 * gender. The user whose userId equals ActiveRoomGiftDialog.toSendUserId, the gift recipient, is
 * highlighted.
 */
package com.pelmetra.core.gift.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.gift.ui.dialog.ActiveRoomGiftDialog
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.NiceImageView
import xuwu.solo.enums.Enum.CommonEnum.GenderType
import xuwu.solo.user.User

class OnMarryGiftManager : BaseViewHolderManager<User.RcInfoResponseData>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: User.RcInfoResponseData?) {
        // Null holder or null data returns before any view is touched.
        holder ?: return
        data ?: return
        val avatarImageView = getView<NiceImageView>(holder.itemView, R.id.sl_avatar_omu)
        val seatText = getView<TextView>(holder.itemView, R.id.sl_seat_omu)
        GlideUtil.loadAvatar(holder.itemView.context, avatarImageView, data.avatar)
        // MALE gets the groom label, FEMALE the bride label, and any other gender an empty label.
        seatText.text = when (data.gender) {
            GenderType.MALE -> holder.itemView.context.getString(
                R.string.sl_groom1
            )
            GenderType.FEMALE -> holder.itemView.context.getString(
                R.string.sl_bride1
            )
            else -> ""
        }
        val toSendUserId = ActiveRoomGiftDialog.toSendUserId
        // A null toSendUserId highlights nobody, so every row takes the plain style.
        if (toSendUserId != null && toSendUserId == data.userId){
            // The selected user gets the 7F8EFF border, label background and white text.
            avatarImageView.setBorderColor(ContextCompat.getColor(holder.itemView.context,R.color.color_7F8EFF))
            seatText.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.shape_7f8eff_6)
            seatText.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.color_white))
        }else{
            // Both branches set border, background and text color, so a recycled row never keeps
            // another user's highlight.
            avatarImageView.setBorderColor(ContextCompat.getColor(holder.itemView.context,R.color.color_white))
            seatText.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.shape_white_8)
            seatText.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.color_272729))
        }
    }

    /**
     * Layout inflated for each mic user row.
     */
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_onmicuser
    }
}
