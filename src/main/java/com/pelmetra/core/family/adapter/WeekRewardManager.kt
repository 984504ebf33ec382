/*
 * Binds one weekly reward cell: the reward image through GlideUtil and its quantity as plain text.
 */
package com.pelmetra.core.family.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil
import xuwu.solo.user.Task

class WeekRewardManager: BaseViewHolderManager<Task.RewardList?>(){
    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: Task.RewardList?
    ) {
        // A null holder or data skips binding, so a recycled cell keeps the previous reward's icon
        // and count. The count is shown raw through toString, not through getFormatNumByW.
        if (holder != null && data != null) {
            GlideUtil.loadImageView(holder.itemView.context,getView(holder.itemView,
                R.id.sl_rewardicon_wr
            ) as ImageView,data.image)
            (getView(holder.itemView,
                R.id.sl_rewardnum_wr
            ) as TextView).text=data.num.toString()
        }
    }

    override fun getItemLayoutId(): Int =R.layout.sl_item_weekreward
}
