/*
 * Binds one user avatar per cell from the response's avatar field and lays the cells out as an
 * overlapping row, where only the first cell keeps a zero left margin.
 */
package com.pelmetra.core.personal.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.user.User

class RelationshipListManager(var mContext: Context) : BaseViewHolderManager<User.RcInfoResponseData>() {
    override fun getItemLayoutId() = R.layout.sl_item_relationship_avatar

    override fun onBindViewHolder(holder: BaseViewHolder?, data: User.RcInfoResponseData?) {
        if (holder == null || data == null) return
        GlideUtil.loadAvatar(mContext, getView<ImageView>(holder.itemView, R.id.sl_relationship_avatar), data.avatar)
        // Every cell after the first gets -10dp, so with three avatars each one overlaps the
        // previous by 10dp. Both branches set the margin, so a reused cell never keeps the other
        // value.
        if (holder.itemPosition == 0) {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = mContext.dp2px(0f)
        } else {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = -mContext.dp2px(10f)
        }
    }
}
