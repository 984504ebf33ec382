/*
 * Shows a paged list of room users for one setType, fetched 10 at a time from ROOMCONFIGBLACKLIST
 * with protobuf request and response bodies. Refresh resets the shared fPage counter and replaces
 * the list, while load-more appends the next page; both advance fPage only after a successful
 * fetch. A tap on an item comes back through OnRoomForbiddenListener, posts ROOMCONFIGBLACK for
 * that user, removes the row and broadcasts EVENT_SDK_ROOMSET. Instances showing a different
 * setType reload when they receive that event.
 */
package com.pelmetra.core.room.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.ForbiddenSpeechManager
import com.pelmetra.core.room.listener.OnRoomForbiddenListener
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import xuwu.solo.room.Config

/**
 * 禁言管理界面
 */
class RoomForbiddenSpeechFragment(var roomID: Int = 0, var setType: xuwu.solo.enums.Enum.CommonEnum.SetType = xuwu.solo.enums.Enum.CommonEnum.SetType.TO_SET) :
    SLSimpleFragment<SlWidgetRefreshlayoutBinding>(), OnRefreshListener,
    OnLoadMoreListener, OnRoomForbiddenListener {

    /*------------------------Adapter相关------------------------*/
    private val forbiddenSpeechAdapter by lazy { BaseItemAdapter() }

    /**
     * 分页变量
     */
    private var fPage: Int = 0

    /**
     * The adapter maps each BlackListResponseDataUser to ForbiddenSpeechManager, which gets this
     * fragment as its listener, so item taps arrive in forbiddenOrCanel.
     */
    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshheader.setColorSchemeResources(R.color.color_272729, R.color.color_272729, R.color.color_272729)
        //用户列表
        binding.slRefreshrv.run {
            adapter = forbiddenSpeechAdapter
            layoutManager = LinearLayoutManager(requireContext())
            forbiddenSpeechAdapter.run {
                register(
                    Config.BlackListResponseDataUser::class.java,
                    ForbiddenSpeechManager(setType, this@RoomForbiddenSpeechFragment)
                )
                showStateViewHelper(binding.slRefreshrv, EmptyItemState())
            }
        }
    }

    /**
     * autoRefresh fires onRefresh through the listener set in initView, so the first page loads by
     * the same path as a pull-to-refresh.
     */
    override fun initData() {
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pages start at 0: after a successful refresh fPage is 1, so the next load-more asks for
        // page 1, then 2, and so on.
        fPage = 0
        Config.BlackListRequest.newBuilder().apply {
            roomId = roomID//房间ID
            type = setType//请求设置类型
            page = fPage//分页
            limit = 10
        }.build().let {
            NetWorkManager.instance.sentRequest(
                ApiUrl.ROOMCONFIGBLACKLIST,
                it.toByteArray(),
                {
                    val res = Config.BlackListResponse.parseFrom(it)
                    //获取解析后数据
                    res.data.run {
                        //刷新数据
                        forbiddenSpeechAdapter.dataItems = listList.asArrayList()
                        try {
                            //关闭刷新
                            binding.slRefreshlayout.finishRefresh()
                            // fPage is advanced only on success, so a failed refresh leaves it at
                            // 0.
                            fPage += 1
                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                        }
                    }
                },
                { _, _, _ ->
                    try {
                        // A failed refresh ends the refresh in the no-more-data state, and the
                        // current list is kept.
                        binding.slRefreshlayout.finishRefreshWithNoMoreData()
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                })
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        Config.BlackListRequest.newBuilder().apply {
            roomId = roomID//房间ID
            type = setType//请求设置类型
            // This reuses fPage as left by the last successful call, so a failed load-more asks
            // for the same page again next time.
            page = fPage//分页
            limit = 10
        }.build().let {
            NetWorkManager.instance.sentRequest(
                ApiUrl.ROOMCONFIGBLACKLIST,
                it.toByteArray(),
                {
                    val res = Config.BlackListResponse.parseFrom(it)
                    //获取解析后数据
                    res.data.run {
                        //判断是否一页刷完
                        if (listList.isNotEmpty()) {
                            //刷新数据
                            forbiddenSpeechAdapter.dataItems = forbiddenSpeechAdapter.dataItems + listList
                            // fPage moves on only when the page held rows; an empty page ends
                            // paging and leaves fPage unchanged.
                            binding.slRefreshlayout.finishLoadMore()
                            fPage += 1
                        } else {
                            //已经刷完到底了
                            binding.slRefreshlayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                },
                { _, _, _ ->
                    binding.slRefreshlayout.finishLoadMore(false)
                })
        }
    }

    override fun forbiddenOrCanel(
        config: Config.BlackListResponseDataUser,
        itemPosition: Int
    ) {
        // Leaves without a request when doPreventDoubleClick reports a repeated tap.
        if (!OnClickUtils.doPreventDoubleClick()) return //防止快速点击
        Config.BlackRequest.newBuilder().also {
            it.userId = config.userId
            it.blackType = setType
            it.roomId = roomID
        }.build().apply {
            NetWorkManager.instance.sentRequest(ApiUrl.ROOMCONFIGBLACK,
                this.toByteArray(),
                {
                    //移除成功
                    forbiddenSpeechAdapter.removeDataItem(itemPosition)
                    // The event carries this fragment's setType so that receivers can tell whether
                    // the change came from their own list.
                    ChannelBus.instance.send(EventEntity(Events.EVENT_SDK_ROOMSET, setType))
                }, { _, _, _ ->

                })
        }
    }

    override fun onEventWithMain(events: EventEntity) {
        when (events.code) {
            Events.EVENT_SDK_ROOMSET -> {
                // The event data is cast to SetType. The sender skips the reload because it
                // already removed the row locally, and other lists reload from page 0.
                if (setType != events.data as xuwu.solo.enums.Enum.CommonEnum.SetType) {
                    binding.slRefreshlayout.autoRefresh()
                }
            }
            else -> {}
        }
    }
}
