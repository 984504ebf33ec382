/*
 * Binds one task to an sl_item_newbie_task_list row: a horizontal strip of its rewards, its title
 * and detail text, and an action button. isReceive takes precedence over isArrive in setting the
 * button's label, background, alpha and click. An arrived task is claimed through
 * listener.receive, and an unarrived one goes to its appRoute through listener.clickItemView.
 */
package com.pelmetra.core.common.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.NewbieTaskListener
import xuwu.solo.user.Task

/**
 *    1. 作用范围:
 *       -  任务列表
 */
class NewbieTaskDialogManager(var mContext:Context,var listener:NewbieTaskListener)  : BaseViewHolderManager<Task.DailyTaskListResponseDataList.Builder>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_newbie_task_list
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: Task.DailyTaskListResponseDataList.Builder?) {
        if (data != null && holder != null) {
            val rewardRecycler: RecyclerView = holder.itemView.findViewById(R.id.sl_taskrewardrv_fs)
            // A new adapter is built and attached on every bind, and AchievementRewardManager is
            // registered for Task.RewardList before addDataItems. The lazy delegate is first read
            // on the next line, so the adapter is created at once.
            val taskItemAdapter by lazy { BaseItemAdapter() }
            rewardRecycler.adapter = taskItemAdapter
            val layoutManager = LinearLayoutManager(rewardRecycler.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            rewardRecycler.setLayoutManager(layoutManager)
            taskItemAdapter.register(Task.RewardList::class.java, AchievementRewardManager())
            taskItemAdapter.addDataItems(data.rewardListList)
            getView<TextView>(holder.itemView, R.id.sl_tasktitle_tv).setText(data.taskDesc)
            getView<TextView>(holder.itemView, R.id.sl_content_tv).setText(data.detailDesc)
            val receiveTv = getView<TextView>(holder.itemView, R.id.sl_receivedbtn_fl)
            // With isReceive true, the button shows "已完成" at half alpha on the 7f8eff shape. With
            // only isArrive true, it shows "领取" on the ff7424 shape; with both false, it shows
            // "去完成" on the 7f8eff shape at full alpha.
            receiveTv.setText( if(data.isReceive) "已完成"  else if( data.isArrive) "领取"  else "去完成")
            receiveTv.setBackground(  if(data.isReceive) ContextCompat.getDrawable(receiveTv.context,R.drawable.shape_7f8eff_15)  else if( data.isArrive) ContextCompat.getDrawable(receiveTv.context,R.drawable.shape_ff7424_15)  else ContextCompat.getDrawable(receiveTv.context,R.drawable.shape_7f8eff_15) )
            receiveTv.setAlpha( if(data.isReceive) 0.5f else 1.0f)
            receiveTv.setOnClickListener {
               // holder.itemPosition is read when the button is tapped, not at bind time, and a
               // tap on a received task does nothing.
               if(!data.isReceive) if(data.isArrive) listener.receive(data.id,holder.itemPosition,data.taskDesc, data.rewardListList) else listener.clickItemView(data.appRoute,data.taskDesc)
            }
        }
    }



}
