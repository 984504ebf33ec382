/*
 * Binds one achievement task row. It sets the title and progress text, fills a horizontal nested
 * list of rewards, and sets up an action button whose look and click handling both depend on
 * data.btnStr. Each bind creates a new BaseItemAdapter for the reward RecyclerView, registers
 * AchievementRewardLocalManager for RewardList items, and passes it data.rewardLists. A button
 * click either opens a screen through SoloLive or passes the task id to the OnAchievementListener
 * given to the constructor.
 */
package com.pelmetra.core.common.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.OnAchievementListener
import com.pelmetra.core.common.ui.bean.AchievementBean
import com.pelmetra.core.common.ui.bean.RewardList
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils

/**
 *成就任务列表适配器
 */
class AchievementListManager(var mContext: Context, var listener: OnAchievementListener) : BaseViewHolderManager<AchievementBean>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_achievementlist
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: AchievementBean?) {
        holder ?: return
        data ?: return
        val taskrewardrv_fs = holder.itemView.findViewById<RecyclerView>(R.id.sl_taskrewardrv_fs)
        holder.itemView.findViewById<TextView>(R.id.sl_tasktitle_tv).text = data.name
        holder.itemView.findViewById<TextView>(R.id.sl_task_progress_tv).text = data.progressStr
        // The adapter is created on every bind and its value is read straight away, so a recycled
        // row never keeps the reward adapter or items of the task it showed before.
        val taskRewardAdapter = lazy { BaseItemAdapter() }
        taskrewardrv_fs.adapter = taskRewardAdapter.value
        // A new horizontal LinearLayoutManager is also attached on every bind, replacing whatever
        // manager the recycled RecyclerView held.
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        taskrewardrv_fs.layoutManager = layoutManager
        // The manager is registered before setDataItems, so every RewardList item has a manager
        // when the items arrive.
        taskRewardAdapter.value.register(RewardList::class.java, AchievementRewardLocalManager())
        taskRewardAdapter.value.setDataItems(data.rewardLists)

        val sl_receivedbtn_fl = getView<TextView>(holder.itemView, R.id.sl_receivedbtn_fl)
        sl_receivedbtn_fl.text = data.btnStr
        // Only the labels "前往" and "领取" get full opacity; any other label, including "已领取", is
        // drawn at half opacity.
        sl_receivedbtn_fl.alpha = when (data.btnStr) {
            "前往", "领取" -> 1f
            else -> 0.5f
        }
        sl_receivedbtn_fl.isClickable = when (data.btnStr) {
            "前往", "领取" -> true
            else -> false
        }

        sl_receivedbtn_fl.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                // "前往" opens the playmate screen with the row's own context, while "领取" and "已领取"
                // both report data.id to the listener; any other label does nothing.
                when (data.btnStr) {
                    "前往" -> SoloLive.getInstance().launcherMinePlaymateActivity(holder.itemView.context)
                    "领取" -> listener.clickItemView(data.id)
                    "已领取" -> listener.clickItemView(data.id)
                }
            }
        }


    }
}
