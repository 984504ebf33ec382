/*
 * Binds one family member row: the avatar through GlideUtil, the nickname as text, and a role
 * badge chosen from the member's role type. When the holder or the data is null, nothing is bound.
 */
package com.pelmetra.core.family.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType
import xuwu.solo.room.Family

class MemberListManager: BaseViewHolderManager<Family.FamilyUserListResponseDataList?>(){
    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Family.FamilyUserListResponseDataList?
    ) {
        // Both null checks guard every step below, so a recycled row that receives null keeps
        // whatever it showed before.
        if (holder != null && data != null) {
            GlideUtil.loadAvatar(holder.itemView.context, getView(holder.itemView,
                R.id.sl_avatar_fm
            ) as ImageView,data.avatar)
            (getView(holder.itemView,
                R.id.sl_memnername_fm
            ) as TextView).text = data.nickname
            (getView(holder.itemView,
                R.id.sl_identity_fm
            ) as ImageView).setImageResource(
                when (data.roleType) {
                    // Leader, subgroup and elders each map to their own mipmap badge image.
                    FamilyRoleType.ROLE_LEADER -> {
                        R.mipmap.sl_f_patriarchicon
                    }
                    FamilyRoleType.ROLE_SUBGROUP -> {
                        R.mipmap.sl_f_deputyicon
                    }
                    FamilyRoleType.ROLE_ELDERS -> {
                        R.mipmap.sl_f_eldersicon
                    }
                    else -> {
                        // Any other role type gets a transparent color resource, which clears a
                        // badge left over from a row this view showed earlier.
                        R.color.color_transparent
                    }
                })
        }
    }

    override fun getItemLayoutId(): Int = R.layout.sl_item_familymember
}
