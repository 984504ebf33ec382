/*
 * Shows a list of daily tasks and an activity progress bar, both filled from network responses.
 * updateTask sends one user-id request to two endpoints: one fills the progress bar and the
 * activity text, the other fills the adapter's rows. Rows call back into this fragment through
 * OnDailyTaskListener. Claiming a reward logs an analytics event, requests the reward, moves the
 * bar, reports the row's rewards to the listener from setListener, and then calls updateTask
 * again. A refresh event from the event bus reloads the bar and shows a praise dialog.
 */
package com.pelmetra.core.task.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlFragmentDailytaskBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.task.adapter.DialyTaskManager
import com.pelmetra.core.task.listener.OnDailyTaskListener
import com.pelmetra.core.task.listener.OnReceiveTaskListener
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.signinprogressbar.OnSigninClickListener
import xuwu.solo.user.Task

class DailyTaskFragment : SLSimpleFragment<SlFragmentDailytaskBinding>(), OnDailyTaskListener {

    /**
     * One adapter instance serves the RecyclerView for the fragment's lifetime, and each
     * setDataItems call replaces its rows.
     */
    private val taskAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }
    /**
     * Stays null until setListener is called; the reward callback uses a safe call, so claims
     * still work without a listener but nobody is told.
     */
    private var mListener: OnReceiveTaskListener? = null

    override fun initView() {
        binding.slDailytaskrvDtp.also {
            it.adapter = taskAdapter
            it.layoutManager = LinearLayoutManager(mContext)
        }
        // Rows of DailyTaskListResponseDataList are drawn by DialyTaskManager, which is given this
        // fragment (an OnDailyTaskListener), so clickItemView and receive below are reached from
        // the rows.
        taskAdapter.register(Task.DailyTaskListResponseDataList::class.java, DialyTaskManager(mContext, this))

        binding.slActiveprogressDtp.setOnSigninClickListener(object : OnSigninClickListener {
            override fun clickActiveReward(data: Task.DailyVitalityInfoResponseDataList) {
                // The child fragment manager hosts the dialog, so the dialog belongs to this
                // fragment rather than to the activity.
                DialogManager.showTaskActiveRewardDialog(data, childFragmentManager)
            }
        })
    }

    override fun initData() {

    }

    /**
     * Callers must invoke this themselves, since initData is empty; it also runs after each
     * successful claim. The request is built once and serialized for both calls, and the two
     * replies can arrive in either order.
     */
    fun updateTask() {
        val request = Task.SignInfoRequest.newBuilder()
                .setUserId(SLPreference.fetchUserID())
                .build()

        // The trailing lambda ignores its three arguments, so a failed request leaves the bar and
        // text unchanged with no message.
        NetWorkManager.instance.sentRequest(ApiUrl.USER_DAILY_VITALITY_INFO, request.toByteArray(),
                {
                    // A reply that lands after the fragment is detached is dropped, and any parse
                    // or binding exception is caught and ignored.
                    if (isDetached) return@sentRequest
                    try {
                        val vitalityInfo = Task.DailyVitalityInfoResponse.parseFrom(it).data
                        // For example, a currVitality of 40 is turned into the string "40" and
                        // substituted into the sl_activity_value format.
                        binding.activity.text = getString(R.string.sl_activity_value).format(vitalityInfo.currVitality.toString())
                        SLLogger.kklog("DailyVitality:${NetWorkManager.instance.jsonFormat(vitalityInfo)}")
                        //渲染活跃进度条
                        binding.slActiveprogressDtp.also {
                            it.setActiveData(vitalityInfo.listList.asArrayList())
                            // The maximum is fixed at 100 here and in the other two places that
                            // set the bar.
                            it.setProgress(vitalityInfo.currVitality, 100)
                        }
                    } catch (e: Exception) {
                    }
                }
        ) { _, _, _ -> }

        NetWorkManager.instance.sentRequest(ApiUrl.USER_DAILY_TASK_LIST, request.toByteArray(),
                {
                    if (isDetached) return@sentRequest
                    try {
                        val taskList = Task.DailyTaskListResponse.parseFrom(it).data
                        SLLogger.kklog("task:${NetWorkManager.instance.jsonFormat(taskList)}")
                        taskAdapter.setDataItems(taskList.listList.asArrayList())
                    } catch (e: Exception) {
                    }
                }
        ) { _, _, _ -> }
    }


    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            Events.EVENT_SDK_REFRESH_TASKACTIVEINFO -> {
                val signinfoRequest = Task.SignInfoRequest.newBuilder()
                        .setUserId(SLPreference.fetchUserID())
                        .build()

                // Here the reply is dropped unless the fragment is added and still has a view, a
                // different guard from the isDetached checks elsewhere.
                NetWorkManager.instance.sentRequest(ApiUrl.USER_DAILY_VITALITY_INFO, signinfoRequest.toByteArray(),
                        { stream ->
                            if (!isAdded || view == null) return@sentRequest
                            val vitalityInfo = Task.DailyVitalityInfoResponse.parseFrom(stream).data
                            SLLogger.kklog("DailyVitality:${NetWorkManager.instance.jsonFormat(vitalityInfo)}")
                            //渲染活跃进度条
                            binding.slActiveprogressDtp.also {
                                it.setActiveData(vitalityInfo.listList.asArrayList())
                                it.setProgress(vitalityInfo.currVitality, 100)
                            }
                            // The dialog appears after every refresh reply, and confirming only
                            // stores the praise flag as true.
                            DialogManager.showPraiseDialog(object : DialogManager.OnDialogListener {
                                override fun onConfirm() {
                                    super.onConfirm()
                                    SLPreference.savePraise(true)
                                }
                            }, childFragmentManager)
                        }
                ) { _, _, _ -> }
            }
            else -> {
            }
        }
    }

    fun setListener(listener: OnReceiveTaskListener){
        mListener = listener
    }

    /**
     * Only appRoute is forwarded to the SDK, and the name argument is not used.
     */
    override fun clickItemView(appRoute: String, name: String) {
        //SoloLiveSDK内部处理
        SoloLive.instance.dealwithBannerAction(mContext, appRoute, childFragmentManager)
    }

    override fun receive(dailyData: Task.DailyTaskListResponseDataList) {
        // The analytics event carries just the task description, under the key "desc".
        val map = HashMap<String, Any>()
        map["desc"] = dailyData.taskDesc
        MobclickAgent.onEventObject(mContext, "task_receive", map)
        //领取任务
        val request = Task.DailyTaskRewardRequest.newBuilder().apply {
            userId = SLPreference.fetchUserID()
            id = dailyData.id
        }.build()
        NetWorkManager.instance.sentRequest(ApiUrl.USER_DAILY_TASK_REWARD, request.toByteArray(),
                {
                    if (isDetached) return@sentRequest
                    try {
                        // The bar takes the vitality from the reward reply, but the rewards passed
                        // to the listener come from the clicked row. The list itself only
                        // refreshes through the updateTask call that follows.
                        val data = Task.DailyTaskRewardResponse.parseFrom(it).data
                        //领取之后更新活跃度进度条
                        binding.slActiveprogressDtp.also {
                            it.setProgress(data.vitality, 100)
                        }
                        //通知外面领取到啥东西了
                        mListener?.receive(dailyData.rewardListList.asArrayList())
                        //之后更新一下接口
                        updateTask()
                    } catch (e: Exception) {
                    }
                }
        ) { _, _, _ -> }
    }

    companion object {
        /**
         * The arguments bundle is empty, so every instance starts the same way.
         */
        fun newInstance(): DailyTaskFragment {
            val args = Bundle()
            val fragment = DailyTaskFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
