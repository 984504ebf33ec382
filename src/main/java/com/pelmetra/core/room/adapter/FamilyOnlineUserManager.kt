/*
 * Binds one online family member to a list row, showing their avatar, nickname, family name and
 * role badge. The avatar border colour depends on gender, and the badge image depends on the
 * family role.
 */
package com.pelmetra.core.room.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.NiceImageView

import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.room.RoomUser

class FamilyOnlineUserManager: BaseViewHolderManager<RoomUser.RoomUserListResponseDataList>(){

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_familyonlineuser
    }

    /**
     * Null holder or data leaves the row unchanged.
     */
    override fun onBindViewHolder(holder: BaseViewHolder?, data: RoomUser.RoomUserListResponseDataList?) {
        if (holder == null) {
            return
        }
        if (data == null) {
            return
        }

        var sl_usericon_fu = getView(holder.itemView, R.id.sl_useravatar_fu) as NiceImageView
        GlideUtil.loadAvatar(holder.itemView.context, sl_usericon_fu as ImageView, data.avatar)
        // Male users get a light blue border, and every other gender value gets pink.
        sl_usericon_fu.borderColor = if (data.gender == CommonEnum.GenderType.MALE)Color.parseColor("#90BFFF") else Color.parseColor("#FF9CC1")

        var sl_username_fu = getView(holder.itemView, R.id.sl_username_fu) as TextView
        sl_username_fu.setText(data.nickname)

        var sl_familyname_fu = getView(holder.itemView, R.id.sl_familyname_fu) as TextView
        // The room name is put into the sl_belonginfamily string resource through String.format.
        sl_familyname_fu.setText(String.format(holder.itemView.context.getString(R.string.sl_belonginfamily), data.roomName))

        var sl_identity_fu = getView(holder.itemView, R.id.sl_identity_fu) as ImageView
        // The leader, subgroup and common roles each map to their own mipmap icon. Any other role
        // gets the transparent colour resource, so the badge shows nothing.
        sl_identity_fu.setImageResource(
            when (data.roleType) {
                CommonEnum.FamilyRoleType.ROLE_LEADER -> {
                    R.mipmap.sl_f_patriarchicon
                }
                CommonEnum.FamilyRoleType.ROLE_SUBGROUP -> {
                    R.mipmap.sl_f_deputyicon
                }
                CommonEnum.FamilyRoleType.ROLE_COMMON -> {
                    R.mipmap.sl_f_eldersicon
                }
                else -> {
                    R.color.color_transparent
                }
            })
    }

}
