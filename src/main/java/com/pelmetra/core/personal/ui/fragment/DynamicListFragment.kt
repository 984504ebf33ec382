/*
 * Shows a paged, pull-to-refresh list of one user's posts, fetched with protobuf requests, and
 * moves a single VideoView between rows. The player is placed into whichever row's player
 * container is playing. Refresh resets paging and fills the adapter. Load-more requests the next
 * page and then jumps back to the scroll position that a scroll listener recorded. Autoplay runs
 * when scrolling settles, and a row leaving the window releases the player unless it is full
 * screen. mCurPos and mLastPos track the playing row and are shared by playback, the click
 * handlers, pause/resume and the restore that runs in onStart.
 */
package com.pelmetra.core.personal.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlFragmentGiftwallBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.personal.adapter.DynamicListAdapter
import com.pelmetra.core.personal.ui.activity.DynamicDetailsActivity
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.NetWorkUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.removeViewFormParent
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.videoview.controller.PortraitWhenFullScreenController
import com.pelmetra.core.widget.videoview.player.AbstractPlayer
import com.pelmetra.core.widget.videoview.player.VideoView
import com.pelmetra.core.widget.videoview.player.VideoViewManager
import com.pelmetra.core.widget.videoview.stateview.CompleteView
import com.pelmetra.core.widget.videoview.stateview.ErrorView
import com.pelmetra.core.widget.videoview.stateview.GestureView
import com.pelmetra.core.widget.videoview.stateview.TitleView
import xuwu.solo.dynamic.Dynamic
import xuwu.solo.enums.Enum

/**
 * Lists one user's dynamics (SOME_ONE query for userID); a single shared VideoView is moved into
 * whichever row is playing. With userID null, refresh finishes at once with no more data and
 * load-more does nothing.
 */
