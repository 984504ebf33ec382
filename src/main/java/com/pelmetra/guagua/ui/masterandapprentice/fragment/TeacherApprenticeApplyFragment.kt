/*
 * Shows a paged, pull-to-refresh list of relation apply entries and lets the user accept or reject
 * each one. A refresh resets the page to 0 and replaces the list, while a load-more appends to it.
 * Only a successful response advances the page; a failed request ends the spinner with a failure
 * flag. An accept or reject sends an action request, then reloads the list and posts a refresh
 * event on ChannelBus. A click on a name opens that user's profile.
 */
package com.pelmetra.guagua.ui.masterandapprentice.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.masterandapprentice.adapter.ReceiveApplyListManager
import com.pelmetra.guagua.ui.masterandapprentice.listener.ApprenticeListListener
import xuwu.solo.relation.Teacher

class TeacherApprenticeApplyFragment(
    var mType: Int=0
) : SLSimpleFragment<SlWidgetRefreshlayoutBinding>(),OnRefreshListener,OnLoadMoreListener, ApprenticeListListener {
    /**
     * Index of the next page to request. It is reset to 0 by onRefresh and increased only after a
     * successful response.
     */
    private var fPage = 0
    private val applyAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }
    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefreshrv.adapter = applyAdapter
        binding.slRefreshrv.layoutManager = LinearLayoutManager(mContext)
        // The item manager gets this fragment as its listener, so accept, reject and name clicks
        // on rows come back to the clickItemView overloads.
        applyAdapter.register(
            Teacher.TeacherApplyListResponseDataList::class.java,
            ReceiveApplyListManager(mContext, this)
        )
        applyAdapter.showStateViewHelper(binding.slRefreshrv, EmptyItemState())

    }

    override fun initData() {
        // autoRefresh fires onRefresh, so the first load follows the same path as a manual
        // pull-to-refresh.
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fPage = 0
        getTeacherApprenticeApplyList(refreshLayout,false)
    }

    /**
     * isAdd picks append plus finishLoadMore for paging, or replace plus finishRefresh for a
     * reload.
     */
    private fun getTeacherApprenticeApplyList(refreshLayout: RefreshLayout,isAdd:Boolean) { //师傅徒弟申请列表
        val request = Teacher.TeacherApplyListRequest.newBuilder().apply {
            // Any nonzero mType requests PUPIL, and the default 0 requests TEACHER.
            this.type = if(mType != 0) xuwu.solo.enums.Enum.CommonEnum.RelationType.PUPIL else xuwu.solo.enums.Enum.CommonEnum.RelationType.TEACHER
            page = fPage
            limit = 10
        }.build()
        NetWorkManager.instance.sentRequest(ApiUrl.RELATION_TEACHER_APPLY_LIST, request.toByteArray(), {
            it.apply {
                val data = Teacher.TeacherApplyListResponse.parseFrom(this).data
                SLLogger.kklog("getTeacherApprenticeApplyList:${NetWorkManager.instance.jsonFormat(data)}")
                if(isAdd){
                    applyAdapter.addDataItems(data.listList.asArrayList())
                    refreshLayout.finishLoadMore()
                }else{
                    applyAdapter.setDataItems(data.listList.asArrayList())
                    refreshLayout.finishRefresh()
                }
                // For example, a refresh fetches page 0 and leaves fPage at 1, so the next
                // load-more asks for page 1. The page also advances when it comes back empty.
                fPage ++
            }

        }, { _, _, _ ->
            if (isAdd) refreshLayout.finishLoadMore(false) else refreshLayout.finishRefresh(false)
       })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getTeacherApprenticeApplyList(refreshLayout,true)
    }

    override fun clickItemView(isAgree: Boolean, data: Teacher.TeacherApplyListResponseDataList) { //徒弟申请接受处理
        val request = Teacher.TeacherActionRequest.newBuilder().apply {
            this.status = isAgree //是否同意
            this.id = data.id
        }.build()
        NetWorkManager.instance.sentRequest(ApiUrl.RELATION_TEACHER_ACTION, request.toByteArray(), {
            // Reloads from page 0 instead of changing the clicked row, then tells other event
            // listeners to refresh the teacher and apprentice info.
            binding.slRefreshlayout.autoRefresh()
            ChannelBus.instance.send(EventEntity(Events.EVENT_REFRESH_TEACHER_APPRENTICE_INFO))
        }, { _, errorMsg, _ ->
            ExceptionHandle.toast(errorMsg)
        })
    }

    /**
     * The name argument is ignored, and only userId is passed on to open the profile.
     */
    override fun clickItemView(name: String, userId: Int) {
        SoloLive.instance.launcherPersonalInfoActivity(mContext,userId)//跳转到个人主页
    }


}
