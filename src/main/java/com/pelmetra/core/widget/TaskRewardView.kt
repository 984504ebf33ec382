/*
 * Shows a task's reward list as a three-column grid backed by a BaseItemAdapter, with
 * TaskRewardManager registered to bind each Task.RewardList item. updateView is the only way data
 * enters, and it replaces the whole list each time.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.task.adapter.TaskRewardManager

import xuwu.solo.user.Task

class TaskRewardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
  //**********************************************相关参数 ***************************************************************

  private val taskRewardAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

//**********************************************生命周期方法 **********************************************************

  init {
    var view = RecyclerView(context)
    // Three columns per row, so seven rewards fill two full rows and put one item on a third.
    view.layoutManager = GridLayoutManager(view.context, 3)
    view.adapter = taskRewardAdapter
    // Registered in init so the adapter can render Task.RewardList items before the first
    // updateView call.
    taskRewardAdapter.register(Task.RewardList::class.java, TaskRewardManager())
    addView(view)
  }

//**********************************************公有方法 **************************************************************

  fun updateView(datas: ArrayList<Task.RewardList>) {
      taskRewardAdapter.run {
          // An empty list is set and notified first, then the new items are set; no further notify
          // call follows here.
          setDataItems(arrayListOf<Task.RewardList>())
          notifyDataSetChanged()
          setDataItems(datas as java.util.ArrayList<Task.RewardList>)
      }
  }

}
