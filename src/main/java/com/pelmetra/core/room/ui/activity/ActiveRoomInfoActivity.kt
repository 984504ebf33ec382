/*
 * Shows an activity room's info page: a header with cover, name, room ID, collection counts and
 * the owner's card, read from RoomManager's cached room info, and a paged list of users who
 * collected the room. initView wires the list adapter and the refresh and load-more listeners,
 * then calls autoRefresh so that onRefresh loads the first page. cPage is shared by onRefresh and
 * onLoadMore: refresh resets it to 0, and both advance it only when a non-empty page arrives. SDK
 * room-info events update the cover and name in place, and the right title-bar button, shown only
 * to the broadcaster, opens the room settings.
 */
package com.pelmetra.core.room.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlActivityActiveroominfoBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.CollectionListManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.getFromHtml
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.room.ActiveRoom
import xuwu.solo.room.Config

/**
 * 活动房间信息页
 */
class ActiveRoomInfoActivity : SLSimpleActivity<SlActivityActiveroominfoBinding>(), View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * One adapter serves both paths: refresh replaces its items and load-more appends to them.
     */
    private val collectionAdapter by lazy { BaseItemAdapter() }
    /**
     * Index of the next page to request. Example: a refresh that returns 20 rows sets it to 1, so
     * the next load-more asks for page 1; an empty page leaves it unchanged.
     */
    private var cPage = 0

    override fun titleBarID() = R.id.sl_titlebar_ari

    override fun initView() {
        setViewClick(this, binding.slAnchorlayout)
        // The activity itself handles both gestures, through onRefresh and onLoadMore below.
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshheader.setColorSchemeResources(R.color.color_272729, R.color.color_272729, R.color.color_272729)
        // 收藏列表
        binding.slCollectrvAri.also {
            it.adapter = collectionAdapter
            it.layoutManager = LinearLayoutManager(this)
        }
        collectionAdapter.also {
            // Only this row type is registered, and its rows are drawn by CollectionListManager.
            it.register(ActiveRoom.ActiveRoomCollectionListResponseDataList::class.java, CollectionListManager())
            it.showStateViewHelper(binding.slCollectrvAri, EmptyItemState())
            it.setOnItemClickListener(object : OnItemClickListener {
                // The cast assumes every row is a collection entry, which holds while that is the
                // only registered type; a tap opens the personal info page of that row's userId.
                override fun onItemClick(viewHolder: BaseViewHolder?) {
                    (viewHolder?.itemData as ActiveRoom.ActiveRoomCollectionListResponseDataList).also { item ->
                        SoloLive.getInstance().launcherPersonalInfoActivity(this@ActiveRoomInfoActivity, item.userId)
                    }
                }
            })
        }
        // 右上角设置按钮
        titleBar.rightView.visibility = if (RoomManager.getInstance(this).isBroadcaster()) View.VISIBLE else View.INVISIBLE

        // 第一次进入页面
        binding.slRefreshlayout.autoRefresh()
    }

    override fun initData() {
        // If no room info is cached, the header is left as it is. The collection count appears
        // twice: in a highlighted HTML sentence and in the formatted list count.
        RoomManager.getInstance(this).fetchRoomInfo()?.also { item ->
            // 封面
            GlideUtil.loadCornerImage(this, binding.slRoomcoverAri, item.image, resources.getDimensionPixelOffset(R.dimen.sl_dimen_size_12))
            // 房间名
            binding.slRoomnameAri.text = item.name
            // 房间ID
            binding.slRoomidAri.text = String.format(getString(R.string.sl_uid), item.rid)
            // 房间收藏数量description
            binding.slCollectnumAri.text = "<font color=#FFB939>${item.collectionNum}人<font/>已收藏".getFromHtml()
            // 收藏数量
            binding.slCollectlistnumAri.text = String.format(getString(R.string.sl_collectnum), item.collectionNum)
            // 房主信息
            GlideUtil.loadAvatar(this, binding.slAnchoritem.slAvatarCl, item.userInfo.avatar)
            // The avatar border uses one color for FEMALE and another for every other gender
            // value.
            binding.slAnchoritem.slAvatarCl.setBorderColor(ContextCompat.getColor(this, if (item.userInfo.gender == CommonEnum.GenderType.FEMALE) R.color.color_ff9cc1 else R.color.color_90BFFF))
            binding.slAnchoritem.slNameCl.text = item.userInfo.nickname
            binding.slAnchoritem.slUidCl.visibility = View.VISIBLE
            binding.slAnchoritem.slUidCl.text = String.format(getString(R.string.sl_uid), item.userInfo.uid)
        }
    }

    override fun onClick(v: View?) {
        // Only the owner card is registered for clicks in initView; any other id falls through and
        // does nothing.
        when (v?.id) {
            R.id.sl_anchorlayout -> {
                // 进主播信息页
                RoomManager.getInstance(this).fetchRoomInfo()?.also { item ->
                    SoloLive.getInstance().launcherPersonalInfoActivity(this, item.userInfo.userId)
                }
            }
        }
    }

    /**
     * This is reachable only when the right view is visible, which initView allows only for the
     * broadcaster.
     */
    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        // 活动房设置
        LauncherHelper.startActivity(this, ActiveRoomSettingActivity::class.java)
    }

    /**
     * sdk eventBus主线程方法
     */
    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        // Only room-info notifications are handled. They refresh the cover and name, but not the
        // collection counts or the owner card.
        when (events.code) {
            Events.EVENT_SDK_NOTIFY_ROOMINFO -> {
                // 房间信息变更
                (events.data as Config.UpdateRequest).also { item ->
                    // 封面
                    GlideUtil.loadCornerImage(this, binding.slRoomcoverAri, item.image, resources.getDimensionPixelOffset(R.dimen.sl_dimen_size_12))
                    // 房间名
                    binding.slRoomnameAri.text = item.name
                }
            }
            else -> {}
        }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // page重置
        cPage = 0
        // 网络请求收藏列表
        ActiveRoom.ActiveRoomCollectionListRequest.newBuilder().also {
            // If no room ID is available, room 0 is requested.
            it.roomId = RoomManager.getInstance(this).getRoomID() ?: 0
            it.page = cPage
            // Every page request, refresh or load-more, asks for 20 rows.
            it.limit = 20 // 先取20条
        }.build().also {
            // On success the whole list is replaced. On failure only the refresh animation ends,
            // so the old rows stay while cPage is already back at 0.
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOM_ACTIVE_ROOM_COLLECTION_LIST,
                it.toByteArray(),
                { inputStream ->
                    // 成功回调
                    ActiveRoom.ActiveRoomCollectionListResponse.parseFrom(inputStream).also { response ->
                        response.data.also { data ->
                            // 收藏列表赋值
                            collectionAdapter.setDataItems(data.listList.asArrayList())
                            // 加载完毕
                            if (data.listList.isNotEmpty()) {
                                // Any non-empty page counts as "more data", even if it has fewer
                                // than 20 rows; only an empty page stops paging.
                                refreshLayout.finishRefresh()
                                // page递增
                                cPage += 1
                            } else {
                                // An empty first page clears the list and marks no more data, so
                                // load-more stays off until the next refresh; cPage remains 0.
                                refreshLayout.finishRefreshWithNoMoreData()
                            }
                        }
                    }
                }, { _, _, _ ->
                    // 失败回调
                    refreshLayout.finishRefresh()
                }
            )
        }
        // 刷新房间信息
        RoomManager.getInstance(this).refreshRoomInfo {
            // This runs on its own, apart from the list request, and re-reads the cache only to
            // update the two collection-count texts.
            RoomManager.getInstance(this).fetchRoomInfo()?.also { item ->
                // 房间收藏数量description
                binding.slCollectnumAri.text = "<font color=#FFB939>${item.collectionNum}人<font/>已收藏".getFromHtml()
                // 收藏数量
                binding.slCollectlistnumAri.text = String.format(getString(R.string.sl_collectnum), item.collectionNum)
            }
        }
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // 网络请求收藏列表
        ActiveRoom.ActiveRoomCollectionListRequest.newBuilder().also {
            it.roomId = RoomManager.getInstance(this).getRoomID() ?: 0
            // This reuses whatever cPage the last successful request left; it is not reset here.
            it.page = cPage
            it.limit = 20 // 先取20条
        }.build().also {
            // On failure, finishLoadMore(false) reports the failure, and cPage is unchanged, so
            // the next load-more asks for the same page again.
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOM_ACTIVE_ROOM_COLLECTION_LIST,
                it.toByteArray(),
                { inputStream ->
                    // 成功回调
                    ActiveRoom.ActiveRoomCollectionListResponse.parseFrom(inputStream).also { response ->
                        response.data.also { data ->
                            // 加载完毕
                            if (data.listList.isNotEmpty()) {
                                // Rows are appended only for a non-empty page, and the page
                                // counter advances with them.
                                refreshLayout.finishLoadMore()
                                // 收藏列表追加
                                collectionAdapter.addDataItems(data.listList.asArrayList())
                                // page递增
                                cPage += 1
                            } else {
                                // An empty page adds nothing and turns off further load-more until
                                // a refresh.
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }
                }, { _, _, _ ->
                    // 失败回调
                    refreshLayout.finishLoadMore(false)
                }
            )
        }
    }
}
