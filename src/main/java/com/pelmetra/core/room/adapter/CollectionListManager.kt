/*
 * Binds one row of a collection list: it sets the nickname text, loads the avatar through
 * GlideUtil.loadAvatar, and gives the avatar a border colour chosen by gender.
 */
package com.pelmetra.core.room.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.NiceImageView
import xuwu.solo.room.ActiveRoom

class CollectionListManager : BaseViewHolderManager<ActiveRoom.ActiveRoomCollectionListResponseDataList>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: ActiveRoom.ActiveRoomCollectionListResponseDataList?) {
        if (holder == null || data == null) return
        // Every lookup uses the item view's own context, so the manager holds no state and takes
        // no constructor arguments.
        val nickName: TextView = getView(holder.itemView, R.id.sl_name_cl)
        nickName.text = data.nickname
        // The avatar view is read as a NiceImageView because setBorderColor is called on it below.
        val avatar: NiceImageView = getView(holder.itemView, R.id.sl_avatar_cl)
        GlideUtil.loadAvatar(holder.itemView.context, avatar, data.avatar)
        // Only MALE gets color_90BFFF. Every other value, including unset, falls through to
        // color_ff9cc1. Both branches set the color, so recycled avatars never keep a stale
        // border.
        if (data.gender == xuwu.solo.enums.Enum.CommonEnum.GenderType.MALE) {
            avatar.setBorderColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_90BFFF
                )
            )
        } else {
            avatar.setBorderColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_ff9cc1
                )
            )
        }
    }

    /**
     * The layout must provide sl_name_cl as a TextView and sl_avatar_cl as a NiceImageView.
     */
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_collectlist
    }
}
