/*
 * Shows one room's contribution ranking as a paged pull-to-refresh list. initView connects the
 * refresh layout to this fragment's refresh and load-more callbacks and registers the item type
 * with the adapter, and initData then calls autoRefresh, which runs onRefresh. onRefresh and
 * onLoadMore share cPage: refresh resets it and replaces the list with page 0, and load-more
 * appends the page cPage points at. Both requests read rID with !!, so rID must be set before the
 * first refresh. Tapping an avatar opens a user card and then notifies the dismiss listener.
 */
package com.pelmetra.core.room.ui.fragment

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
import com.pelmetra.core.room.adapter.ContributionRankManager
import com.pelmetra.core.room.listener.OnClickAvatarListener
import com.pelmetra.core.room.ui.dialog.RoomUserRankListDialog
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager

import xuwu.solo.enums.Enum.CommonEnum.RankAttrType
import xuwu.solo.enums.Enum.CommonEnum.RankTimeType
import xuwu.solo.room.Room

/**
 * 贡献榜列表页面
 *
 * @property rankTimeType RankTimeType
 * @property rID Int?
 * @property listener OnDialogDismissListener?
 * @property cPage Int
 * @property contributionRankAdapter BaseItemAdapter
 */
class ContributionRankListFragment(
    var rankTimeType: RankTimeType = RankTimeType.THIS_FIELD,
    var rID: Int? = null,
    var listener: RoomUserRankListDialog.OnDialogDismissListener? = null
) : SLSimpleFragment<SlWidgetRefreshlayoutBinding>(), OnRefreshListener, OnLoadMoreListener, OnClickAvatarListener {

    // 页数
    private var cPage: Int = 0

    // 贡献榜列表适配器
    private val contributionRankAdapter: BaseItemAdapter by lazy {
        // Created on first access, which happens in initView when it is attached to the
        // RecyclerView.
        BaseItemAdapter()
    }

    /**
     * 初始化view
     *
     */
    override fun initView() {
        // Registering this fragment here is what makes the autoRefresh in initData reach
        // onRefresh.
        getBinding().slRefreshlayout.setOnRefreshListener(this)
        getBinding().slRefreshlayout.setOnLoadMoreListener(this)
        getBinding().slRefreshheader.setColorSchemeResources(
            com.pelmetra.core.R.color.color_272729,
            com.pelmetra.core.R.color.color_272729,
            com.pelmetra.core.R.color.color_272729
        )
        getBinding().slRefreshrv.adapter = contributionRankAdapter
        getBinding().slRefreshrv.layoutManager = LinearLayoutManager(requireContext())
        // Items of class RankResponseDataList are drawn by ContributionRankManager, which gets
        // this fragment so avatar taps come back to viewUserInformation.
        contributionRankAdapter.register(
            Room.RankResponseDataList::class.java,
            ContributionRankManager(this)
        )
        contributionRankAdapter.showStateViewHelper(
            getBinding().slRefreshrv,
            EmptyItemState()
        )
        // The list starts empty until the first refresh response replaces it.
        contributionRankAdapter.dataItems = arrayListOf<Any>()
    }

    /**
     * 初始化数据
     *
     */
    override fun initData() {
        getBinding().slRefreshlayout.autoRefresh()
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout RefreshLayout
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh always starts again from page 0; after a non-empty reply cPage becomes 1, so the
        // next load-more asks for page 1.
        cPage = 0
        val builder = Room.RankRequest.newBuilder()
        builder.timeType = rankTimeType
        builder.attrType = RankAttrType.CONTRIBUTE
        // Throws NullPointerException here if the fragment was built without a room id.
        builder.roomId = rID!!
        builder.page = cPage
        // Each request asks for at most 10 entries per page.
        builder.limit = 10
        val request = builder.build()
        NetWorkManager.instance.sentRequest(ApiUrl.ROOMRANK, request.toByteArray(), {
            try {
                val response = Room.RankResponse.parseFrom(it)
                val data = response.data
                if (data.listList.isNotEmpty()) {
                    contributionRankAdapter.dataItems = data.listList.asArrayList()
                    // cPage moves forward only when a page actually returned entries.
                    cPage += 1
                    getBinding().slRefreshlayout.finishRefresh()
                    // Only the current-session ranking broadcasts its first page on the
                    // ChannelBus; other time ranges just show it.
                    if (rankTimeType == RankTimeType.THIS_FIELD) {
                        ChannelBus.instance.send(EventEntity(Events.EVENT_SDK_ContributionRank, data.listList))
                    }
                } else {
                    contributionRankAdapter.dataItems = arrayListOf<Any>()
                    // An empty first page clears old entries and puts the layout in the
                    // no-more-data state, which stops further load-more.
                    getBinding().slRefreshlayout.finishRefreshWithNoMoreData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { _, _, _ ->
            try {
                // A failed refresh also ends in the no-more-data state, so load-more stays off
                // until the next successful refresh.
                getBinding().slRefreshlayout.finishRefreshWithNoMoreData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * 上拉加载
     *
     * @param refreshLayout RefreshLayout
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val builder = Room.RankRequest.newBuilder()
        builder.timeType = rankTimeType
        builder.attrType = RankAttrType.CONTRIBUTE
        builder.roomId = rID!!
        // Uses the page left by the last successful call; for example, after a refresh and one
        // load-more, cPage is 2.
        builder.page = cPage
        builder.limit = 10
        val request = builder.build()
        NetWorkManager.instance.sentRequest(ApiUrl.ROOMRANK, request.toByteArray(), {
            try {
                val response = Room.RankResponse.parseFrom(it)
                val data = response.data
                if (data.listList.isNotEmpty()) {
                    contributionRankAdapter.addDataItems(data.listList.asArrayList())
                    getBinding().slRefreshlayout.finishLoadMore()
                    // Because cPage is unchanged on an empty or failed reply, a later attempt
                    // requests the same page number again.
                    cPage += 1
                } else {
                    getBinding().slRefreshlayout.finishLoadMoreWithNoMoreData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { _, _, _ ->
            try {
                // Ending with false marks the load as failed without setting no-more-data, so the
                // user can pull up again to retry the same page.
                getBinding().slRefreshlayout.finishLoadMore(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * 接口查看用户资料回调
     *
     * @param userId Int
     */
    override fun viewUserInformation(userId: Int) {
        // The user card opens only while the fragment has an activity and rID is non-null, but the
        // dismiss listener below is called in every case.
        activity?.supportFragmentManager?.let { fragmentManager ->
            rID?.let { roomId ->
                DialogManager.showUserInfoCardDialog(userId, roomId, fragmentManager)
            }
        }
        listener?.dialogDismiss()
    }
}
