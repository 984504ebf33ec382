/*
 * Binds a small contributor avatar cell from last week's fan ranking data. It shows the avatar, a
 * nickname passed through the subString helper with 4, and a frame shown only on the adapter's
 * first cell.
 */
package com.pelmetra.core.personal.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.subString
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.rank.Rank

class UserContributionAvatarManager : BaseViewHolderManager<Rank.LastWeekResponseDataListFans>() {
    override fun getItemLayoutId() = R.layout.sl_item_usercontributionavatar

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Rank.LastWeekResponseDataListFans?) {
        if (holder == null || data == null) return
        GlideUtil.loadAvatar(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_avatar_uca), data.avatar)
        getView<TextView>(holder.itemView, R.id.sl_nickname_uca).text = data.nickname.subString(4)
        // Position 0 is the first item of the whole adapter, so only that cell gets the frame. The
        // else branch hides the frame again on any other position, including NO_POSITION.
        getView<ImageView>(holder.itemView, R.id.sl_frame_uca).visibility = if (holder.absoluteAdapterPosition == 0) View.VISIBLE else View.GONE
    }
}
