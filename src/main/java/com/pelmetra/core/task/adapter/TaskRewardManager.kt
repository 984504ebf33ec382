/*
 * Binds one task reward entry: either an icon or a name, plus an amount with a plus sign in front.
 */
package com.pelmetra.core.task.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.user.Task

//奖励列表适配
class TaskRewardManager() : BaseViewHolderManager<Task.RewardList? >() {
    override fun onBindViewHolder(holder: BaseViewHolder?, data: Task.RewardList?) {
        holder?:return
        data ?: return
        val rewardIconView = getView<ImageView>(holder.itemView, R.id.sl_rewardicon_tr)!!
        rewardIconView.let { GlideUtil.loadImageView(holder.itemView.context,rewardIconView,data.image) }
        // A non-blank image shows the icon and blanks the name; a blank image hides the icon and
        // shows the name in its place.
        rewardIconView.visibility = if(data.image.isNotBlank()) View.VISIBLE else View.GONE

        val rewardNameView = getView<TextView>(holder.itemView, R.id.sl_rewardname_tr)!!.apply {
            text = if(data.image.isNotBlank()) "" else "${data.name}"
        }

        getView<TextView>(holder.itemView, R.id.sl_rewardnum_tr)!!.apply {
            // newNum is a string and is shown as given, so a newNum of 50 shows as +50.
            text = "+${data.newNum}"
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_taskreward
    }
}
