/*
 * Shows the users currently in the room as a pull-to-refresh, pageable list, with a label for the
 * online count. initData starts an automatic refresh, which calls onRefresh to fetch page 0 and
 * replace the list. onLoadMore fetches the page index held in fPage and appends it. fPage advances
 * only when a page comes back non-empty. A scroll listener records the first visible row and its
 * offset, and these are reapplied after each append; tapping a row opens a user info card for the
 * room and notifies the listener.
 */
package com.pelmetra.core.room.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlFragmentActiveroomonlineBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.ActiveRoomOnlineUserManager
import com.pelmetra.core.room.listener.OnActiveRoomRankListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.room.RoomUser

/**
 * The optional listener gets onDissmis after a row is tapped.
 */
class ActiveRoomOnLineFragment(var listener: OnActiveRoomRankListener? = null) :
    SLSimpleFragment<SlFragmentActiveroomonlineBinding>(), OnRefreshListener, OnLoadMoreListener {

    private val userListAdapter by lazy { BaseItemAdapter() }
    /**
     * Index of the next page to request: set to 0 on refresh and incremented after each non-empty
     * response. For example, after a refresh returns 20 users it is 1, so the next load more asks
     * for page 1.
     */
    private var fPage = 0
    private val linearLayoutManager by lazy { LinearLayoutManager(mContext) }
    /**
     * Both stay null until the first scroll state change; while either is null,
     * scrollToPositionWithOffset does nothing.
     */
    private var lastOffset :Int? = null
    private var lastPosition:Int? = null
    override fun initView() {
        SoloLive.getInstance()?.SLContext?.let {
            // The count falls back to 0 when RoomManager returns null.
            binding.slOnlinenumAr.text =
                String.format(
                    getString(R.string.sl_onlinenum),
                    RoomManager.getInstance(it).fetchOnLineNum() ?: 0
                )
        }

        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefresh.slRefreshrv?.let {
            it.adapter = userListAdapter
            it.layoutManager = linearLayoutManager
            // Remember the first visible item and its offset so the position can be restored after loading more
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // getChildAt(0) is the topmost attached row view, not adapter item 0, and its
                    // top is negative when it is partly scrolled off screen.
                    val firstVisibleItemPosition = linearLayoutManager?.getChildAt(0)
                    lastOffset = firstVisibleItemPosition?.top
                    lastPosition = firstVisibleItemPosition?.let { it1 ->
                        linearLayoutManager?.getPosition(
                            it1
                        )
                    }
                }
            })
        }
        userListAdapter.apply {
            // Rows whose data is RoomUserListResponseDataList are drawn by
            // ActiveRoomOnlineUserManager; this is the only type registered here.
            register(RoomUser.RoomUserListResponseDataList::class.java,ActiveRoomOnlineUserManager())
            showStateViewHelper(binding.slRefresh.slRefreshrv, EmptyItemState())
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: BaseViewHolder?) {
                    // The cast relies on that single registered row type.
                    val entity = holder?.itemData as RoomUser.RoomUserListResponseDataList
                    SoloLive.getInstance()?.SLContext?.let {
                        activity?.supportFragmentManager?.let { it1 ->
                            DialogManager.showUserInfoCardDialogByFamily(
                                entity.userId,
                                RoomManager.getInstance(it).roomID ?: 0, it1
                            )
                        }
                    }
                    // Runs even when no dialog was shown because the context or activity was null.
                    listener?.onDissmis()
                }
            })
        }
    }

    override fun initData() {
        binding.slRefresh.slRefreshlayout.autoRefresh()
    }

    /**
     * Restarts paging: requests page 0 with up to 20 users for the current room.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        SoloLive.getInstance()?.SLContext?.let {
            fPage = 0
            val builder = RoomUser.RoomUserListRequest.newBuilder()
            builder.page = fPage
            builder.limit = 20
            builder.roomId = RoomManager.getInstance(it).roomID ?: 0
            val requestBuilder = builder.build()
            val netWorkManager = NetWorkManager.getInstance()
            netWorkManager!!.sentRequest(ApiUrl.ROOM_USER_LIST, requestBuilder.toByteArray(), { inputStream ->
                val response = RoomUser.RoomUserListResponse.parseFrom(inputStream)
                val roomUserListResponseData = response.data
                // Replaces all rows with the response list, so an empty response clears the old
                // rows.
                userListAdapter.setDataItems(asArrayList(roomUserListResponseData.listList))


                // An empty first page, or a failed request, finishes with no more data, which
                // stops further load more calls.
                if (roomUserListResponseData.listList.isEmpty()) {
                    refreshLayout?.finishRefreshWithNoMoreData()
                } else{
                    fPage++
                    refreshLayout?.finishRefresh()
                }
            }, { _, _, _ ->
                refreshLayout?.finishRefreshWithNoMoreData()
            })
            // The label is updated as soon as the request is sent, not when it returns, so it
            // shows RoomManager's count at that moment. getString throws if the fragment is
            // detached, and the try catches that.
            try {
                binding.slOnlinenumAr.text =
                    String.format(
                        getString(R.string.sl_onlinenum),
                        RoomManager.getInstance(it).fetchOnLineNum() ?: 0
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike onRefresh, this keeps fPage, so it asks for the page after the last non-empty one.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        SoloLive.getInstance()?.SLContext?.let {
            val builder = RoomUser.RoomUserListRequest.newBuilder()
            builder.page = fPage
            builder.limit = 20
            builder.roomId = RoomManager.getInstance(it).roomID ?: 0
            val requestBuilder = builder.build()
            val netWorkManager = NetWorkManager.getInstance()
            netWorkManager!!.sentRequest(ApiUrl.ROOM_USER_LIST, requestBuilder.toByteArray(), { inputStream ->
                val response = RoomUser.RoomUserListResponse.parseFrom(inputStream)
                val roomUserListResponseData = response.data

                // An empty page ends paging without changing the rows or fPage.
                if (roomUserListResponseData.listList.isEmpty()) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                } else {
                    userListAdapter.addDataItems(asArrayList(roomUserListResponseData.listList))
                    fPage++
                    refreshLayout?.finishLoadMore()
                    // Puts the list back at the row recorded by the scroll listener after the new
                    // rows are added.
                    scrollToPositionWithOffset()
                }

            }, { _, _, _ ->
                refreshLayout?.finishLoadMore(false)
            })
        }
    }

    private fun scrollToPositionWithOffset() {

        if(lastOffset==null||lastPosition==null){
            return
        }
        // Places adapter item lastPosition with its top lastOffset pixels below the list top. For
        // example, position 15 with offset -40 shows item 15 first, with 40 pixels hidden above.
        linearLayoutManager?.scrollToPositionWithOffset(lastPosition!!, lastOffset!!)

    }
}
