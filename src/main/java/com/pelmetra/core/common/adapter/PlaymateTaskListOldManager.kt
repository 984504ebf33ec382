/*
 * Fills one task row: it sets the title, builds a horizontal list of the task's rewards and shows
 * the status label, dimming it once the task is received. The rewards go through a separate
 * BaseItemAdapter, and AchievementRewardManager draws each of its items.
 */
package com.pelmetra.core.common.adapter

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.OnPlaymateTaskListener
import com.pelmetra.core.common.ui.bean.PlaymateTaskBean

import xuwu.solo.user.Task

class PlaymateTaskListOldManager(
    var context: Context,
    var listener: OnPlaymateTaskListener
) :
    BaseViewHolderManager<PlaymateTaskBean>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_playmatetasklist
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: PlaymateTaskBean?) {
        holder ?: return
        data ?: return

        val taskRewardRv = holder.itemView.findViewById<RecyclerView>(R.id.sl_taskrewardrv_fs)
        holder.itemView.findViewById<TextView>(R.id.sl_tasktitle_tv).apply {
            text = data.task_desc
        }

        // A new adapter is made on every bind, so a recycled row never keeps the reward list of
        // the task it showed before. lazy creates the adapter when the next block first uses it.
        val taskRewardAdapter by lazy { BaseItemAdapter() }
        taskRewardRv.apply {
            adapter = taskRewardAdapter
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
        }
        taskRewardAdapter.run {
            register(
                Task.RewardList::class.java,
                AchievementRewardManager()
            )
            addDataItems(data?.reward_list)
        }
        (getView(
            holder?.itemView!!, R.id.sl_receivedbtn_fl
        ) as TextView).apply {
            // Received tasks get the first label at half opacity, and all others get the second
            // label at full opacity.
            text = if (data.is_receive) "已完成" else "待完成"
            alpha = if (data.is_receive) 0.5f else 1f
        }.setOnClickListener {

        }
    }

}
