/*
 * Binds one daily task row: a title with progress, a three-state action button and a reward strip
 * listing the task's rewards plus a vitality entry. Button clicks go to the OnDailyTaskListener
 * passed in, either to claim the reward or to open the task's route. The strip is filled only when
 * the row attaches to the window, through a listener held in the item view's tag, so each rebind
 * replaces the last one.
 */
package com.pelmetra.core.task.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.task.listener.OnDailyTaskListener
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.TaskRewardView

import xuwu.solo.user.Task

//每日任务适配器
class DialyTaskManager(var context: Context, var listener: OnDailyTaskListener) : BaseViewHolderManager<Task.DailyTaskListResponseDataList? >() {

    private val taskRewardAdapter by lazy { BaseItemAdapter() }
    override fun onBindViewHolder(holder: BaseViewHolder?, entry: Task.DailyTaskListResponseDataList? ) {
        holder?:return
        entry?: return

        val taskNameView = getView<TextView>(holder.itemView, R.id.sl_taskname_dt)!!.apply {
            // Example: taskDesc "Watch", doneNum 2 and num 5 give "Watch（2/5）", with full-width
            // parentheses.
            text = "${entry.taskDesc}（${entry.doneNum}/${entry.num}）"
        }//任务名

        val rewardContentView = getView<TextView>(holder.itemView, R.id.sl_rewardcontent_dt)

        val btnView = getView<TextView>(holder.itemView, R.id.sl_btnview_dt)!!

        val rewardRv = getView<TaskRewardView>(holder.itemView, R.id.sl_rewardrv_dt)

        //活力值奖励项
        val rewardItem = Task.RewardList.newBuilder().apply {
            name = "活力值"
            newNum = "${entry.vitality}"
        }.build()
        // The vitality item is added after the task's own rewards, so it is always the last entry
        // in the strip.
        val rewardList = entry.rewardListList.asArrayList().apply {
            add(rewardItem)
        }

        // isReceive is checked first, so a received task shows 已完成 on the blue shape at half
        // opacity even when isArrive is also true; an arrived task shows 领取 on orange, and any
        // other shows 去完成 on blue.
        btnView.text = if(entry.isReceive) "已完成" else if(entry.isArrive) "领取"  else "去完成"
        btnView.background = if(entry.isReceive) ContextCompat.getDrawable(btnView.context, R.drawable.shape_7f8eff_15)
        else if(entry.isArrive) ContextCompat.getDrawable(btnView.context, R.drawable.shape_ff7424_15)
        else ContextCompat.getDrawable(btnView.context, R.drawable.shape_7f8eff_15)
        btnView.apply {
            alpha = if(entry.isReceive) 0.5f else 1f
            setOnClickListener {
                // Received tasks ignore clicks; arrived ones call receive, and the rest pass the
                // route and description to clickItemView.
                if(!entry.isReceive){
                    if(entry.isArrive) listener.receive(entry)
                    else listener.clickItemView(entry.appRoute,entry.taskDesc)
                }

            }
        }//按钮点击事件

        // The list is captured at bind time, and the strip is updated on every attach, including
        // when the row reattaches after scrolling.
        val myListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                v?:return
                rewardRv.updateView(rewardList)
            }

            override fun onViewDetachedFromWindow(v: View?) {

            }
        }

        // Without removing the old listener, a recycled view would collect one listener per
        // earlier bind and also update with stale lists.
        holder.itemView.apply {
            (tag as? View.OnAttachStateChangeListener)?.let { removeOnAttachStateChangeListener(it) }
            addOnAttachStateChangeListener(myListener)
            // The listener is also kept in the item view's tag, so the next bind removes it.
            this.tag = myListener
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_dialytaskmanager
    }
}
