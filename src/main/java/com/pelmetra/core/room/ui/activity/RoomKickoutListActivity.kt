/*
 * Loads a room's kick list from the server page by page into a RecyclerView and lets a row cancel
 * the kick. onRefresh requests page 0 and replaces the items. onLoadMore requests page kPage and
 * appends the results. kPage therefore counts the pages loaded so far. Rows are drawn by
 * RoomKickoutManager, which receives this activity as its OnKickoutListener; a cancel goes to the
 * server and then removes the row on success.
 */
package com.pelmetra.core.room.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlActivityRoomkickoutlistBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.RoomKickoutManager
import com.pelmetra.core.room.listener.OnKickoutListener
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.SLLogger
import xuwu.solo.enums.Enum.CommonEnum.SetType
import xuwu.solo.room.Config

class RoomKickoutListActivity : SLSimpleActivity<SlActivityRoomkickoutlistBinding>(),
    OnRefreshListener, OnLoadMoreListener, OnKickoutListener {

    override fun titleBarID(): Int = R.id.sl_titlebar_rko

    private var roomID: Int? = null
    /**
     * The next page index to request. Example: a refresh fetches page 0 and sets this to 1; the
     * next load-more asks for page 1 with limit 10, and each non-empty page adds one more.
     */
    private var kPage = 0
    private val roomKickoutAdapter: BaseItemAdapter by lazy { BaseItemAdapter() }

    override fun initView() {
        binding.refresh.slRefreshlayout.setOnRefreshListener(this)
        binding.refresh.slRefreshlayout.setOnLoadMoreListener(this)
        // Load-more stays off until a refresh succeeds, so page 1 is never requested before page
        // 0.
        binding.refresh.slRefreshlayout.setEnableLoadMore(false)
        binding.refresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729,
        )

        binding.refresh.slRefreshrv.adapter = roomKickoutAdapter
        binding.refresh.slRefreshrv.layoutManager = LinearLayoutManager(this)

        // Each item of class BlackListResponseDataUser is rendered by RoomKickoutManager; items of
        // other classes have no registered view.
        roomKickoutAdapter.register(
            Config.BlackListResponseDataUser::class.java,
            RoomKickoutManager(this)
        )
        roomKickoutAdapter.showStateViewHelper(binding.refresh.slRefreshrv, EmptyItemState())

    }

    override fun initData() {
        roomID = intent.getBundleExtra("bundle")?.getInt("bundle_roomid")
        // autoRefresh calls onRefresh, which reads roomID with !!, so roomID must be assigned
        // first.
        binding.refresh.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        kPage = 0
        val request = Config.KickListRequest.newBuilder()
            .setRoomId(roomID!!)
            .setType(SetType.UN_SET)
            .setPage(kPage)
            .setLimit(10)
            .build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMCONFIGKICKLIST, request.toByteArray(),
            { response ->
                val data = Config.KickListResponse.parseFrom(response).data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data))
                // Refresh replaces the whole list rather than appending.
                roomKickoutAdapter.setDataItems(data.listList.asArrayList())
                kPage += 1
                binding.refresh.slRefreshlayout.setEnableLoadMore(true)
                binding.refresh.slRefreshlayout.finishRefresh()
            },
            { _, _, _ ->
                binding.refresh.slRefreshlayout.finishRefreshWithNoMoreData()
            }
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val request = Config.KickListRequest.newBuilder()
            .setRoomId(roomID!!)
            .setType(SetType.UN_SET)
            .setPage(kPage)
            .setLimit(10)
            .build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMCONFIGKICKLIST, request.toByteArray(),
            { response ->
                val data = Config.KickListResponse.parseFrom(response).data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data))
                // An empty page marks the end of the list, and kPage is not advanced.
                if (data.listList.isNotEmpty()) {
                    roomKickoutAdapter.addDataItems(data.listList.asArrayList())
                    kPage += 1
                    binding.refresh.slRefreshlayout.finishLoadMore()
                } else {
                    binding.refresh.slRefreshlayout.finishLoadMoreWithNoMoreData()
                }
            },
            { _, _, _ ->
                binding.refresh.slRefreshlayout.finishLoadMore(false)
            }
        )
    }

    /**
     * Sends a KickRequest with kick type UN_SET for this user. On success the row at itemPosition
     * is removed; on failure nothing happens and the row stays.
     */
    override fun onCancelKickout(config: Config.BlackListResponseDataUser, itemPosition: Int) {
        val request = Config.KickRequest.newBuilder()
            .setRoomId(roomID!!)
            .setKickUserId(config.userId)
            .setKickType(SetType.UN_SET)
            .build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOMCONFIGKICK, request.toByteArray(), { _ ->
                roomKickoutAdapter.removeDataItem(itemPosition)
            },
            { _, _, _ -> }
        )
    }
}
