/*
 * Binds one sign-in reward row with its icon and name, and with a count that becomes a number of
 * days for rewards that expire.
 */
package com.pelmetra.core.task.adapter

import android.widget.ImageView
import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.user.Task

//签到奖励列表适配
class SigninRewardManager() : BaseViewHolderManager<Task.SignRewardResponseDataReward? >() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Task.SignRewardResponseDataReward?) {
        holder?:return
        data ?: return

        // The icon is loaded from data.icon through GlideUtil, using the item view's context.
        getView<ImageView>(holder.itemView, R.id.sl_rewardicon_sr).let {
            GlideUtil.loadImageView(holder.itemView.context,it,data.icon)
        }

        getView<TextView>(holder.itemView, R.id.sl_rewardname_sr)!!.apply {
            text = data.name
        }

        //显示物品还是过期时间
        getView<TextView>(holder.itemView, R.id.sl_rewardnum_sr)!!.apply {
            // A nonzero expireDay shows days, so 7 gives 7天; the reward count shows only when
            // expireDay is 0, so a rewardNum of 2 gives x2.
            text = if(data.expireDay!=0) "${data.expireDay}天" else "x${data.rewardNum}"
        }


    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_signinreward
    }
}
