/*
 * Shows a paged list of family recruit entries loaded from the server, with pull-to-refresh and
 * load-more, and handles taps on a row and on its apply button. Refresh and load-more share fPage,
 * the next page index, and both request 20 entries per page; refresh replaces the rows while
 * load-more appends them. A scroll listener records the top item's position and pixel offset, and
 * the list jumps back to them after a page is appended. The apply callback fetches the user first
 * and then either enters the family room or sends a join application.
 */
package com.pelmetra.core.family.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityFamilyrecruitlistBinding
import com.pelmetra.core.family.adapter.FamilyRecruitManager
import com.pelmetra.core.family.listener.OnFamilyListListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus
import xuwu.solo.room.Family
import xuwu.solo.user.User

/**
 * Acts as the refresh, load-more and OnFamilyListListener callback target and is passed twice to
 * FamilyRecruitManager; onClickApplyBtn is the OnFamilyListListener callback.
 */
class FamilyRecruitListActivity : SLSimpleActivity<SlActivityFamilyrecruitlistBinding>(),
    OnRefreshListener, OnLoadMoreListener, OnFamilyListListener {

    /**
     * Next page to request: reset to 0 by refresh and incremented only after a non-empty page, so
     * refresh loads page 0 (fPage becomes 1) and the next load-more asks for page 1.
     */
    private var fPage = 0
    /**
     * Stays null until the first scroll state change and becomes null again when the list has no
     * attached children; a restore needs both this and lastOffset.
     */
    private var lastPosition: Int? = null
    private var lastOffset: Int? = null

    /**
     * The adapter and layout manager are shared between initView and the scroll-restore code, so
     * the same instances must be used in both places.
     */
    private val familyRecruitAdapter by lazy { BaseItemAdapter() }
    private val linearLayoutManager by lazy { LinearLayoutManager(this) }


    override fun titleBarID(): Int = R.id.sl_titlebar_frl

    override fun initView() {
        // The activity itself answers both gestures, so onRefresh and onLoadMore below are the
        // only entry points for loading pages.
        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefresh.slRefreshrv.apply {
            adapter = familyRecruitAdapter
            layoutManager = linearLayoutManager

            // Rows whose data is a FamilyListResponseDataList are rendered by
            // FamilyRecruitManager; the adapter's items come from the response's listList.
            familyRecruitAdapter.register(
                Family.FamilyListResponseDataList::class.java,
                FamilyRecruitManager(this@FamilyRecruitListActivity, this@FamilyRecruitListActivity)
            )

            familyRecruitAdapter.showStateViewHelper(
                binding.slRefresh.slRefreshrv,
                EmptyItemState()
            )

            familyRecruitAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(viewHolder: BaseViewHolder?) {
                    // The tapped row's data is read as a family entry, and its roomId opens the
                    // family detail screen.
                    val list = viewHolder?.itemData as Family.FamilyListResponseDataList
                    list?.let {
                        SoloLive.getInstance().launcherFamilyDetailActivity(
                            this@FamilyRecruitListActivity,
                            list.roomId,
                            supportFragmentManager
                        )
                    }
                }
            })

            // Remember the top visible item so the list can be restored after loading more
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Child 0 is the first laid-out child, and its top is measured in pixels from
                    // the RecyclerView's top edge; both values are overwritten on every scroll
                    // state change.
                    val topView = linearLayoutManager.getChildAt(0)
                    lastOffset = topView?.top
                    lastPosition = topView?.let { linearLayoutManager.getPosition(it) }
                }
            })
        }
    }

    override fun initData() {
        // autoRefresh fires onRefresh through the listener set in initView, so the first load and
        // a reload after applying take the same path as a manual pull.
        binding.slRefresh.slRefreshlayout.autoRefresh()

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fPage = 0

        val request = Family.RecruitListRequest.newBuilder()
            .setPage(fPage)
            .setLimit(20)
            .build()

        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.ROOM_FAMILY_RECRUIT_LIST,
                request.toByteArray(),
                success = {
                    val result = Family.RecruitListResponse.parseFrom(it)
                    result.data?.let {
                        SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(it).toString())
                        // setDataItems replaces the whole list, even with an empty one, so stale
                        // rows from an earlier refresh never survive.
                        familyRecruitAdapter.setDataItems(it.listList.asArrayList())
                        // An empty first page ends the refresh in the no-more-data state; a
                        // non-empty page advances fPage so the next load-more fetches the
                        // following page.
                        if (it.listList.isEmpty()) {
                            binding.slRefresh.slRefreshlayout.finishRefreshWithNoMoreData()
                        } else {
                            binding.slRefresh.slRefreshlayout.finishRefresh()
                            fPage++
                        }
                    }
                },
                error = { _, _, _ ->
                    binding.slRefresh.slRefreshlayout.finishRefreshWithNoMoreData()
                })
    }

    /**
     * The page index is not reset here, so the request asks for whatever fPage the last successful
     * refresh or load-more left behind.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val request = Family.RecruitListRequest.newBuilder()
            .setPage(fPage)
            .setLimit(20)
            .build()

        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.ROOM_FAMILY_RECRUIT_LIST,
                request.toByteArray(),
                success = {
                    val result = Family.RecruitListResponse.parseFrom(it)
                    result.data?.let {
                        // An empty page ends loading in the no-more-data state and leaves fPage
                        // alone; otherwise the rows are appended and the view returns to the
                        // recorded top item.
                        if (it.listList.isEmpty()) {
                            binding.slRefresh.slRefreshlayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.slRefresh.slRefreshlayout.finishLoadMore()
                            fPage++
                            familyRecruitAdapter.addDataItems(it.listList.asArrayList())
                            // Example: with lastPosition 15 and lastOffset -40, item 15 is placed
                            // with its top 40 px above the list's top edge, as it was before the
                            // append.
                            scrollToPositionWithOffset()
                        }
                    }
                },
                error = { _, _, _ ->
                    binding.slRefresh.slRefreshlayout.finishLoadMore(false)
                })

    }

    /**
     * Scrolls only when both the position and the offset were recorded; otherwise it does nothing.
     */
    private fun scrollToPositionWithOffset() {
        lastPosition?.let {
            lastOffset?.let {
                linearLayoutManager.scrollToPositionWithOffset(lastPosition!!, lastOffset!!)
            }
        }

    }

    override fun onClickApplyBtn(data: Family.FamilyListResponseDataList) {
        // Decided from the fetched user: refreshUserInfo empties the cache after an application.
        UserManager.fetchUserInfo { applyOrEnter(data, it) }
    }

    /**
     * Any user whose attr is true goes straight into the family's room, skipping the family-status
     * checks below.
     */
    private fun applyOrEnter(data: Family.FamilyListResponseDataList, userInfo: User.InfoResponseData) {
        if (userInfo.attr) {
            SoloLive.getInstance()
                .changeRoomByID(this@FamilyRecruitListActivity, data.roomId, true)
            { code, msg ->
                if (code == CodeOuterClass.Code.ErrorCode.FAMILY_HAS_BEEN_DISSOLVED) {
                    // Of the errors from changing rooms, only FAMILY_HAS_BEEN_DISSOLVED shows a
                    // tip dialog; every other code is ignored here.
                    DialogManager.showSLTipDialog(
                        msg,
                        getString(R.string.sl_i_know),
                        supportFragmentManager
                    )
                }
            }
            return
        }
        when (userInfo.familyStatus) {
            JoinFamilyStatus.STATUS_NOT_JOIN -> {
                // When isApplyFamily returns true for this room, the user is taken into the room
                // instead of sending a second application.
                if (UserManager.isApplyFamily(data.roomId)) {
                    SoloLive.getInstance()
                        .changeRoomByID(this@FamilyRecruitListActivity, data.roomId, true)
                    { code, msg ->
                        if (code == CodeOuterClass.Code.ErrorCode.FAMILY_HAS_BEEN_DISSOLVED) {
                            DialogManager.showSLTipDialog(
                                msg,
                                getString(R.string.sl_i_know),
                                supportFragmentManager
                            )
                        }
                    }
                } else {
                    val request =
                        Family.ApplyJoinFamilyRequest.newBuilder()
                            .setRoomId(data.roomId)
                            .build()

                    // After a successful application, the user info is refreshed first, and
                    // initData then reloads the list from page 0.
                    NetWorkManager.getInstance()
                        .sentRequest(ApiUrl.ROOM_FAMILY_APPLY_JOIN,
                            request.toByteArray(),
                            success = {
                            UserManager.refreshUserInfo {
                                initData()
                            }
                            },
                            error = { code, msg, _ ->
                                if (code == CodeOuterClass.Code.ErrorCode.JOIN_FAMILY_ERROR) {
                                    // Only JOIN_FAMILY_ERROR shows its message in a dialog; other
                                    // application errors end without visible feedback.
                                    DialogManager.showSLTipDialog(
                                        msg,
                                        getString(R.string.sl_i_know),
                                        supportFragmentManager
                                    )
                                }
                            }

                        )
                }

            }
            else -> {
                // Every family status other than STATUS_NOT_JOIN enters the room, with the same
                // dissolved-family dialog as the other room changes.
                SoloLive.getInstance()
                    .changeRoomByID(this@FamilyRecruitListActivity, data.roomId, true)
                { code, msg ->
                    if (code == CodeOuterClass.Code.ErrorCode.FAMILY_HAS_BEEN_DISSOLVED) {
                        DialogManager.showSLTipDialog(
                            msg,
                            getString(R.string.sl_i_know),
                            supportFragmentManager
                        )
                    }
                }
            }
        }
    }
}
