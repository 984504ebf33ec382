package com.pelmetra.guagua.ui.cornucopia.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.cornucopia.adapter.CornucopiaTaskListManager
import com.pelmetra.guagua.ui.cornucopia.bean.TaskBean
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaBottomListener
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaSeedBagListener
import com.pelmetra.guagua.ui.cornucopia.listener.CornucopiaTaskListener
import xuwu.solo.user.Task

/**
 * Task list of the cornucopia bottom dialog. mode 0 lists the potion tasks, 1 the seed tasks and
 * 2 the achievements; they are fetched from USER_DAILY_TASK_LIST with task type mode + 2 (after
 * NEW_USER_TASK). An ad task (a first row without route, in the task modes that have the seed-bag
 * listener; achievements have none) plays its reward video through it; a reached task is claimed
 * here; any other row follows its route. Leaving for an ad or a route closes the dialog.
 */
class CornucopiaTaskOrAchievementFragment(
    private val mode: Int = 0,
    private val userId: Int = 0,
    private val bottomListener: CornucopiaBottomListener? = null,
    private val seedBagListener: CornucopiaSeedBagListener? = null
) : SLSimpleFragment<SlWidgetRefreshlayoutBinding>(), OnRefreshListener, CornucopiaTaskListener {

    private val taskAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setEnableLoadMore(false)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefreshrv.adapter = taskAdapter
        binding.slRefreshrv.layoutManager = LinearLayoutManager(mContext)
        taskAdapter.register(TaskBean::class.java, CornucopiaTaskListManager(mContext, this))
        taskAdapter.showStateViewHelper(binding.slRefreshrv, EmptyItemState())
    }

    override fun initData() {
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val request = Task.DailyTaskListRequest.newBuilder()
            .setUserId(userId)
            .setTaskTypeValue(mode + 2)
            .build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_LIST, request.toByteArray(),
            success = {
                val data = Task.DailyTaskListResponse.parseFrom(it).data
                SLLogger.kklog("cornucopiaTask:" + NetWorkManager.getInstance().jsonFormat(data))
                val list = ArrayList<TaskBean>()
                data.listList.forEachIndexed { index, task ->
                    list.add(TaskBean(seedBagListener != null && index == 0 && task.appRoute.isEmpty(), task.toBuilder()))
                }
                taskAdapter.setDataItems(list)
                refreshLayout.finishRefresh()
            }, error = { _, errorMsg, _ ->
                refreshLayout.finishRefresh()
                ExceptionHandle.toast(errorMsg)
            })
    }

    override fun clickAd(id: Int) {
        seedBagListener?.doAdTask(id)
        bottomListener?.closeDialog()
    }

    override fun clickItemView(appRoute: String) {
        // the activity's manager: a dialog the route opens outlives this bottom dialog, closed next
        SoloLive.getInstance().dealwithBannerAction(mContext, appRoute, requireActivity().supportFragmentManager)
        bottomListener?.closeDialog()
    }

    override fun receive(taskId: Int, position: Int) {
        val request = Task.DailyTaskRewardRequest.newBuilder()
            .setId(taskId)
            .setUserId(userId)
            .build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.USER_DAILY_TASK_REWARD, request.toByteArray(),
            success = {
                val response = Task.DailyTaskRewardResponse.parseFrom(it)
                (taskAdapter.getItem(position) as? TaskBean)?.data?.isReceive = true
                taskAdapter.notifyItemChanged(position)
                ExceptionHandle.toast(response.msg)
                // The reward changes the pot, so the cornucopia page reloads its data.
                seedBagListener?.doRefreshData()
            }, error = { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            })
    }
}
