/*
 * Shows the IM blacklist held by RongIMClient, turning each blocked IM id into a row with nickname
 * and avatar through a USERRCINFO request. A load clears the adapter, fetches the id list, then
 * sends one profile request per id and appends each result as it arrives. The loadGeneration
 * counter ties every response to the load that started it. A reload from pull-to-refresh or from
 * removing a user therefore drops results from older loads.
 */
package com.pelmetra.guagua.ui.my.set

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlActivityBlackListBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.dp2px
import com.pelmetra.guagua.R
import com.pelmetra.guagua.ui.my.set.adapter.BlackListManager
import com.pelmetra.guagua.ui.my.set.bean.BlackListBean
import com.pelmetra.guagua.ui.my.set.listener.BlackListListener

import io.rong.imlib.RongIMClient

import xuwu.solo.user.User

/**
 * @desc 黑名单
 */
class BlackListActivity : SLSimpleActivity<SlActivityBlackListBinding>(), OnRefreshListener,
    BlackListListener {
    private var fPage: Int = 0
    /**
     * Counts loads, and each profile callback compares the value it captured with this one.
     * Example: a removal starts load 2 while load 1's requests are still pending, so load 1's
     * responses see 1 ≠ 2 and are discarded.
     */
    private var loadGeneration: Int = 0
    private val blackListAdapter by lazy {
        BaseItemAdapter()
    }

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_wp
    }

    override fun initView() {

        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefresh.slRefreshrv.apply {
            adapter = blackListAdapter
            layoutManager = LinearLayoutManager(this@BlackListActivity)
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                dp2px(this@BlackListActivity, 100f)
            blackListAdapter.register(
                BlackListBean::class.java,
                BlackListManager(this@BlackListActivity, this@BlackListActivity)
            )
        }
        blackListAdapter.showStateViewHelper(binding.slRefresh.slRefreshrv, EmptyItemState())
    }

    override fun initData() {
        // autoRefresh leads to onRefresh and so to the first getBlockList.
        binding.slRefresh.slRefreshlayout.autoRefresh()
    }

    override fun onEventWithMain(event: EventEntity) {
        super.onEventWithMain(event)
        // No event code is handled here; every event only reaches the base class.
        when (event.code) {
            else -> {
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fPage = 0
        getBlockList(refreshLayout)
    }

    private fun getBlockList(refreshLayout: RefreshLayout) {
        // Bumped first, so callbacks from earlier loads stop matching at once.
        val generation = ++loadGeneration
        // The list is emptied at the start, so rows reappear one by one as profile responses come
        // back.
        blackListAdapter.setDataItems(arrayListOf<Any>())
        RongIMClient.getInstance().getBlacklist(object : RongIMClient.GetBlacklistCallback() {
            override fun onSuccess(dataList: Array<out String>?) {
                if (!dataList.isNullOrEmpty()) {
                    // Each blocked IM user id is resolved to its profile before being listed
                    for (rcUid in dataList) {
                        // One request per id, with rows added in the order responses arrive. A
                        // failed lookup leaves that user out, since the error callback does
                        // nothing.
                        User.RcInfoRequest.newBuilder().setRcUid(rcUid).build().run {
                            NetWorkManager.getInstance().sentRequest(ApiUrl.USERRCINFO, toByteArray(), {
                                var getData = User.RcInfoResponse.parseFrom(it).data
                                SLLogger.kklog("RCUser:" + NetWorkManager.getInstance().jsonFormat(getData));
                                var nickName: String = getData.nickname
                                var avator: String = getData.avatar
                                val bean: BlackListBean = BlackListBean(nickName, rcUid, avator)
                                if (generation == loadGeneration) {
                                    blackListAdapter.addDataItem(bean)
                                }
                            }, { _, _, _ ->
                            })
                        }

                    }
                } else {
                    blackListAdapter.setDataItems(arrayListOf<Any>())
                }
                // The refresh indicator closes as soon as the requests are sent, without waiting
                // for the profiles.
                refreshLayout.finishRefreshWithNoMoreData()
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                // A failed blacklist fetch still closes the refresh, and the list stays empty from
                // the earlier clear.
                refreshLayout.finishRefreshWithNoMoreData()
            }

        })
    }

    override fun block(userId: String) {
        // Removes userId from the IM blacklist. On success the whole list is reloaded, which also
        // bumps loadGeneration.
        RongIMClient.getInstance().removeFromBlacklist(userId, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                ExceptionHandle.toast("移除成功")
                getBlockList(binding.slRefresh.slRefreshlayout)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
                ExceptionHandle.toast("移除失败")
            }
        })
    }
}
