/*
 * Binds viewer entries of a friend browse list into avatar tiles for the egg invite section, and
 * shows a marker when an entry is new. Rows get no click handler here, and the avatar loads
 * through the context given at construction.
 */
package com.pelmetra.guagua.ui.cornucopia.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.NiceImageView
import com.pelmetra.guagua.R
import xuwu.solo.friend.Friend

class EggInviteListManager: BaseViewHolderManager<Friend.BrowseListResponseDataList> {
    var mContext: Context

    constructor(mContext: Context): super() {
        this.mContext = mContext
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_egg_invite_layout
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Friend.BrowseListResponseDataList?
    ) {
        if (holder == null || data == null) return

        val avatarImageView = getView<NiceImageView>(holder.itemView, R.id.sl_avatar_img)
        GlideUtil.loadAvatar(mContext,avatarImageView,data.avatar)

        val compereTv = getView<TextView>(holder.itemView, R.id.sl_compere_tv)
        // GONE is used rather than INVISIBLE, so tiles for entries that are not new give up the
        // marker's space.
        compereTv.visibility = if (data.isNew) View.VISIBLE else View.GONE
    }
}
