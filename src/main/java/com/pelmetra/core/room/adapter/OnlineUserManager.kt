/*
 * Binds one online room user into a row: avatar, nickname, wealth icon, and a role badge chosen
 * from userRole. A tap anywhere on the row passes the user's id to the OnClickAvatarListener given
 * at construction, and that listener decides what happens next.
 */
package com.pelmetra.core.room.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnClickAvatarListener
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.identity.IdentityView
import xuwu.solo.enums.Enum.RoomUserEnum.UserRoles
import xuwu.solo.room.RoomUser

class OnlineUserManager(var listener: OnClickAvatarListener):BaseViewHolderManager<RoomUser.RoomUserListResponseDataList>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_roomonlineuser

    override fun onBindViewHolder(holder: BaseViewHolder?, userInfo: RoomUser.RoomUserListResponseDataList?) {
        if(holder != null && userInfo != null){
            val avantarImg = getView(holder.itemView,R.id.sl_avatar_rou) as ImageView
            GlideUtil.loadAvatar(holder.itemView.context,avantarImg,userInfo.avatar)
            val userNameTv = getView(holder.itemView,R.id.sl_name_rou) as TextView
            userNameTv.setText(userInfo.nickname)
            val identityImg = getView(holder.itemView,R.id.sl_identity_rou) as IdentityView
            identityImg.showWealthIcon(userInfo.rankWealthSmallImage)
            val userRoleImg = getView(holder.itemView,R.id.sl_userroleicon_rou) as ImageView
            // Super admin, admin and host each map to their own badge image. Every other role
            // falls to the else branch.
            when(userInfo.userRole){
                UserRoles.ROLE_SUPER_ADMIN -> {
                    userRoleImg.setImageResource(R.mipmap.sl_supericon)
                }
                UserRoles.ROLE_ADMIN -> {
                    userRoleImg.setImageResource(R.mipmap.sl_managericon)
                }
                UserRoles.ROLE_HOST -> {
                    userRoleImg.setImageResource(R.mipmap.sl_hosticon)
                }
                else -> {
                    // The else branch still sets an image, so the badge view does not keep an icon
                    // left by an earlier bind of the same view.
                    userRoleImg.setImageResource(R.color.color_transparent)
                }
            }
            // The listener is set on the whole item view, not on the avatar alone. Each bind
            // replaces it, so a tap reports the user bound last.
            holder.itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    listener.viewUserInformation(userInfo.userId)
                }
            })

        }
    }
}
