/*
 * Shows a paged list of a room's users in a pull-to-refresh layout, requesting pages of ten from
 * the room-user-list endpoint with a serialized request. initView registers this fragment as the
 * refresh, load-more and avatar-click listener and binds response items to row views. initData
 * then starts an automatic refresh. Refresh resets rPage to 0 and replaces the list, load-more
 * appends the page at rPage, and each advances rPage only after its page is applied.
 * viewUserInformation opens a user card and notifies the dismiss listener.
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
import com.pelmetra.core.room.adapter.OnlineUserManager
import com.pelmetra.core.room.listener.OnClickAvatarListener
import com.pelmetra.core.room.ui.dialog.RoomUserRankListDialog
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.dialog.DialogManager

import xuwu.solo.room.RoomUser

/**
 * A null roomID stops any request from being sent. The dismiss listener is called after each
 * avatar click.
 */
class RoomOnlineUserFragment(
    var roomID: Int? = null,
    var listener: RoomUserRankListDialog.OnDialogDismissListener? = null
) : SLSimpleFragment<SlWidgetRefreshlayoutBinding>(), OnLoadMoreListener, OnRefreshListener,
    OnClickAvatarListener {

    /**
     * Created once, so that refresh and load-more both fill the same list.
     */
    private val onlineUserAdapter by lazy { BaseItemAdapter() }

    // Index of the next page to request
    private var rPage = 0

    override fun initView() {
        binding.apply {
            slRefreshlayout.setOnRefreshListener(this@RoomOnlineUserFragment)
            slRefreshlayout.setOnLoadMoreListener(this@RoomOnlineUserFragment)
            slRefreshheader.setColorSchemeResources(
                R.color.color_272729,
                R.color.color_272729,
                R.color.color_272729
            )
            slRefreshrv.run {
                adapter = onlineUserAdapter
                layoutManager = LinearLayoutManager(requireContext())
            }

            onlineUserAdapter.run {
                register(
                    RoomUser.RoomUserListResponseDataList::class.java,
                    OnlineUserManager(this@RoomOnlineUserFragment)
                )
                showStateViewHelper(slRefreshrv, EmptyItemState())
            }
        }
    }

    override fun initData() {
        // This reaches onRefresh through the listener set in initView, so initView must run first.
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Without a room there is nothing to fetch, so the refresh is ended at once and the
        // indicator does not keep spinning.
        if (roomID == null) refreshLayout.finishRefresh()
        roomID?.let {
            // Reset before the request is built, so a refresh always asks for the first page.
            rPage = 0
            val rankList = RoomUser.RoomUserListRequest.newBuilder().apply {
                page = rPage
                limit = 10
                roomId = it
            }.build()

            NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMUSERLIST, rankList.toByteArray(),
                {
                    // Parsing runs outside the try, so a malformed response is not caught by the
                    // handler below.
                    val res = RoomUser.RoomUserListResponse.parseFrom(it).data
                    try {
                        onlineUserAdapter.setDataItems(res.listList.asArrayList())
                        binding.slRefreshlayout.finishRefresh()
                        // Example: after a refresh rPage is 1, so the next load-more requests page
                        // 1, and a successful one moves it to 2.
                        rPage++
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                },
                { _, _, _ ->
                    try {
                        // A failed refresh ends with the layout marked as having no more data.
                        binding.slRefreshlayout.finishRefreshWithNoMoreData()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                })
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        roomID?.let {
            val rankList =
                RoomUser.RoomUserListRequest.newBuilder().apply {
                    page = rPage
                    limit = 10
                    roomId = it
                }.build()
            NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMUSERLIST, rankList.toByteArray(),
                {
                    val res = RoomUser.RoomUserListResponse.parseFrom(it).data
                    try {
                        // An empty page means the list has ended, and rPage stays unchanged.
                        if (res.listList.isNotEmpty()) {
                            onlineUserAdapter.addDataItems(res.listList.asArrayList())
                            binding.slRefreshlayout.finishLoadMore()
                            rPage++
                        } else {
                            binding.slRefreshlayout.finishLoadMoreWithNoMoreData()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                },
                { _, _, _ ->
                    try {
                        // Reports a failed load and leaves rPage unchanged, so the next attempt
                        // asks for the same page again.
                        binding.slRefreshlayout.finishLoadMore(false)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                })
        }
    }

    override fun viewUserInformation(userId: Int) {
        // The card opens only when there is both a host activity and a room id.
        activity?.supportFragmentManager?.let {
            roomID?.let { rid ->
                DialogManager.showUserInfoCardDialog(userId, rid, it)
            }
        }
        // Called even when the card could not be shown.
        listener?.dialogDismiss()
    }

}
