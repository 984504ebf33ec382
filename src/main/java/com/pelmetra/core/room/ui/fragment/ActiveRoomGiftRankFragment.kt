/*
 * Shows a room's weekly contribution gift ranking as a paged list with pull-to-refresh and
 * load-more, plus a header row with the current user's own rank. initView wires the refresh
 * layout, list and adapter. initData starts an automatic refresh and, separately, requests the
 * user's own rank for the header. rPage is shared by onRefresh and onLoadMore: refresh resets it
 * to 0, and each non-empty page moves it forward. The scroll listener records the first visible
 * row so that load-more can restore the position after appending, and tapping a row or the
 * own-rank header opens a profile and asks the listener to dismiss.
 */
package com.pelmetra.core.room.ui.fragment

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlFragmentActiveroomgiftrankBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.adapter.RoomGiftRankManager
import com.pelmetra.core.room.listener.OnActiveRoomRankListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick

import xuwu.solo.room.Room

class ActiveRoomGiftRankFragment(var listener: OnActiveRoomRankListener? = null) : SLSimpleFragment<SlFragmentActiveroomgiftrankBinding>(),
    OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * Next page to request. After a refresh that loads page 0 it becomes 1, and a following
     * load-more asks for page 1 and leaves it at 2. It does not change on empty or failed
     * responses.
     */
    private var rPage: Int = 0
    /**
     * Together with lastPosition this is null until the first scroll state change, and also when
     * no child is laid out; scrollToPositionWithOffset does nothing in that case.
     */
    private var lastOffset: Int? = null
    private var lastPosition: Int? = null

    private val linearLayoutManager by lazy {
        LinearLayoutManager(mContext)
    }

    private val rankAdapter by lazy {
        BaseItemAdapter()
    }

    override fun initView() {
        activity?.let {
            // Runs only while the fragment is attached to an activity; onClick then handles both
            // views.
            setViewClick(it, this, binding.slOnranklistbtnArgr, binding.slMyrankinfoAgr)
        }

        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)

        binding.slRefresh.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )

        val recyclerView = binding.slRefresh.slRefreshrv

        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = rankAdapter

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The first attached child is the topmost visible row, and its top is negative
                // when the row is partly scrolled off the screen.
                val firstChildView = linearLayoutManager?.getChildAt(0)
                lastOffset = firstChildView?.top
                lastPosition = firstChildView?.let { linearLayoutManager?.getPosition(it)!! }
            }
        })

        rankAdapter?.run {
            // Rank entries are drawn by RoomGiftRankManager; the adapter needs this mapping before
            // data arrives.
            register(
                Room.RankResponseDataList::class.java,
                RoomGiftRankManager()
            )

            showStateViewHelper(
                binding.slRefresh.slRefreshrv,
                EmptyItemState()
            )

            // A tapped row opens that user's profile, and then the listener is told to dismiss.
            setOnItemClickListener { viewHolder ->
                val rankInfo = viewHolder?.itemData as Room.RankResponseDataList
                rankInfo?.let {
                    SoloLive.getInstance()
                        .launcherPersonalInfoActivity(mContext, it.userId)
                }
                listener?.onDissmis()
            }
        }
    }

    override fun initData() {
        // autoRefresh ends up in onRefresh through the listener set in initView, so the first list
        // page is loaded from here.
        binding.slRefresh.slRefreshlayout.autoRefresh()

        // This header request is independent of the list. Like the list requests, it is skipped
        // when sLContext is null.
        SoloLive.getInstance().sLContext?.let {
            xuwu.solo.room.Room.UserRankInfoRequest.newBuilder().run {

                // Uses the same WEEK and CONTRIBUTE settings as the list requests, so the header
                // matches the list.
                timeType = xuwu.solo.enums.Enum.CommonEnum.RankTimeType.WEEK
                attrType = xuwu.solo.enums.Enum.CommonEnum.RankAttrType.CONTRIBUTE
                // Falls back to room 0 when RoomManager has no room ID.
                roomId = RoomManager.getInstance(it).getRoomID() ?: 0

                val request = build()
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.ROOM_USER_RANK_INFO, request.toByteArray(), { inputStream ->
                        val data = Room.UserRankInfoResponse.parseFrom(inputStream).data
                        SLLogger.kklog("RANKUSERRANKINFO:${NetWorkManager.getInstance().jsonFormat(data)}")
                        // Any exception while filling the header views is printed and ignored, so
                        // the rest of the header may stay unfilled.
                        try {
                            GlideUtil.loadAvatar(
                                mContext,
                                binding.slMyrank.slAvatarRgr,
                                data.avatar
                            )

                            // MALE gets one border colour, and every other gender value gets the
                            // other.
                            binding.slMyrank.slAvatarRgr.setBorderColor(
                                ContextCompat.getColor(
                                    mContext,
                                    if (data.gender == xuwu.solo.enums.Enum.CommonEnum.GenderType.MALE)
                                        R.color.color_90BFFF
                                    else
                                        R.color.color_FF9CC1
                                )
                            )

                            binding.slMyrank.slNameRgr.text = data.nickname
                            // The contribution value is inserted as text into the localized format
                            // string.
                            binding.slMyrank.slContributionRgr.text =
                                String.format(
                                    getString(R.string.sl_roomgiftcontribution),
                                    data.value.toString()
                                )

                            // A rankId of 0 means the user is not ranked: the number shows "-" and
                            // the button to the rank list appears. For rankId 5 the header shows
                            // "5" and the button is hidden.
                            if (data.rankId == 0) {
                                binding.slOnranklistbtnArgr.visibility = View.VISIBLE
                                binding.slMyrank.slRanknumRgr.text = "-"
                            } else {
                                binding.slMyrank.slRanknumRgr.text = data.rankId.toString()
                                binding.slOnranklistbtnArgr.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, { _, _, _ -> })
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        SoloLive.getInstance().sLContext?.let {
            // Reset before building the request, so a refresh always asks for page 0.
            rPage = 0
            xuwu.solo.room.Room.RankRequest.newBuilder().run {
                timeType = xuwu.solo.enums.Enum.CommonEnum.RankTimeType.WEEK
                attrType = xuwu.solo.enums.Enum.CommonEnum.RankAttrType.CONTRIBUTE
                roomId = RoomManager.getInstance(it).getRoomID() ?: 0
                page = rPage
                // Page size is 20 for both refresh and load-more.
                limit = 20

                val request = build()
                SLLogger.kklog("onRefresh:${NetWorkManager.getInstance().jsonFormat(request)}")
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.ROOMRANK, request.toByteArray(), { inputStream ->
                        val data = Room.RankResponse.parseFrom(inputStream).data
                        SLLogger.kklog("onRefresh:${NetWorkManager.getInstance().jsonFormat(data)}")
                        // Replaces all items even when the list is empty, so an empty response
                        // clears what was shown.
                        rankAdapter?.setDataItems(data.listList.asArrayList())
                        try {
                            // A non-empty page finishes the refresh and advances rPage; an empty
                            // one marks no more data so load-more stops.
                            if (data.listList.isNotEmpty()) {
                                refreshLayout.finishRefresh()
                                rPage++
                            } else {
                                refreshLayout.finishRefreshWithNoMoreData()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, { _, errMsg, _ ->
                        ExceptionHandle.toast(errMsg)
                        // On failure the error is shown as a toast and the layout is marked as
                        // having no more data.
                        refreshLayout.finishRefreshWithNoMoreData()
                    })
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        SoloLive.getInstance().sLContext?.let {
            xuwu.solo.room.Room.RankRequest.newBuilder().run {
                timeType = xuwu.solo.enums.Enum.CommonEnum.RankTimeType.WEEK
                attrType = xuwu.solo.enums.Enum.CommonEnum.RankAttrType.CONTRIBUTE
                roomId = RoomManager.getInstance(it).getRoomID() ?: 0
                // After a successful refresh this is 1, so load-more continues where refresh
                // stopped.
                page = rPage
                limit = 20

                val request = build()
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.ROOMRANK, request.toByteArray(), { inputStream ->
                        val data = Room.RankResponse.parseFrom(inputStream).data
                        try {
                            // Items are appended and rPage advanced only for a non-empty page; an
                            // empty page marks the end of the list.
                            if (data.listList.isNotEmpty()) {
                                rankAdapter?.addDataItems(data.listList.asArrayList())
                                refreshLayout.finishLoadMore()
                                // After appending, the list jumps back to the row recorded by the
                                // scroll listener, keeping the user's place.
                                rPage++
                                scrollToPositionWithOffset()
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, { _, errMsg, _ ->
                        ExceptionHandle.toast(errMsg)
                        // Marks this load as unsuccessful. rPage is unchanged, so the next
                        // load-more asks for the same page again.
                        binding.slRefresh.slRefreshlayout.finishLoadMore(false)
                    })
            }
        }
    }

    // Restores the scroll position recorded by the scroll listener.
    private fun scrollToPositionWithOffset() {
        // Both values are set together by the scroll listener, so they are either both present or
        // both absent.
        if (lastOffset != null && lastPosition != null) {
            linearLayoutManager?.scrollToPositionWithOffset(lastPosition!!, lastOffset!!)
        }
    }

    override fun onClick(v: View?) {
        // Dispatches on view id for the two views registered in initView.
        when (v?.id) {
            R.id.sl_onranklistbtn_argr -> {
                // This button is only visible when the user is unranked (rankId 0).
                listener?.onRankList()
            }
            R.id.sl_myrankinfo_agr -> {
                // Opens the current user's own profile using the stored user ID, then asks the
                // listener to dismiss.
                SoloLive.getInstance().launcherPersonalInfoActivity(mContext, SLPreference.fetchUserID())
                listener?.onDissmis()
            }
        }
    }
}
