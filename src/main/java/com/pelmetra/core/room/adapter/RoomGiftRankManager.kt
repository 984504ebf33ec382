/*
 * Binds one row of a room gift ranking. It fills in the rank number, nickname and contribution
 * text, then loads the avatar into a NiceImageView whose border colour follows the user's gender.
 * getItemLayoutId supplies the row layout.
 */
package com.pelmetra.core.room.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.NiceImageView
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.room.Room

class RoomGiftRankManager : BaseViewHolderManager<Room.RankResponseDataList>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Room.RankResponseDataList?) {
        if (holder == null || data == null) {
            return
        }
        // 排名
        getView<TextView>(holder.itemView, R.id.sl_ranknum_rgr).text = data.rankId.toString()
        // 名字
        getView<TextView>(holder.itemView, R.id.sl_name_rgr).text = data.nickname
        // 贡献度
        getView<TextView>(holder.itemView, R.id.sl_contribution_rgr).text = holder.itemView.context.getString(R.string.sl_roomgiftcontribution).format(data.value.toString())
        // 头像及性别边框
        getView<NiceImageView>(holder.itemView, R.id.sl_avatar_rgr).apply {
            GlideUtil.loadAvatar(holder.itemView.context, this, data.avatar)
            // Only GenderType.MALE gets the color_90BFFF border; every other gender value,
            // including an unset one, gets color_FF9CC1.
            setBorderColor(ContextCompat.getColor(holder.itemView.context, if (data.gender == CommonEnum.GenderType.MALE)
                R.color.color_90BFFF
            else
                R.color.color_FF9CC1))
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_roomgiftrank
    }
}
