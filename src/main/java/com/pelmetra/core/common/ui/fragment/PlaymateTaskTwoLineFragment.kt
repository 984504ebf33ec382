/*
 * Shows one page of playmate tasks: the task details in data are copied into PlaymateTaskBean rows
 * and listed in a pull-to-refresh RecyclerView, rendered by the old or new item manager chosen
 * from data.type. initData also starts a Handler loop that ticks once per second and reports the
 * remaining time, data.time minus the ticks so far, to timeListener together with mType. The loop
 * runs until onDestroyView clears it. Pull-to-refresh and item clicks are passed to the
 * OnPlaymateVpListener, and claiming a reward sends a request and marks that row received once the
 * request succeeds.
 */
package com.pelmetra.core.common.ui.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.common.adapter.PlaymateTaskListNewManager
import com.pelmetra.core.common.adapter.PlaymateTaskListOldManager
import com.pelmetra.core.common.listener.OnPlaymateTaskListener
import com.pelmetra.core.common.listener.OnPlaymateTaskTwoListener
import com.pelmetra.core.common.listener.OnPlaymateVpListener
import com.pelmetra.core.common.ui.bean.PlaymateTaskBean
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.CalendarUtil
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.play.Play

/**
 * Description: 任务 两行样式
 *
 * @suppress
 */
class PlaymateTaskTwoLineFragment(
    var mType: Int,
    var data: Play.PlayTaskListResponseDataList,
    var listener: OnPlaymateVpListener? = null,
    var timeListener: OnPlaymateTaskTwoListener? = null
) : SLSimpleFragment<SlWidgetRefreshlayoutBinding>(), OnRefreshListener, OnLoadMoreListener, OnPlaymateTaskListener {

    /**
     * The no-argument form uses type 0 and a default list message, so initData builds no rows and
     * the countdown starts from a time of 0.
     */
    constructor() : this(0, Play.PlayTaskListResponseDataList.newBuilder().build())

    private val playmateAdapter by lazy { BaseItemAdapter() }
    /**
     * Number of ticks counted so far; each tick adds one until it reaches surplusTime.
     */
    private var onLineTime = 0
    private var surplusTime = 0
    /**
     * Message code that handleMessage reacts to; any other code does nothing and stops the loop.
     */
    private val PHANDLER_UPDATE_PLAYMATE_TASK_TIME = 0X1
    // Counts down the remaining task time once per second
    private val playHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == PHANDLER_UPDATE_PLAYMATE_TASK_TIME) {
                // With surplusTime 3, the ticks report 2, 1 and 0 as onLineTime goes from 1 to 3,
                // and every later tick reports "00:00:00".
                if ((surplusTime - onLineTime) <= 0) {
                    timeListener?.showTime("00:00:00", mType)
                } else {
                    onLineTime++
                    CalendarUtil.formatOnLineTime((surplusTime - onLineTime)) { time, _ ->
                        timeListener?.showTime(time, mType)
                    }
                }
                // The next tick is queued in both branches, so the loop keeps running after the
                // time has run out until onDestroyView removes the messages.
                sendEmptyMessageDelayed(PHANDLER_UPDATE_PLAYMATE_TASK_TIME, 1000)
            }
        }
    }

    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        // Load-more stays off, which is why onLoadMore does nothing.
        binding.slRefreshlayout.setEnableLoadMore(false)
        binding.slRefreshheader.setColorSchemeResources(R.color.color_272729, R.color.color_272729, R.color.color_272729)
        binding.slRefreshrv.apply {
            adapter = playmateAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
    }

    override fun initData() {
        val list = mutableListOf<PlaymateTaskBean>()
        data.taskDetailList.forEach { taskDetail ->
            with(PlaymateTaskBean()) {
                app_route = taskDetail.appRoute
                id = taskDetail.id
                done_num = taskDetail.doneNum
                is_arrive = taskDetail.isArrive
                is_receive = taskDetail.isReceive
                num = taskDetail.num
                reward_list = taskDetail.rewardListList
                task_desc = taskDetail.taskDesc
                vitality = taskDetail.vitality
                list.add(this)
            }
        }
        with(playmateAdapter) {
            // Both task families render PlaymateTaskBean rows and differ only in the manager used.
            // Other types register no manager for the bean.
            when (data.type) {
                CommonEnum.TaskType.PLAY_OLD_TWO_ONE_TASK, CommonEnum.TaskType.PLAY_OLD_TWO_TWO_TASK, CommonEnum.TaskType.PLAY_OLD_ONE_TASK -> {
                    register(PlaymateTaskBean::class.java, PlaymateTaskListOldManager(mContext, this@PlaymateTaskTwoLineFragment))
                }
                CommonEnum.TaskType.PLAY_NEW_TWO_ONE_TASK, CommonEnum.TaskType.PLAY_NEW_TWO_TWO_TASK, CommonEnum.TaskType.PLAY_NEW_ONE_TASK -> {
                    register(PlaymateTaskBean::class.java, PlaymateTaskListNewManager(mContext, this@PlaymateTaskTwoLineFragment))
                }
                else -> {
                }
            }
            showStateViewHelper(binding.slRefreshrv, EmptyItemState()
            )
        }
        playmateAdapter.addDataItems(list)
        // surplusTime is set before the first message so that the first tick already counts down
        // from data.time.
        surplusTime = data.time
        // The first tick runs without delay, and each later tick follows one second after the
        // previous one.
        playHandler.sendEmptyMessage(PHANDLER_UPDATE_PLAYMATE_TASK_TIME)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        listener?.refresh()
    }

    override fun clickItemView(appRoute: String) {
        // The route is handled with the fragment manager three levels up. If this fragment is
        // nested less deeply, the safe calls pass null.
        SoloLive.getInstance().dealwithBannerAction(mContext, appRoute, parentFragment?.parentFragment?.parentFragmentManager)
        listener?.dismissDialog()
    }

    override fun receive(taskId: Int, position: Int) {
        receiveTask(taskId, position)
    }

    private fun receiveTask(taskId: Int, position: Int) {
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_PLAY_TASK_REWARD,
            Play.PlayTaskRewardRequest.newBuilder().setTaskId(taskId).build()
                .toByteArray(),
            {
                (playmateAdapter.getItem(position) as PlaymateTaskBean).is_receive = true
                // Position is the index given by the item callback, and it has to still point at
                // the same row when the response arrives.
                playmateAdapter.notifyItemChanged(position, (playmateAdapter.getItem(position) as PlaymateTaskBean))

                // The response can come after the fragment is detached, and getString needs it
                // attached, so the toast is shown only while isAdded is true.
                if (isAdded) ExceptionHandle.toast(getString(R.string.sl_receive_success))
            },
            { _: CodeOuterClass.Code.ErrorCode, errorMsg: String, _: ByteArray ->
                ExceptionHandle.toast(errorMsg)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the queued tick so the loop stops and does not call timeListener after the view
        // is gone.
        playHandler.removeCallbacksAndMessages(null)
    }
}
