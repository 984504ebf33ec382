/*
 * Shows a pull-to-refresh list of marriage rooms whose filter and row layout depend on mType.
 * initView wires the refresh layout to this fragment and picks the item manager. initData's
 * autoRefresh then triggers onRefresh, which sends the list request and replaces all adapter
 * items. Item managers get this fragment as their listener, and an item click ends the host
 * activity.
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
import com.pelmetra.core.common.adapter.MarryRoomOneListManager
import com.pelmetra.core.common.adapter.MarryRoomTwoListManager
import com.pelmetra.core.common.listener.OnMarryRoomListListener
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.room.MarryRoom

class MarryRoomListFragment(var mType : Int = 0) : SLSimpleFragment<SlWidgetRefreshlayoutBinding>(), OnRefreshListener, OnLoadMoreListener, OnMarryRoomListListener {

    private val marryRoomAdapter by lazy { BaseItemAdapter() }

    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        // Load-more is disabled, so only pull-to-refresh fetches data, and each fetch replaces the
        // whole list.
        binding.slRefreshlayout.setEnableLoadMore(false)
        binding.slRefreshheader.setColorSchemeResources(R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729)
        binding.slRefreshrv.adapter = marryRoomAdapter
        binding.slRefreshrv.layoutManager = LinearLayoutManager(mContext)
        marryRoomAdapter.apply {
            // mType 0 uses MarryRoomOneListManager and 1 uses MarryRoomTwoListManager. Both
            // register for the same item class, so each adapter renders rows with only one of
            // them.
            when(mType) {
                0 -> {
                    register(MarryRoom.CompereMarryListResponseDataList::class.java, MarryRoomOneListManager(mContext, this@MarryRoomListFragment))
                }
                1 -> {
                    register(MarryRoom.CompereMarryListResponseDataList::class.java, MarryRoomTwoListManager(mContext, this@MarryRoomListFragment))
                }
            }
            showStateViewHelper(binding.slRefreshrv, EmptyItemState())
        }
    }

    override fun initData() {
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getMarryRoomList(refreshLayout)
    }

    fun getMarryRoomList(refreshLayout: RefreshLayout) {
        val request = MarryRoom.CompereMarryListRequest.newBuilder().apply {
            // The same mType picks the server filter: 0 requests NOT_STARTED rooms, 1 requests
            // STARTED, and any other value sends UNSPECIFIED_MARRY.
            type = when(mType) {
                0 -> {
                    CommonEnum.MarryType.NOT_STARTED
                }
                1 -> {
                    CommonEnum.MarryType.STARTED
                }
                else -> {
                    CommonEnum.MarryType.UNSPECIFIED_MARRY
                }
            }
        }.build()
        // finishRefresh is called on both success and error, so the refresh header stops spinning
        // whichever way the request ends.
        NetWorkManager.getInstance().sentRequest(apiUrl = ApiUrl.ROOM_MARRY_COMPERE_LIST, byteArray = request.toByteArray(), success = {
            val response = MarryRoom.CompereMarryListResponse.parseFrom(it)
            val data = response.data
            SLLogger.kklog("getPlaymateList：${NetWorkManager.getInstance().jsonFormat(data)}")
            marryRoomAdapter.setDataItems(data.listList.asArrayList())
            refreshLayout.finishRefresh()
        }, error = { _, _, _ ->
            refreshLayout.finishRefresh()
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * Called by the item managers through OnMarryRoomListListener. It finishes the hosting
     * activity, if still attached, not just this fragment.
     */
    override fun clickItemView() {
        activity?.finish()
    }
}
