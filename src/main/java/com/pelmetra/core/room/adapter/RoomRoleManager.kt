/*
 * Binds a room role row with avatar, nickname and two role buttons, admin and super admin, whose
 * labels and visibility depend on the manager's canSet mode and the user's current type. In TO_SET
 * mode both buttons offer to grant a role, and the one matching the user's current role is hidden.
 * In UN_SET mode both are hidden and only the one matching the current role is shown, with a
 * remove label. Clicks are forwarded to the OnRoomRoleListener together with the row data and
 * position.
 */
package com.pelmetra.core.room.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.room.listener.OnRoomRoleListener
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.enums.Enum.CommonEnum.SetType
import xuwu.solo.enums.Enum.RoomUserEnum.UserRoles
import xuwu.solo.room.Config

class RoomRoleManager(
    var canSet: SetType,
    var listener: OnRoomRoleListener
) : BaseViewHolderManager<Config.RoleListResponseDataList>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_roomrole
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Config.RoleListResponseDataList?) {
        if (holder == null || data == null) return

        val avatarView = getView<ImageView>(holder.itemView, R.id.sl_avatar_rr)
        val avatar = data.avatar
        GlideUtil.loadAvatar(holder.itemView.context, avatarView, avatar)
        val nameView = getView<TextView>(holder.itemView, R.id.sl_name_rr)
        nameView.text = data.nickname
        val superAdminButton = getView<TextView>(holder.itemView, R.id.sl_setsuperadminbtn_rr)
        val adminButton = getView<TextView>(holder.itemView, R.id.sl_setadminbtn_rr)

        // Example: TO_SET for a user of type ROLE_ADMIN leaves only the super admin button,
        // labelled with sl_setsuperadmin. For a canSet value that is neither TO_SET nor UN_SET,
        // visibility and text are not touched here.
        if (canSet == SetType.TO_SET) {
            adminButton.visibility = View.VISIBLE
            adminButton.text = holder.itemView.context.getString(R.string.sl_setadmin)
            superAdminButton.visibility = View.VISIBLE
            superAdminButton.text = holder.itemView.context.getString(R.string.sl_setsuperadmin)
            when(data.type) {
                UserRoles.ROLE_SUPER_ADMIN -> {
                    superAdminButton.visibility = View.GONE
                }
                UserRoles.ROLE_ADMIN -> {
                    adminButton.visibility = View.GONE
                }
                else -> {}
            }
        } else if (canSet == SetType.UN_SET) {
            adminButton.visibility = View.GONE
            adminButton.text = holder.itemView.context.getString(R.string.sl_setadmin_remove)
            superAdminButton.visibility = View.GONE
            superAdminButton.text = holder.itemView.context.getString(R.string.sl_setsuperadmin_remove)

            when(data.type) {
                UserRoles.ROLE_SUPER_ADMIN -> {
                    superAdminButton.visibility = View.VISIBLE
                }
                UserRoles.ROLE_ADMIN -> {
                    adminButton.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        adminButton.setOnClickListener {
            // The role passed is the button's own, not the user's current type, and itemPosition
            // is read when the click happens, not at bind time.
            listener.setOrRemoveRoomRole(UserRoles.ROLE_ADMIN, data, holder.itemPosition)
        }

        superAdminButton.setOnClickListener {
            listener.setOrRemoveRoomRole(UserRoles.ROLE_SUPER_ADMIN, data, holder.itemPosition)
        }
    }
}
