/*
 * Shows one user's works as a paged list and plays their audio one item at a time. onRefresh
 * resets the page counter and reloads the first page, and onLoadMore requests the next page, then
 * restores a saved scroll position. The companion cPosition marks the row being played. Play taps,
 * player callbacks, pause and destroy all update or clear it and redraw the adapter. When a clip
 * is prepared while the room was audible, RoomManager.changeVOICE is called; onComplete calls it
 * again once the room volume reads zero or below.
 */
package com.pelmetra.core.personal.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentGiftwallBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.personal.adapter.WorksListAdapter
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.audioplayer.AudioPlayer
import com.pelmetra.core.util.audioplayer.OnAudioPlayerListener
import xuwu.solo.dynamic.Work
import xuwu.solo.enums.Enum

/**
 *    @Description:作品Fragment
 */
class WorksListFragment(var userID: Int?=null) : SLSimpleFragment<SlFragmentGiftwallBinding>(), OnRefreshListener,
    OnLoadMoreListener, OnAudioPlayerListener, WorksListAdapter.OnWorkItemClickListener {
    companion object {
        /**
         * Index of the row whose audio is playing, or -1 for none. Because it lives in the
         * companion, every instance of this fragment shares it.
         */
        var cPosition = -1
    }

    private var lastOffset: Int? = null
    private var lastPosition: Int? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private val worksAdapter by lazy {
        WorksListAdapter(this)
    }
    /**
     * Next page to request. Each successful response increments it, even an empty one: after a
     * refresh loads page 0 it is 1, and the next load-more asks for page 1.
     */
    private var wPage = 0
    private var isRoomVoiceMute: Boolean = false

    override fun initView() {
        // Captured once when the view is built; a volume of 0 or less counts as muted. While it is
        // true, onPrepared and onComplete never call changeVOICE.
        isRoomVoiceMute = RoomManager.getInstance(requireContext()).fetchVolume() <= 0
        binding?.slRefreshlayout?.setOnRefreshListener(this)
        binding?.slRefreshlayout?.setOnLoadMoreListener(this)
        binding?.slRefreshheader?.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager?.orientation = RecyclerView.VERTICAL
        binding?.slRefreshrv?.layoutManager = linearLayoutManager
        binding?.slRefreshrv?.adapter = worksAdapter
    }

    override fun initData() {
        // autoRefresh goes through the listener set in initView, so initView must run before this.
        AudioPlayer.getInstance().addOnAudioPlayerListener(this)
        binding?.slRefreshlayout?.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Without a user no request is sent and the refresh is finished with no more data.
        if(userID==null){
            binding?.slRefreshlayout?.finishRefreshWithNoMoreData()
            return
        }
        // A refresh always restarts from page 0, whatever was loaded before.
        wPage = 0
        val request =
            Work.WorkListRequest.newBuilder()
                .setType(Enum.DynamicEnum.SearchWhere.SOME_ONE)
                .setUserId(userID!!).setPage(wPage).setLimit(10).build()
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.WORK_LIST, request.toByteArray(), { input ->
                val data = Work.WorkListResponse.parseFrom(input).data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())
                // Passes true here and false in onLoadMore, so the first page and later pages are
                // handed to the adapter differently.
                worksAdapter.setDataItems(data.listList.asArrayList(), true)
                wPage++
                if (data.listList.isEmpty()) {
                    // An empty first page means there is nothing to load, so the layout is marked
                    // as having no more data.
                    binding?.slRefreshlayout?.finishRefreshWithNoMoreData()
                } else {
                    binding?.slRefreshlayout?.finishRefresh()
                }
                // The empty view shows only when the first page has no items; later pages never
                // change it.
                binding?.slEmpty?.visibility =
                    if (data?.listList.isNullOrEmpty()) View.VISIBLE else View.GONE
            }, { errorCode, des, httpCode ->
                binding?.slRefreshlayout?.finishRefreshWithNoMoreData()
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if(userID==null){
            return
        }
        val request =
            Work.WorkListRequest.newBuilder()
                .setType(Enum.DynamicEnum.SearchWhere.SOME_ONE)
                .setUserId(userID!!).setPage(wPage).setLimit(10).build()
        SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(request).toString())
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.WORK_LIST, request.toByteArray(), { input ->
                val data = Work.WorkListResponse.parseFrom(input).data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())
                worksAdapter.setDataItems(data.listList.asArrayList(), false)
                wPage++
                if (data.listList.isEmpty()) {
                    binding?.slRefreshlayout?.finishLoadMoreWithNoMoreData()
                } else {
                    binding?.slRefreshlayout?.finishLoadMore()
                }
                // Runs after the new items are handed over, so the list returns to the saved row
                // and offset instead of jumping.
                scrollToPositionWithOffset()
            }, { errorCode, des, httpCode ->
                binding?.slRefreshlayout?.finishLoadMore(false)
                scrollToPositionWithOffset()
            })
    }

    private fun scrollToPositionWithOffset() {
        // Scrolls only when both a row and an offset have been saved.
        if (lastOffset != null && lastPosition != null) {
            linearLayoutManager?.scrollToPositionWithOffset(
                lastPosition!!,
                lastOffset!!
            )
        }
    }


    override fun onClickPlaybtn(itemPosition: Int, video: String) {
        // Tapping the row that is already playing pauses it, clears the mark and lets onComplete
        // decide whether to call changeVOICE.
        if (cPosition == itemPosition) {
            AudioPlayer.getInstance().pause()
            cPosition = -1
            worksAdapter.notifyDataSetChanged()
            onComplete()
        } else {
            // Re-registers this fragment as listener before playing, because onDestroyView
            // registers null.
            AudioPlayer.getInstance().addOnAudioPlayerListener(this)
            AudioPlayer.getInstance().play(video)
            // Set right after play(), so when onPrepared fires, notifyItemChanged targets this
            // row.
            cPosition = itemPosition
            worksAdapter.notifyDataSetChanged()
        }
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        AudioPlayer.getInstance().stop()
        // onComplete runs only if something was playing, but playback is stopped and the mark
        // cleared in every case.
        if (cPosition != -1) {
            onComplete()
        }
        cPosition = -1
        worksAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AudioPlayer.getInstance().stop()
        AudioPlayer.getInstance().release()
        AudioPlayer.getInstance().addOnAudioPlayerListener(null)
    }

    override fun onPrepared() {
        // Playback starts only after preparation; only the playing row is redrawn.
        AudioPlayer.getInstance().start()
        worksAdapter.notifyItemChanged(cPosition)
        // Calls changeVOICE only if the room was audible when the view was built and its volume is
        // still above zero.
        if (!isRoomVoiceMute && RoomManager.getInstance(requireContext()).fetchVolume() > 0) {
            RoomManager.getInstance(requireContext()).changeVOICE {

            }
        }
    }

    override fun onError() {
        toast(requireContext(), getString(R.string.sl_audioresource_warring))
        // A failed clip clears the mark so no row stays shown as playing.
        cPosition = -1
        worksAdapter.notifyDataSetChanged()
    }

    override fun onCompletion() {
        cPosition = -1
        worksAdapter.notifyDataSetChanged()
    }

    override fun onComplete() {
        // The reverse of onPrepared: calls changeVOICE only when the room was audible at start but
        // now reads zero or below.
        if (!isRoomVoiceMute && RoomManager.getInstance(requireContext()).fetchVolume() <= 0) {
            RoomManager.getInstance(requireContext()).changeVOICE {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the adapter's timers, then runs onComplete as a last chance to call changeVOICE.
        worksAdapter.cancelAllTimers()
        onComplete()
    }
}
