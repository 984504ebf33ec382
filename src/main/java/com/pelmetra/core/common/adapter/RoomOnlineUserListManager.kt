/*
 * Shows one online user of a family room as an avatar only. Binding loads the user's avatar into
 * the row's image view and does nothing when either the holder or the data is null.
 */
package com.pelmetra.core.common.adapter

import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.room.Family

class RoomOnlineUserListManager :
    BaseViewHolderManager<Family.HostUserOnLine>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_familyroomonlineuserlist
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Family.HostUserOnLine?) {
        if (holder == null || data == null) {
            return
        }
        // The context comes from the item view itself, so this manager needs no context passed in.
        GlideUtil.loadAvatar(
            holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_useravatar_frou), data.avatar
        )
    }

}
