/*
 * Binds a row from the sl_item_familyroomonlineuser layout that shows only a member's avatar; the
 * nickname and role from the same data type are not bound here.
 */
package com.pelmetra.core.family.adapter

import android.widget.ImageView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.room.Family

class MemberManagerListManager: BaseViewHolderManager<Family.FamilyUserListResponseDataList?>(){
    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Family.FamilyUserListResponseDataList?
    ) {
        // A null holder or null data skips loading, so the image view keeps the avatar from its
        // previous binding.
        if (holder != null && data != null) {
            GlideUtil.loadAvatar(holder.itemView.context, getView(holder.itemView,
                R.id.sl_useravatar_frou
            ) as ImageView,data.avatar)
        }
    }

    override fun getItemLayoutId(): Int = R.layout.sl_item_familyroomonlineuser
}
