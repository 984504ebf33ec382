/*
 * Binds one reward in the blessing result list by loading data.image through GlideUtil and showing
 * data.newNum after an "x". For example, a newNum of 2 shows "x2".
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
 *祈福奖励列表适配器
 */
class BlessingManager: BaseViewHolderManager<Task.RewardList>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_blessingresult
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Task.RewardList?) {
        // A null holder or null data returns before any view is touched.
        holder?:return
        data?:return
        GlideUtil.loadImageView(holder.itemView.context, getView<ImageView>(holder.itemView, R.id.sl_award_cover), data.image)
        getView<TextView>(holder.itemView, R.id.sl_award_num).text = "x"+data.newNum
    }
}
