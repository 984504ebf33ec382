/*
 * Shows one avatar per attendant entry, loading the entry's avatar URL into the item's sl_avatar
 * view through Glide, using the context passed in at construction.
 */
package com.pelmetra.core.personal.adapter

import android.content.Context
import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.user.User

class RelationshipAttendantListManager(var mContext: Context) :
    BaseViewHolderManager<User.RcInfoResponseData?>() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: User.RcInfoResponseData?) {
        // A null holder or null entry skips the load and leaves the view as it is.
        if (holder != null) {
            if (data != null) {
                // Loading uses mContext instead of the item view's own context.
                GlideUtil.loadAvatar(
                    mContext, getView(holder.itemView, R.id.sl_avatar) as ImageView?,
                    data.avatar
                )
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_attendant_avatar
    }
}
