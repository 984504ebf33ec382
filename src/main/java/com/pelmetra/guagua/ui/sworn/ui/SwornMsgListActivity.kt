/*
 * Shows a pull-to-refresh list of sworn apply messages and lets the user agree to or decline each
 * one. initData starts a refresh, which sends an empty-body request, parses the reply and puts its
 * list into the adapter. Row actions come back through the SwornMsgListener callbacks. Agreeing or
 * declining posts an operate request, then reloads the list and broadcasts a sworn status change
 * event.
 */
package com.pelmetra.guagua.ui.sworn.ui

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.guagua.R
import com.pelmetra.guagua.databinding.ActivitySwornMsgListBinding
import com.pelmetra.guagua.ui.sworn.adapter.SwornMsgManager
import com.pelmetra.guagua.ui.sworn.listener.SwornMsgListener

import xuwu.solo.relation.Sworn

class SwornMsgListActivity : SLSimpleActivity<ActivitySwornMsgListBinding>(), OnRefreshListener,
    OnLoadMoreListener, SwornMsgListener {

    /**
     * A single adapter, built lazily; initView registers SwornMsgManager for the apply message
     * item class.
     */
    private val loveLetterAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    override fun titleBarID(): Int = R.id.title_bar

    override fun initView() {
        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)
        // Paging is off, so the full list comes from one refresh request.
        binding.slRefresh.slRefreshlayout.setEnableLoadMore(false)
        binding.slRefresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefresh.slRefreshrv.adapter = loveLetterAdapter
        binding.slRefresh.slRefreshrv.layoutManager = LinearLayoutManager(this)

        loveLetterAdapter.register(
            Sworn.SwornApplyMsgResponseDataList::class.java,
            SwornMsgManager(this, this)
        )
        loveLetterAdapter.showStateViewHelper(binding.slRefresh.slRefreshrv, EmptyItemState())
    }

    override fun initData() {
        // autoRefresh shows the header and fires onRefresh, which performs the first load.
        binding.slRefresh.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getSwornMsgList(refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    private fun getSwornMsgList(refreshLayout: RefreshLayout) {
        // The message list request takes no parameters, so the body is an empty byte array.
        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_SWORN_APPLY_MSG, ByteArray(0), {
            val swornListResponse =
                Sworn.SwornApplyMsgResponse.parseFrom(it)
            val data = swornListResponse.data
            SLLogger.kklog(
                "getSwornMsgList:" + NetWorkManager.getInstance()
                    .jsonFormat(data)
            )
            loveLetterAdapter.setDataItems(data.listList)
            // finishRefresh is called in both callbacks so the header always stops; on failure the
            // current items stay and no error is shown.
            refreshLayout.finishRefresh()
        }, { code, msg, bug ->
            refreshLayout.finishRefresh()
        })
    }

    /**
     * isAgree becomes the request status and data.id identifies the application. On success the
     * list reloads and EVENT_CHANGE_SWORN_STATUS is sent over ChannelBus; on failure only msg is
     * toasted.
     */
    override fun clickItemView(isAgree: Boolean, data: Sworn.SwornApplyMsgResponseDataList) {
        val applyRequest = Sworn.SwornOperateRequest.newBuilder()
            .setStatus(isAgree)
            .setId(data.id)
            .build()

        NetWorkManager.getInstance().sentRequest(ApiUrl.RELATION_SWORN_OPERATE, applyRequest.toByteArray(), {
            binding.slRefresh.slRefreshlayout.autoRefresh()
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_CHANGE_SWORN_STATUS))
        }, { code, msg, bug ->
            ExceptionHandle.toast(msg)
        })
    }

    /**
     * name is ignored; only uid is used to open the personal info screen.
     */
    override fun clickItemView(name: String, uid: Int) {
        SoloLive.getInstance().launcherPersonalInfoActivity(this, uid)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
