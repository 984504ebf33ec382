/*
 * Shows a paged list of families of one FamilyListType, loaded from ROOM_FAMILY_LIST in pages of
 * 20, and handles the apply button on each row. initData and onRefresh request page 0 and replace
 * the adapter's items. onLoadMore appends the next page and then restores the scroll position that
 * the scroll listener recorded. fPage is the page counter that all three loaders share. Bus events
 * reload the list, and onClickApplyBtn either enters the family room or sends a join request
 * first.
 */
package com.pelmetra.core.family.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.pelmetra.core.R
import com.pelmetra.core.common.ui.activity.SearchPageActivity
import com.pelmetra.core.common.ui.fragment.RecyclerViewFragment
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.family.adapter.FamilyListManager
import com.pelmetra.core.family.listener.OnFamilyListListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.adapter.TopEmptyItemState
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import xuwu.solo.enums.Enum.CommonEnum.FamilyListType
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus
import xuwu.solo.room.Family

/**
 * familyType picks the list that is requested; when the fragment is recreated through its
 * no-argument constructor it is null and is read back from saved state in onCreate.
 */
class FamilyListFragment(
    var familyType: FamilyListType? = null
) :
    RecyclerViewFragment(), OnFamilyListListener {
    private val familyAdapter by lazy {
        BaseItemAdapter()
    }
    private val linearLayoutManager by lazy {
        LinearLayoutManager(mContext)
    }
    /**
     * Index of the next page to request: set to 0 before a full reload and incremented after each
     * successful load, so after page 0 arrives onLoadMore asks for page 1.
     */
    private var fPage = 0
    /**
     * lastOffset and lastPosition stay null until the scroll state first changes, or whenever no
     * child is laid out.
     */
    private var lastOffset: Int? = null
    private var lastPosition: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved name is used only when the constructor gave no type; valueOf throws if the
        // stored name matches no FamilyListType constant.
        if (familyType == null) {
            familyType = savedInstanceState?.getString(KEY_FAMILY_TYPE)
                ?.let { FamilyListType.valueOf(it) }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the enum name so it can be restored after recreation; nothing is stored when the
        // type is null.
        familyType?.let { outState.putString(KEY_FAMILY_TYPE, it.name) }
    }

    private companion object {
        private const val KEY_FAMILY_TYPE = "family_list_type"
    }

    override fun initView() {
        val slRecyclerview = binding.slRecyclerview
        slRecyclerview.adapter = familyAdapter
        slRecyclerview.layoutManager = linearLayoutManager
        val bindAdapter = familyAdapter
        // Binds FamilyListResponseDataList items with FamilyListManager and passes this fragment
        // as its listener, so apply-button taps come back to onClickApplyBtn.
        bindAdapter.register(
            Family.FamilyListResponseDataList::class.java,
            FamilyListManager(mContext, this)
        )
        // Shows the empty icon and text at the top whenever the adapter holds no items.
        bindAdapter.showStateViewHelper(
            slRecyclerview,
            TopEmptyItemState(
                R.mipmap.sl_list_empty_icon,
                getString(R.string.sl_tip_list_empty),
                null
            )
        )
        // On each scroll-state change, records the first visible child's top offset and adapter
        // position, so they can be restored after a page is appended.
        slRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val topView: View? = linearLayoutManager.getChildAt(0) //获取可视的第一个view
                lastOffset =
                    topView?.top //获取距离顶部的距离
                lastPosition = topView?.let {
                    linearLayoutManager.getPosition(it)
                } //获取可视的第一个view的位置
            }
        })
        familyAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                // Opens the family detail for the tapped row's roomId.
                val data = viewHolder?.itemData as Family.FamilyListResponseDataList
                data?.let {
                    SoloLive.instance.launcherFamilyDetailActivity(
                        mContext,
                        it.roomId,
                        childFragmentManager
                    )
                }
            }
        })
    }

    /**
     * Loads page 0 and replaces all items; on error the current list is left as it is.
     */
    override fun initData() {
        fPage = 0
        val request = Family.FamilyListRequest.newBuilder()
            .setType(familyType)
            .setPage(fPage)
            .setLimit(20)
            .apply {
                // The search text is read from SearchPageActivity each time a request is built,
                // and only for SEARCH_FAMILY lists.
                if (familyType == FamilyListType.SEARCH_FAMILY) {
                    setSearchName(SearchPageActivity.getSearchContent())
                }
            }
            .build()
        NetWorkManager.instance.sentRequest(
            ApiUrl.ROOM_FAMILY_LIST,
            request.toByteArray(),
            success = {
                val familyListResponse = Family.FamilyListResponse.parseFrom(it)
                val data = familyListResponse.data
                SLLogger.kklog("jsonFormat:${NetWorkManager.instance.jsonFormat(data)}")
                fPage++
                familyAdapter.setDataItems(data.listList.asArrayList())
            },
            error = { _, _, _ -> }
        )
    }

    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            // Refreshes the user info first, so the reloaded list reflects the user's new family
            // state.
            Events.EVENT_SDK_NOTIFY_MYFAMILY -> UserManager.refreshUserInfo {
                initData()
            }

            Events.EVENT_SDK_NOTIFY_COLLECT_FAMILY -> {
                // Collect notifications reload only the collected-families list; other list types
                // ignore them.
                if (familyType == FamilyListType.COLLECT_FAMILY) {
                    initData()
                }
            }

            else -> {}
        }
    }

    /**
     * Same request as initData, but it also ends the pull-to-refresh gesture; an empty first page,
     * or an error, marks that there is no more data, so load-more stops.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fPage = 0
        val request = Family.FamilyListRequest.newBuilder()
            .setType(familyType)
            .setPage(fPage)
            .setLimit(20)
            .apply {
                if (familyType == FamilyListType.SEARCH_FAMILY) {
                    setSearchName(SearchPageActivity.getSearchContent())
                }
            }
            .build()
        NetWorkManager.instance.sentRequest(
            ApiUrl.ROOM_FAMILY_LIST,
            request.toByteArray(),
            success = {
                val familyListResponse = Family.FamilyListResponse.parseFrom(it)
                val data = familyListResponse.data
                fPage++
                familyAdapter.setDataItems(data.listList.asArrayList())
                if (data.listList.isEmpty()) {
                    refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    refreshLayout.finishRefresh()
                }
            },
            error = { _, _, _ -> refreshLayout.finishRefreshWithNoMoreData() }
        )
    }

    /**
     * Uses fPage without resetting it, so it continues from the last page that loaded.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val request = Family.FamilyListRequest.newBuilder()
            .setType(familyType)
            .setPage(fPage)
            .setLimit(20)
            .apply {
                if (familyType == FamilyListType.SEARCH_FAMILY) {
                    setSearchName(SearchPageActivity.getSearchContent())
                }
            }
            .build()

        SLLogger.kklog("request:${NetWorkManager.instance.jsonFormat(request)}")
        NetWorkManager.instance.sentRequest(
            ApiUrl.ROOM_FAMILY_LIST,
            request.toByteArray(),
            success = {
                val familyListResponse = Family.FamilyListResponse.parseFrom(it)
                val data = familyListResponse.data
                SLLogger.kklog("data:${NetWorkManager.instance.jsonFormat(data)}")
                if (data.listList.isEmpty()) {
                    // An empty page leaves fPage unchanged and turns off further loading.
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    // Advances only on a non-empty page; for example, after pages 0 and 1 have
                    // loaded, fPage is 2.
                    fPage++
                    familyAdapter.addDataItems(data.listList.asArrayList())
                    refreshLayout.finishLoadMore()
                    // Called after the new items are appended, so that the list returns to the row
                    // the user last scrolled to.
                    scrollToPositionWithOffset()
                }
            },
            error = { _, _, _ -> refreshLayout.finishLoadMore(false) }
        )
    }

    private fun scrollToPositionWithOffset() {
        // Both values must be present; for example, position 15 with offset -40 puts row 15 forty
        // pixels above the list's top edge.
        if (lastOffset == null || lastPosition == null) return
        linearLayoutManager.scrollToPositionWithOffset(lastPosition!!, lastOffset!!)
    }


    override fun onClickApplyBtn(data: Family.FamilyListResponseDataList) {
        val userInfo = UserManager.getUserInfo()
        // When the user's attr flag is true, the join logic is skipped and the room opens
        // directly.
        if (userInfo?.attr == true) {
            SoloLive.instance.changeRoomByID(mContext, data.roomId, true)
            return
        }
        when (UserManager.familyStatus()) {
            JoinFamilyStatus.STATUS_NOT_JOIN -> {
                // A family the user has already applied to is entered without sending a new
                // request.
                if (UserManager.isApplyFamily(data.roomId)) {
                    SoloLive.instance.changeRoomByID(mContext, data.roomId, true)
                    return
                }
                val request = Family.ApplyJoinFamilyRequest.newBuilder()
                    .setRoomId(data.roomId)
                    .build()
                NetWorkManager.instance.sentRequest(
                    ApiUrl.ROOM_FAMILY_APPLY_JOIN,
                    request.toByteArray(),
                    success = {
                        SLLogger.kklog("familyStatus:${data.familyStatus}")
                        UserManager.fetchUserInfo4Net {
                            // After fresh user info arrives, the room is entered only if the row's
                            // familyStatus is true; in either case the family event is broadcast
                            // and the list is reloaded.
                            if (data.familyStatus) {
                                SoloLive.instance.changeRoomByID(mContext, data.roomId, true)
                            }
                            ChannelBus.instance.send(
                                EventEntity(Events.EVENT_SDK_NOTIFY_MYFAMILY)
                            )
                            initData()
                        }
                    },
                    error = { code, msg, _ ->
                        when (code) {
                            // Only these two error codes show the server message in a tip dialog;
                            // other errors are dropped silently.
                            ErrorCode.FAMILY_HAS_BEEN_DISSOLVED, ErrorCode.JOIN_FAMILY_ERROR -> {
                                DialogManager.showSLTipDialog(
                                    msg,
                                    getString(R.string.sl_i_know),
                                    childFragmentManager
                                )
                            }

                            else -> {}
                        }
                    }
                )
                // Returning here keeps the not-joined path from reaching the changeRoomByID call
                // below.
                return
            }

            else -> {}
        }
        // Reached for any family status other than STATUS_NOT_JOIN.
        SoloLive.instance.changeRoomByID(mContext, data.roomId, true)
    }
}
