/*
 * Shows one page of playmate tasks built entirely from the first element of data, which supplies
 * the task entries, the task type, the remaining time and the progress rate, so data must not be
 * empty when the view is set up. initData copies each task detail into a PlaymateTaskBean,
 * registers the old or new item manager for that type, starts a once-per-second countdown through
 * playHandler and fills the progress bar. Pull-to-refresh and the next arrow are passed on to the
 * OnPlaymateVpListener. Item taps run the task's route and dismiss the dialog, and reward claims
 * send a request that marks the item received on success.
 */
package com.pelmetra.core.common.ui.fragment

import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.View
import androidx.core.view.isVisible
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
import com.pelmetra.core.common.listener.OnPlaymateVpListener
import com.pelmetra.core.common.ui.bean.PlaymateTaskBean
import com.pelmetra.core.databinding.FragmentPlaymateTaskOneBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.setViewClick
import xuwu.solo.enums.Enum
import xuwu.solo.play.Play

class PlaymateTaskOneFragment(
    var data: MutableList<Play.PlayTaskListResponseDataList> = mutableListOf(),
    var listener: OnPlaymateVpListener? = null
) :
    SLSimpleFragment<FragmentPlaymateTaskOneBinding>(),
    OnRefreshListener, OnLoadMoreListener, OnPlaymateTaskListener,
    View.OnClickListener {
    /**
     * onLineTime counts countdown ticks since the start and surplusTime is the starting amount
     * from data[0].time; the label shows their difference.
     */
    private var onLineTime = 0
    private var surplusTime = 0

    private val playmateAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * The only message id the handler reacts to; every other message is ignored.
     */
    private val PHANDLER_UPDATE_PLAYMATE_TASK_TIME = 1

    // Counts down the remaining task time, updating the label once per second
    private val playHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == PHANDLER_UPDATE_PLAYMATE_TASK_TIME) {
                // Each tick shows surplusTime - onLineTime before incrementing, so a surplusTime
                // of 3 displays 3, 2, 1 and then 0.
                CalendarUtil.formatOnLineTime(surplusTime - onLineTime) { time, _ ->
                    binding.tvTimeContent.text = time
                }
                // At zero no further tick is posted, and removeMessages drops any tick still
                // queued, so the label stays at the formatted zero.
                if (surplusTime - onLineTime <= 0) {
                    removeMessages(PHANDLER_UPDATE_PLAYMATE_TASK_TIME)
                } else {
                    onLineTime++
                    this.sendEmptyMessageDelayed(PHANDLER_UPDATE_PLAYMATE_TASK_TIME, 1000)
                }
            }
        }
    }


    override fun initView() {
        activity?.let {
            setViewClick(it, this, binding.imgNext)
        }
        // The old-task title appears only for PLAY_OLD_ONE_TASK pages.
        binding.tvOldPlaymateTitle.isVisible =
            data[0].type == Enum.CommonEnum.TaskType.PLAY_OLD_ONE_TASK
        binding.tvOldPlaymateTitle.text =
            Html.fromHtml(
                binding.tvOldPlaymateTitle.resources.getString(R.string.playmate_task_old_title)
            )
        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefresh.slRefreshrv.apply {
            adapter = playmateAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        // Load-more is turned off, which matches the empty onLoadMore below.
        binding.slRefresh.slRefreshlayout.setEnableLoadMore(false)
    }

    override fun initData() {
        // The next arrow appears only when there are exactly three pages; one page or any other
        // count hides it.
        binding.imgNext.isVisible = when (data.size) {
            1 -> false
            3 -> true
            else -> false
        }
        val list = arrayListOf<PlaymateTaskBean>()
        data[0].taskDetailList.forEach {
            list.add(
                PlaymateTaskBean().apply {
                    app_route = it.appRoute
                    id = it.id
                    done_num = it.doneNum
                    is_arrive = it.isArrive
                    is_receive = it.isReceive
                    num = it.num
                    reward_list = it.rewardListList
                    task_desc = it.taskDesc
                    vitality = it.vitality
                }
            )
        }
        playmateAdapter.apply {
            // The item manager chosen here decides how each PlaymateTaskBean is drawn; types other
            // than the two listed register no manager.
            when (data[0].type) {
                Enum.CommonEnum.TaskType.PLAY_OLD_ONE_TASK -> {
                    register(PlaymateTaskBean::class.java, PlaymateTaskListOldManager(mContext,this@PlaymateTaskOneFragment))
                }

                Enum.CommonEnum.TaskType.PLAY_NEW_ONE_TASK -> {
                    register(PlaymateTaskBean::class.java, PlaymateTaskListNewManager(mContext,this@PlaymateTaskOneFragment))
                }
                else -> {}
            }
            showStateViewHelper(binding.slRefresh.slRefreshrv, EmptyItemState())
            addDataItems(list)
        }
        surplusTime = data[0].time

        // A time of zero or less never starts the countdown, so the time label is left untouched.
        if (surplusTime > 0) {
            playHandler.sendEmptyMessage(PHANDLER_UPDATE_PLAYMATE_TASK_TIME)
        }

        // The rate is read as a percentage: a rate of 40 fills 40 of 100.
        binding.pbTaskProgress.max = 100
        binding.pbTaskProgress.progress = data[0].rate

    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The fragment does not reload on its own; the listener decides what a refresh does.
        listener?.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_next -> {
                // Moves the enclosing pager to page index 1.
                listener?.scrollToPosition(1)
            }
        }
    }

    override fun clickItemView(appRoute: String) {
        // The route is handled with the grandparent's fragment manager, which is null when there
        // is no parent fragment.
        SoloLive.instance.dealwithBannerAction(mContext, appRoute, parentFragment?.parentFragmentManager)
        listener?.dismissDialog()
    }

    override fun receive(taskId: Int, position: Int) {
        receiveTask(taskId, position)
    }

    private fun receiveTask(taskId: Int, position: Int) {
        val request = Play.PlayTaskRewardRequest.newBuilder()
            .apply {
                setTaskId(taskId)
            }
            .build()
        NetWorkManager.instance.sentRequest(
            ApiUrl.USER_PLAY_TASK_REWARD, request.toByteArray(),
            {
                // The item is looked up by the position captured when the claim was made, then
                // flagged received and rebound with the bean as the change payload.
                val temp = playmateAdapter.getItem(position) as PlaymateTaskBean
                temp.is_receive = true
                playmateAdapter.notifyItemChanged(position, temp)
                // The toast is skipped once the fragment is detached, because getString needs a
                // context.
                if (isAdded) ExceptionHandle.toast(getString(R.string.sl_receive_success))
            },
            { _, s, _ ->
                ExceptionHandle.toast(s)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing all pending ticks here stops the countdown from writing to the binding after
        // the view is gone.
        playHandler.removeCallbacksAndMessages(null)
    }

}
