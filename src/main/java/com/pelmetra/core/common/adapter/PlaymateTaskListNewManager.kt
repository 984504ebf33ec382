/*
 * Binds one PlaymateTaskBean into the sl_item_playmatetasklist row: the task description, a
 * horizontal nested list of its rewards, and one action button whose label, opacity and click
 * depend on is_receive and is_arrive. Claiming goes to OnPlaymateTaskListener.receive with the
 * task id and row position, while unfinished tasks hand their app_route to clickItemView.
 */
package com.pelmetra.core.common.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.listener.OnPlaymateTaskListener
import com.pelmetra.core.common.ui.bean.PlaymateTaskBean
import com.pelmetra.core.util.OnClickUtils
import xuwu.solo.user.Task

class PlaymateTaskListNewManager(
    var context: Context,
    var listener: OnPlaymateTaskListener
) : BaseViewHolderManager<PlaymateTaskBean>() {


    override fun onBindViewHolder(holder: BaseViewHolder?, data: PlaymateTaskBean?) {
        if (holder == null || data == null) return

        val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.sl_taskrewardrv_fs)
        val sl_tasktitle_tv = holder.itemView.findViewById<TextView>(R.id.sl_tasktitle_tv)

        sl_tasktitle_tv.text = data.task_desc

        //开始绑定
        val taskRewardAdapter by lazy {
            BaseItemAdapter()
        }
        recyclerView.adapter = taskRewardAdapter

        val linearLayoutManager = LinearLayoutManager(recyclerView.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager

        // AchievementRewardManager is registered for Task.RewardList before the rewards are added.
        taskRewardAdapter.register(Task.RewardList::class.java, AchievementRewardManager())
        taskRewardAdapter.addDataItems(data.reward_list)

        val receivedBtnFL = getView<TextView>(holder.itemView, R.id.sl_receivedbtn_fl)
        // is_receive is checked first, so a received task shows completed even when is_arrive is
        // also true; only arrived but unreceived tasks show the claim label.
        receivedBtnFL.text = if (data.isIs_receive) {
            "已完成"
        } else if (data.isIs_arrive) {
            "领取"
        } else {
            "去完成"
        }
        receivedBtnFL.alpha = if (data.isIs_receive) {
            0.5f
        } else {
            1.0f
        }
        receivedBtnFL.setOnClickListener {
            if (OnClickUtils.doPreventDoubleClick()) {
                var map = hashMapOf<String, Any>()
                // Received tasks ignore taps; the other two states log partner_task_receive with
                // their label as type before calling the listener.
                if (data.isIs_receive) {
                } else {
                    if (data.isIs_arrive) {
                        map["type"] = "领取"
                        MobclickAgent.onEventObject(receivedBtnFL.context,"partner_task_receive",map)
                        listener.receive(data.id, holder.itemPosition)
                    } else {
                        map["type"] = "去完成"
                        MobclickAgent.onEventObject(receivedBtnFL.context,"partner_task_receive",map)
                        listener.clickItemView(data.app_route)
                    }
                }
            }
        }


    }

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_playmatetasklist
    }

}
