/*
 * Binds one online room user to a list row. The avatar loads into a bordered image view whose
 * border colour follows the user's gender, and the nickname fills a text view. The adapter takes
 * the row layout from getItemLayoutId, then calls onBindViewHolder for each item.
 */
package com.pelmetra.core.room.adapter

import android.graphics.Color
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.NiceImageView
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.room.RoomUser

class ActiveRoomOnlineUserManager : BaseViewHolderManager<RoomUser.RoomUserListResponseDataList>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_activeroomonlineuser
    }


    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: RoomUser.RoomUserListResponseDataList?
    ) {

        // If the holder or the data is null, the row is left untouched, so a recycled row keeps
        // its previous avatar and name.
        if (holder != null && data != null) {
            val avatar = getView(
                holder.itemView,
                R.id.sl_useravatar_arou
            ) as NiceImageView
            GlideUtil.loadAvatar(
                holder.itemView.context,
                avatar,
                data.avatar
            )
            // Male users get a blue border. Any other gender value, including an unset one, gets
            // pink.
            avatar.setBorderColor(
                if (data.gender == CommonEnum.GenderType.MALE) Color.parseColor("#90BFFF") else Color.parseColor(
                    "#FF9CC1"
                )
            )
            val username = getView(
                holder.itemView,
                R.id.sl_username_arou
            ) as TextView
            username.text = data.nickname
        }
    }
}
