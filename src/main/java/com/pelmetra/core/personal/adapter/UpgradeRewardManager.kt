/*
 * Binds a reward cell: the reward image is loaded through GlideUtil with the item view's own
 * context, and the count is shown after an x prefix.
 */
package com.pelmetra.core.personal.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.user.User

class UpgradeRewardManager : BaseViewHolderManager<User.LevelReward>() {
    override fun getItemLayoutId() = R.layout.sl_item_upgradereward

    override fun onBindViewHolder(holder: BaseViewHolder?, data: User.LevelReward?) {
        if (holder == null || data == null) return
        GlideUtil.loadImageView(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_rewardicon_ur), data.image)
        // num is placed into the string as is, so num 3 displays "x3", with no number formatting.
        getView<TextView>(holder.itemView, R.id.sl_num_ur).text = "x${data.num}"
    }
}
