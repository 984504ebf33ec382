/*
 * A page that lists newbie tasks in a RecyclerView and handles the two actions its rows report
 * through NewbieTaskListener. Going to a task logs an analytics event and hands the route to
 * SoloLive. Claiming sends a reward request, marks the row received on success and passes the
 * rewards to the listener from setListener. The list comes only from setData, since initData loads
 * nothing.
 */
package com.pelmetra.core.common.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.NewbieTaskDialogManager
import com.pelmetra.core.common.listener.NewbieTaskListener
import com.pelmetra.core.databinding.SlFragmentNewbieTaskBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.task.listener.OnReceiveTaskListener
import com.pelmetra.core.util.asArrayList
import xuwu.solo.user.Task

/**
 * The newbie task page of the daily task screen. The host loads the list and hands it over with
 * setData; claimed rewards are passed on to the host's OnReceiveTaskListener.
 */
class NewbieTaskFragment : SLSimpleFragment<SlFragmentNewbieTaskBinding>(), NewbieTaskListener {

    /**
     * Built on first access; initView and setData share this one instance.
     */
    private val taskAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    private var mListener: OnReceiveTaskListener? = null

    override fun initView() {
        binding.slNewbieRv.also {
            it.adapter = taskAdapter
            it.layoutManager = LinearLayoutManager(mContext)
        }
        // Rows of this builder type are drawn by NewbieTaskDialogManager, which is given this
        // fragment as its NewbieTaskListener.
        taskAdapter.register(Task.DailyTaskListResponseDataList.Builder::class.java, NewbieTaskDialogManager(mContext, this))
    }

    override fun initData() {

    }

    fun setListener(listener: OnReceiveTaskListener) {
        mListener = listener
    }

    /**
     * Replaces the adapter's items; positions later given to receive refer to this list.
     */
    fun setData(list: ArrayList<Task.DailyTaskListResponseDataList.Builder>) {
        taskAdapter.setDataItems(list)
    }

    override fun clickItemView(appRoute: String, name: String) {
        val map = hashMapOf<String, Any>()
        map["type"] = "去完成"
        map["name"] = name
        MobclickAgent.onEventObject(mContext, "task_new", map)
        SoloLive.getInstance().dealwithBannerAction(mContext, appRoute, childFragmentManager)
    }

    override fun receive(taskId: Int, position: Int, taskDesc: String, rewardListList: List<Task.RewardList>) {
        val map = hashMapOf<String, Any>()
        map["type"] = "领取"
        map["name"] = taskDesc
        MobclickAgent.onEventObject(mContext, "task_new", map)
        // The request carries the stored user id and the task id, then is serialized to bytes for
        // NetWorkManager.
        val request = Task.DailyTaskRewardRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
            id = taskId
        }.build()
        NetWorkManager.instance.sentRequest(ApiUrl.USER_DAILY_TASK_REWARD, request.toByteArray(),
            success = {
                if (isDetached) return@sentRequest
                (taskAdapter.dataItems.getOrNull(position) as? Task.DailyTaskListResponseDataList.Builder)?.let {
                    // After the detached check, the row is changed only if position still exists
                    // and holds a task builder. getOrNull and the safe cast skip it otherwise, but
                    // the rewards are forwarded either way.
                    it.isReceive = true
                    taskAdapter.notifyItemChanged(position)
                }
                mListener?.receive(rewardListList.asArrayList())
            },
            error = { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            }
        )
    }

    companion object {
        /**
         * The arguments are an empty Bundle; no values are passed in.
         */
        fun newInstance(): NewbieTaskFragment {
            val args = Bundle()
            val fragment = NewbieTaskFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