class DynamicListFragment(var userID: Int? = null) :
    SLSimpleFragment<SlFragmentGiftwallBinding>(), OnRefreshListener,
    OnLoadMoreListener, DynamicListAdapter.OnDynamicItemClickListener {

    /**
     * Lazy, because requireContext only works once the fragment is attached; the fragment passes
     * itself as the adapter's click listener.
     */
    private val dynamicAdapter: DynamicListAdapter by lazy {
        DynamicListAdapter(requireContext(), this, true)
    }

    /**
     * Set in initView; used to find a row's view by adapter position and to restore the scroll
     * position after load-more.
     */
    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Pixel top of the first child and its adapter position, recorded by the listener added in
     * initData; both stay null until the first scroll state change, and then
     * scrollToPositionWithOffset does nothing.
     */
    private var lastOffset: Int? = null
    private var lastPosition: Int? = null
    /**
     * Next page to request. Refresh resets it to 0 and every successful response increments it,
     * even an empty one: after a refresh dPage is 1, so the first load-more asks for page 1.
     */
    var dPage = 0

    override fun initView() {
        // Captured once: true when the room volume was already zero at view creation, in which
        // case the full-screen handlers never toggle the room voice.
        isRoomVoiceMute = RoomManager.getInstance(requireContext()).fetchVolume() <= 0
        initVideoView()
        binding?.slRefreshlayout!!.setOnRefreshListener(this)
        binding?.slRefreshlayout!!.setOnLoadMoreListener(this)
        binding?.slRefreshheader!!.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        linearLayoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.VERTICAL }
        binding?.slRefreshrv!!.adapter = dynamicAdapter
        binding?.slRefreshrv!!.layoutManager = linearLayoutManager
        binding?.slRefreshrv?.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            // When a row scrolls out of the window and its container's first child is the shared
            // player, playback is released; full-screen playback is left running.
            override fun onChildViewDetachedFromWindow(view: View) {
                val mFullScreenPlayer = mVideoView ?: return
                val parent = view.findViewById<FrameLayout>(R.id.sl_player_container)
                val detachedView = parent.getChildAt(0) ?: return
                if (detachedView === mFullScreenPlayer) {
                    if (!mFullScreenPlayer.isFullScreen()) {
                        releaseVideoView()
                    }
                }
            }
        })
        binding?.slRefreshrv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Autoplay is checked only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView)
                }
            }

            private fun autoPlayVideo(view: RecyclerView?) {
                if (view == null) {
                    return
                }
                // Walks the attached children in child index order and stops at the first fully
                // visible video row.
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i) ?: continue
                    // Relies on the adapter storing each row's ViewHolder in the item view's tag;
                    // itemPosition is used as the index into itemDatas.
                    val viewHolder = child.tag as DynamicListAdapter.ViewHolder
                    val list = dynamicAdapter.itemDatas!![viewHolder.itemPosition]
                    val video = (list as Dynamic.DynamicResponseDataList).video
                    // A row without video releases the player only if it is the row marked as
                    // playing, so a text row passing by does not restart the playing video.
                    if (isNullOrEmptyOrBlank(video)) {
                        if (viewHolder.itemPosition == mCurPos) {
                            releaseVideoView()
                        }
                    } else {
                        // getLocalVisibleRect fills in the visible part of the container in its
                        // own coordinates. For a 300 px container with 50 px clipped at the top,
                        // the rect top is 50, so the row is skipped.
                        val rect = Rect()
                        viewHolder.playerContainer?.getLocalVisibleRect(rect)
                        val videoHeight = viewHolder.playerContainer?.height
                        // play the first item whose player is fully visible
                        if (rect.top == 0 && videoHeight != null && rect.bottom == videoHeight) {
                            // playByPosition returns at once if this row already plays or wifi is
                            // off.
                            playByPosition(viewHolder.itemPosition)
                            break
                        }
                    }
                }
            }

        })
    }

    /**
     * The one player shared by all rows. It is registered in VideoViewManager under "list" so that
     * restoreVideoView can fetch it back.
     */
    private var mVideoView: VideoView<AbstractPlayer>? = null
    private var mController: PortraitWhenFullScreenController? = null
    private var mCompleteView: CompleteView? = null
    private var mTitleView: TitleView? = null
    /**
     * Adapter position of the row holding the playing player, or -1 when none.
     */
    private var mCurPos = -1
    /**
     * Starts at -1; it receives mCurPos when the player reports idle and is what onFragmentResume
     * replays.
     */
    private var mLastPos = mCurPos
    private var isRoomVoiceMute = false

    @SuppressLint("RestrictedApi")
    private fun initVideoView() {
        mVideoView = VideoView(requireContext())
        mVideoView!!.setOnStateChangeListener(object :
            VideoView.SimpleOnStateChangeListener() {
            // Entering full screen unmutes the video and, if the room voice was on at start and
            // still has volume, toggles it via changeVOICE. Returning to normal mutes the video
            // and toggles the room voice back when its volume is now zero.
            override fun onPlayerStateChanged(playerState: Int) {
                // 11: full screen, 10: normal
                if (playerState == 11) {
                    if (mVideoView != null) {
                        mVideoView!!.setMute(false)
                    }
                    if (!isRoomVoiceMute) {
                        if (RoomManager.getInstance(requireContext()).fetchVolume() > 0) {
                            RoomManager.getInstance(requireContext()).changeVOICE { }
                        }
                    }
                } else if (playerState == 10) {
                    if (mVideoView != null) {
                        mVideoView!!.setMute(true)
                    }
                    if (!isRoomVoiceMute) {
                        if (RoomManager.getInstance(requireContext()).fetchVolume() <= 0) {
                            RoomManager.getInstance(requireContext()).changeVOICE { }
                        }
                    }
                }
            }

            override fun onPlayStateChanged(playState: Int) {
                // 0: idle
                if (playState == 0) {
                    if (mVideoView != null)
                        // removeViewFormParent is read only for its side effect of detaching the
                        // view.
                        mVideoView!!.removeViewFormParent
                    mLastPos = mCurPos
                    mCurPos = -1
                }
            }
        })
        // The error, complete, title and gesture components are shared by every row; the
        // row-specific prepare view is added later, when the player is placed in a row.
        mController = PortraitWhenFullScreenController(requireContext())
        mController?.addControlComponent(ErrorView(activity))
        mCompleteView = CompleteView(requireContext())
        mController?.addControlComponent(mCompleteView!!)
        mTitleView = TitleView(requireContext())
        mController?.addControlComponent(mTitleView!!)
        mController?.addControlComponent(GestureView(requireContext()))
        // Videos loop and request audio focus; the controller may follow device orientation.
        mVideoView?.setLooping(true)
        mVideoView?.setEnableAudioFocus(true)
        mController?.setEnableOrientation(true)
        mVideoView?.setVideoController(mController)
        VideoViewManager.instance().add(mVideoView, "list")
    }

    /**
     * Stops playback, leaves full screen, forces portrait and clears mCurPos. Callers are the
     * detach listener, row switches, pause and onDestroy.
     */
    private fun releaseVideoView() {
        if (mVideoView != null) {
            mVideoView!!.release()
            if (mVideoView!!.isFullScreen()) {
                mVideoView!!.stopFullScreen()
            }

        }
        // The activity null check comes first because requireActivity throws once the fragment is
        // detached.
        if (activity != null && requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurPos = -1
    }

    /**
     * Plays only on wifi and only if the row differs from the current one. Any previous playback
     * is released before the new URL is set; mCurPos is updated only after the player was placed
     * in the row and started.
     */
    internal fun playByPosition(position: Int) {
        try {
            if (mCurPos == position) return
            if (!NetWorkUtil.isWifiConnected(requireContext())) return
            if (mCurPos == -1 || mCurPos != position) {
                releaseVideoView()
            }
            // An index outside itemDatas or a failed cast throws here and is swallowed by the
            // catch below.
            val data = dynamicAdapter.itemDatas!![position] as Dynamic.DynamicResponseDataList? ?: return

            mVideoView?.setUrl(data.video)
            // If the row is not laid out, the URL stays set but nothing starts and mCurPos stays
            // -1.
            if (!putPlayerInRow(position)) return
            mVideoView?.start()
            mCurPos = position
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Moves the shared player into [position]'s row; false when that row is not laid out. */
    private fun putPlayerInRow(position: Int): Boolean {
        // findViewByPosition returns null for rows that are not currently laid out.
        val itemView = linearLayoutManager?.findViewByPosition(position) ?: return false
        val viewHolder = itemView.tag as DynamicListAdapter.ViewHolder
        // Adds this row's videoPrepare view to the controller so the row's own prepare view is
        // used.
        mController?.addControlComponent(viewHolder.videoPrepare, true)
        mVideoView?.removeViewFormParent
        // Index 0 makes the player the container's first child, which is what the detach listener
        // checks with getChildAt(0).
        viewHolder.playerContainer?.addView(mVideoView, 0)
        return true
    }

    override fun initData() {
        // autoRefresh triggers onRefresh, which loads the first page.
        binding?.slRefreshlayout?.autoRefresh()
        // This second scroll listener records the first child's top offset and adapter position on
        // every scroll state change, for use after load-more.
        binding?.slRefreshrv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val childAt = linearLayoutManager?.getChildAt(0)
                lastOffset = childAt?.top

                // Null when the list has no children.
                lastPosition = childAt?.run { linearLayoutManager?.getPosition(this) }
            }
        })
    }

    /**
     * Requests page 0 with 10 items. On success the adapter gets the page and dPage becomes 1. An
     * empty page ends the refresh with no more data and shows the empty view.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (userID == null) {
            binding?.slRefreshlayout?.finishRefreshWithNoMoreData()
            return
        }
        dPage = 0
        val request = Dynamic.DynamicRequest.newBuilder()
            .setType(Enum.DynamicEnum.SearchWhere.SOME_ONE).setUserId(userID!!)
            .setPage(dPage)
            .setLimit(10).build()
        // The first lambda handles the parsed response; the trailing three-argument lambda is the
        // failure path, which ends the refresh with no more data.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.DYNAMIC_LIST,
            request.toByteArray(),
            { inputStream ->
                val dynamicResponse = Dynamic.DynamicResponse.parseFrom(inputStream)
                val dynamicPageInfo = dynamicResponse.data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(dynamicPageInfo).toString())
                // The first page is passed with true, while onLoadMore passes false for later
                // pages.
                dynamicAdapter.setItemDatas(
                    true,
                    asArrayList(dynamicPageInfo.listList)
                )
                dPage++
                if (dynamicPageInfo.listList.isEmpty()) {
                    binding?.slRefreshlayout?.finishRefreshWithNoMoreData()
                } else {
                    binding?.slRefreshlayout?.finishRefresh()
                    // Row 0 autoplays only if the first item has a video. The 500 ms delay gives
                    // the new rows time to be laid out, since putPlayerInRow needs row 0 on
                    // screen.
                    binding?.slRefreshrv?.postDelayed({
                        val item0 = dynamicPageInfo.listList[0]
                        val video = item0.video
                        if (isNotEmptyOrBlank(video)) {
                            playByPosition(0)
                        }
                    }, 500)
                }

                // The empty view is visible only when the first page came back empty.
                binding!!.slEmpty.visibility =
                    if (dynamicPageInfo.listList.isNotEmpty()) View.GONE
                    else View.VISIBLE
            }
        ) { _, _, _ -> binding?.slRefreshlayout?.finishRefreshWithNoMoreData() }
    }

    /**
     * Returns without finishing the load-more when no user is set. Otherwise it requests page
     * dPage with 10 items.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        userID ?: return
        val request = Dynamic.DynamicRequest.newBuilder()
            .setType(Enum.DynamicEnum.SearchWhere.SOME_ONE).setUserId(userID!!)
            .setPage(dPage)
            .setLimit(10)
            .build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.DYNAMIC_LIST,
            request.toByteArray(),
            { inputStream ->
                val dynamicResponse = Dynamic.DynamicResponse.parseFrom(inputStream)
                val dynamicPageInfo = dynamicResponse.data
                dynamicAdapter.setItemDatas(
                    false,
                    asArrayList(dynamicPageInfo.listList)
                )
                dPage++
                if (dynamicPageInfo.listList.isEmpty()) {
                    binding?.slRefreshlayout?.finishLoadMoreWithNoMoreData()
                } else {
                    binding?.slRefreshlayout?.finishLoadMore()
                }
                // Both the success and failure paths jump back to the last recorded scroll
                // position.
                scrollToPositionWithOffset()
            }
        ) { _, _, _ ->
            binding?.slRefreshlayout?.finishLoadMore(false)
            scrollToPositionWithOffset()
        }
    }

    /**
     * Only acts when both the offset and the position have been recorded.
     */
    private fun scrollToPositionWithOffset() {
        if (lastOffset != null && lastPosition != null) {
            linearLayoutManager?.scrollToPositionWithOffset(lastPosition!!, lastOffset!!)
        }
    }

    /**
     * Tapping a row's player area releases any other row's playback. For a video row it starts
     * playback here unless the player is already playing, then switches to full screen. Unlike
     * autoplay, this path does not require wifi.
     */
    override fun clickPlayerConyainer(mPosition: Int) {
        if (mCurPos != mPosition) {
            releaseVideoView()
        }
        val data = dynamicAdapter.itemDatas!![mPosition] as Dynamic.DynamicResponseDataList
        if (isNotEmptyOrBlank(data.video)) {
            mVideoView?.let {
                // When the tapped row is the one already playing, the release above was skipped,
                // so playback continues into full screen without restarting.
                if (!it.isPlaying) {
                    it.setUrl(data.video)
                    putPlayerInRow(mPosition)
                    it.start()
                    mCurPos = mPosition
                }
                it.startFullScreen()
                // When the isReopen preference is set and wifi is off, the mobile-network tip is
                // shown once and the preference is cleared so it is not shown again.
                if (SLPreference.isReopen()) {
                    if (!NetWorkUtil.isWifiConnected(requireContext())) {
                        toast(requireContext(), getString(R.string.sl_mobile_network_tip))
                        SLPreference.saveIsReopen(false)
                    }
                }
            }
        }
    }

    /**
     * Opens a post's detail screen. The fragment starts DynamicDetailsActivity itself only when an
     * event handler exists and doJump2DynamicPage returns false; with no handler, nothing opens.
     */
    override fun onItemClick(mPosition: Int) {
        val data = dynamicAdapter.itemDatas!![mPosition] as Dynamic.DynamicResponseDataList
        if (isNullOrEmptyOrBlank(data.video)) {
            // Rows without a video stop any playback and open details with seamless play off and
            // no URL.
            releaseVideoView()
            val eventHandler = SoloLive.getInstance().soloEventHandler
            if (eventHandler != null
                && !eventHandler.doJump2DynamicPage(data.id)
            ) {
                LauncherHelper.startActivity(
                    requireContext(),
                    DynamicDetailsActivity::class.java,
                    Bundle().apply {
                        putInt("bundle_id", data.id)
                        putBoolean(
                            "bundle_seamless_play",
                            false
                        )
                    }
                )

            }
        } else {
            val eventHandler = SoloLive.getInstance().soloEventHandler
            if (eventHandler != null && !eventHandler.doJump2DynamicPage(
                    data.id
                )
            ) {
                val intent = Intent()
                intent.setClass(requireContext(), DynamicDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("bundle_id", data.id)
                // The row that is already playing asks the detail screen for seamless play and
                // passes no URL.
                if (mCurPos == mPosition) {
                    bundle.putBoolean(
                        "bundle_seamless_play",
                        true
                    )
                } else {
                    // Any other row stops the player, resets the controller to the idle state and
                    // passes the video URL instead.
                    mVideoView?.release()
                    mController?.setPlayState(0)
                    bundle.putBoolean(
                        "bundle_seamless_play",
                        false
                    )
                    bundle.putString("bundle_url", data.video)
                    // mCurPos points at the opened row so that restoreVideoView targets it when
                    // the fragment starts again.
                    mCurPos = mPosition
                }
                intent.putExtra("bundle", bundle)
                val currentPlayer =
                    linearLayoutManager?.findViewByPosition(mPosition)?.findViewById<FrameLayout>(
                        R.id.sl_player_container
                    )
                // The activity starts only when the row's player container is on screen, because
                // it is the shared element named "player_container".
                if (currentPlayer != null) {
                    val optionsCompat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            requireActivity(), currentPlayer, "player_container"
                        )
                    ActivityCompat.startActivity(
                        requireContext(),
                        intent,
                        optionsCompat.toBundle()
                    )
                }
            }

        }
    }

    //停止播放
    override fun onFragmentPause() {
        super.onFragmentPause()
        // Leaving the fragment always releases playback; mLastPos keeps the row to resume.
        releaseVideoView()
    }

    //切回播放
    override fun onFragmentResume() {
        super.onFragmentResume()
        // Resume replays mLastPos, still subject to playByPosition's wifi and same-row checks.
        if (mLastPos == -1) return
        playByPosition(mLastPos)
    }

    /**
     * restoreVideoView runs exactly once here: through addTransitionListener when the activity has
     * a shared-element exit transition on API 21 and later, otherwise directly.
     */
    public override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (addTransitionListener()) return
        }
        restoreVideoView()
    }

    /**
     * Returns true after attaching the listener and restoring the player. The listener only
     * removes itself when the transition ends or is cancelled.
     */
    private fun addTransitionListener(): Boolean {
        val transition = activity?.window?.sharedElementExitTransition
        if (transition != null) {
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    transition.removeListener(this)
                }

                override fun onTransitionResume(transition: Transition) {

                }

                override fun onTransitionPause(transition: Transition) {

                }

                override fun onTransitionCancel(transition: Transition) {
                    transition.removeListener(this)
                }

                override fun onTransitionStart(transition: Transition) {

                }
            })
            restoreVideoView()
            return true
        }
        return false
    }


    /**
     * Puts the player back into the mCurPos row; it returns early when that row is not laid out,
     * including when mCurPos is -1. It fetches the player from VideoViewManager and re-adds the
     * row's prepare view. The controller is synced to the player's current play and player states,
     * and it is reattached to the player after 1000 ms.
     */
    private fun restoreVideoView() {
        val itemView = linearLayoutManager?.findViewByPosition(mCurPos) ?: return
        val viewHolder = itemView.tag as DynamicListAdapter.ViewHolder
        mVideoView = VideoViewManager.instance().get("list") as VideoView<AbstractPlayer>?
        mVideoView?.removeViewFormParent
        viewHolder.playerContainer?.addView(mVideoView, 0)
        mController?.addControlComponent(viewHolder.videoPrepare, true)
        mVideoView?.let {
            mController?.setPlayState(it.currentPlayState)
            mController?.setPlayerState(it.currentPlayerState)
        }
        binding?.slRefreshrv!!.postDelayed({ mVideoView?.setVideoController(mController) }, 1000)

    }

    /**
     * A recreated fragment gets the no-argument constructor, so userID is null. It is then read
     * back from the saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (userID == null && savedInstanceState?.containsKey("dynamic_user_id") == true) {
            userID = savedInstanceState.getInt("dynamic_user_id")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved when no user is set.
        userID?.let { outState.putInt("dynamic_user_id", it) }
    }

    override fun onDestroy() {
        // Releases the shared player and restores portrait before the base teardown.
        releaseVideoView()
        super.onDestroy()
    }

}
