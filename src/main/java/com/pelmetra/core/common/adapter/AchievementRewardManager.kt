/*
 * Binds one Task.RewardList cell by loading data.image into the icon through GlideUtil and showing
 * data.newNum after a "+". For example, a newNum of 5 becomes "+5".
 */
package com.pelmetra.core.common.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.user.Task

/**
 *成就任务奖励列表适配器
 */
class AchievementRewardManager: BaseViewHolderManager<Task.RewardList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_achievementreward
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Task.RewardList?) {
        // A null holder or null data returns before any view is touched, leaving the row as it
        // was.
        holder ?: return
        data ?: return
        GlideUtil.loadImageView(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_rewardicon_wr),data.image)
        getView<TextView>(holder.itemView, R.id.sl_rewardnum_wr).text = "+"+data.newNum

    }
}
