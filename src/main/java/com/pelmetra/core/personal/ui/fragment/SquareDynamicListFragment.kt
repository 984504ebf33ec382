/*
 * Shows a paged list of dynamics in a pull-to-refresh layout and plays their videos through one
 * shared VideoView that is moved into whichever row's player container is fully visible when
 * scrolling stops. initView wires the refresh and load-more callbacks, the RecyclerView, a detach
 * listener that releases the player when its row leaves, and an autoplay scroll listener. initData
 * starts the first refresh and records the first visible row, which onLoadMore restores after each
 * page. mCurPos marks the row that holds the player (-1 for none). Item clicks open the details
 * screen with a shared-element transition, and onStart puts the player back into its row
 * afterwards.
 */
package com.pelmetra.core.personal.ui.fragment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlFragmentSquaredynamiclistBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.personal.adapter.DynamicListAdapter
import com.pelmetra.core.personal.ui.activity.DynamicDetailsActivity
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.ISoloEventHandler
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

import java.io.InputStream

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.dynamic.Dynamic.DynamicRequest
import xuwu.solo.dynamic.Dynamic.DynamicResponse
import xuwu.solo.dynamic.Dynamic.DynamicResponseData
import xuwu.solo.dynamic.Dynamic.DynamicResponseDataList
import xuwu.solo.enums.Enum.DynamicEnum

/**
 * 广场，动态列表fragment
 */
class SquareDynamicListFragment :
    SLSimpleFragment<SlFragmentSquaredynamiclistBinding>(),
    OnRefreshListener,
    OnLoadMoreListener,
    DynamicListAdapter.OnDynamicItemClickListener {
    // region 列表元素
    private val dynamicAdapter: DynamicListAdapter by lazy {
        // Created lazily so that requireContext is only called once the fragment is attached.
        DynamicListAdapter(requireContext(), this, false)
    }
    /**
     * Page index sent with each request. onRefresh resets it to 0, and every successful response
     * increments it, including an empty one.
     */
    private var dPage = 0
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Adapter position and top pixel offset of the first visible child. They are rewritten on
     * every scroll state change by the listener added in initData, and scrollToPositionWithOffset
     * uses them to restore the view after load-more.
     */
    private var lastPosition: Int? = null
    private var lastOffset: Int? = null
    // endregion
    // region videoplayer
    private var mVideoView: VideoView<AbstractPlayer>? = null
    private var mController: PortraitWhenFullScreenController? = null
    private var mCompleteView: CompleteView? = null
    private var mTitleView: TitleView? = null
    /**
     * Adapter position of the row holding the player, or -1. mLastPos receives a copy when the
     * play state drops to 0, and onFragmentResume replays that row.
     */
    private var mCurPos = -1
    private var mLastPos = mCurPos
    private var isRoomVoiceMute: Boolean = false // 房间是否静音
    // endregion

    // region initView 以及VideoView生命周期
    override fun initView() {
        // Read once, so the state listener below only calls changeVOICE when the room had sound at
        // the time the view was created.
        isRoomVoiceMute = RoomManager.getInstance(requireContext()).fetchVolume() <= 0
        initVideoView()
        binding!!.slRefreshlayout.setOnRefreshListener(this)
        binding!!.slRefreshlayout.setOnLoadMoreListener(this)
        binding!!.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        // 初始化recyclerview
        linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        binding!!.slRefreshrv.adapter = dynamicAdapter
        binding!!.slRefreshrv.layoutManager = linearLayoutManager
        // When a row scrolls off, the player is released only if it is that row's container's
        // first child and not fullscreen. A fullscreen video therefore keeps playing after its row
        // leaves the screen.
        binding?.slRefreshrv?.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                val player = mVideoView ?: return
                val playerContainer: FrameLayout =
                    view.findViewById(R.id.sl_player_container)
                val v = playerContainer.getChildAt(0)
                if (v != null && v === player && !player.isFullScreen()) {
                    releaseVideoView()
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
            }
        })
        // Autoplay: once the list stops scrolling, the first attached row with a video and a fully
        // visible container gets the player.
        binding?.slRefreshrv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滚动停止后自动播放
                    autoPlayVideo(recyclerView)
                }
            }

            private fun autoPlayVideo(view: RecyclerView?) {
                if (view == null) {
                    return
                }
                // Children are walked top to bottom and the loop stops at the first fully visible
                // video row. Example: attached rows 3, 4 and 5, where row 3 is text only, row 4's
                // container is clipped at the top and row 5's container is fully shown, gives
                // playByPosition(5).
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i) ?: continue
                    // The cast assumes each row view's tag is its DynamicListAdapter.ViewHolder.
                    // Any other tag throws ClassCastException.
                    val holder = child.tag as DynamicListAdapter.ViewHolder
                    val data = dynamicAdapter.itemDatas[holder.itemPosition]
                    if ((data as DynamicResponseDataList).video.isNullOrEmptyOrBlank()) {
                        // A text-only row that is marked as holding the player releases it, so no
                        // stale video stays attached.
                        if (holder.itemPosition == mCurPos) {
                            releaseVideoView()
                        }
                        continue
                    }
                    // getLocalVisibleRect reports the visible part in the container's own
                    // coordinates. A 300px container with 40px clipped above yields top=40 and is
                    // skipped. A null container leaves the rect at zero and the height null, so it
                    // never matches.
                    val rect = Rect()
                    holder.playerContainer?.getLocalVisibleRect(rect)
                    val height = holder.playerContainer?.height
                    // 播放器容器完整可见时播放
                    if (rect.top == 0 && rect.bottom == height) {
                        playByPosition(holder.itemPosition)
                        break
                    }
                }
            }
        })
    }

    /**
     * 初始化VideoView
     */
    private fun initVideoView() {
        // A single player serves the whole list. It is registered under "list" so restoreVideoView
        // can fetch the same instance again.
        mVideoView = VideoView(requireContext())
        mVideoView?.setOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {
            /**
             * 播放状态，0为播放未开始
             */
            override fun onPlayStateChanged(playState: Int) {
                // When playback returns to the not-started state, the player is detached from its
                // row and the position is moved into mLastPos before mCurPos is cleared.
                if (playState == 0) {
                    mVideoView?.let { it.removeViewFormParent }
                    mLastPos = mCurPos
                    mCurPos = -1
                }
            }

            /**
             * 播放器状态，10为普通模式，11为全屏模式
             */
            override fun onPlayerStateChanged(playerState: Int) {
                // List mode mutes the video and fullscreen unmutes it. changeVOICE on the room is
                // called only if the room had sound at initView: in list mode when the room volume
                // now reads 0 or less, in fullscreen when it reads above 0.
                when (playerState) {
                    10 -> {
                        mVideoView?.setMute(true)
                        if (!isRoomVoiceMute && RoomManager.getInstance(requireContext()).fetchVolume() <= 0) {
                            RoomManager.getInstance(requireContext()).changeVOICE { }
                        }
                    }

                    11 -> {
                        mVideoView?.setMute(false)
                        if (!isRoomVoiceMute && RoomManager.getInstance(requireContext()).fetchVolume() > 0) {
                            RoomManager.getInstance(requireContext()).changeVOICE { }
                        }
                    }
                }
            }
        })
        // The controller is built with error, complete, title and gesture components. Each row's
        // own preview view is added later, when the player is placed into that row.
        mController = PortraitWhenFullScreenController(requireContext())
        val errorView = ErrorView(activity)
        mController?.addControlComponent(errorView)
        mCompleteView = CompleteView(requireContext())
        mController?.addControlComponent(mCompleteView)
        mTitleView = TitleView(requireContext())
        mController?.addControlComponent(mTitleView)
        mController?.addControlComponent(GestureView(requireContext()))
        mVideoView?.setLooping(true)
        //设置音频焦点
        mVideoView?.setEnableAudioFocus(true)
        // 启用方向切换
        mController?.setEnableOrientation(true)
        mVideoView?.setVideoController(mController)
        VideoViewManager.instance().add(mVideoView, "list")
    }

    /**
     * 释放视频视图
     */
    private fun releaseVideoView() {
        // The player is released first and only then taken out of fullscreen. Portrait is then
        // forced, because the controller has orientation switching enabled. mCurPos is cleared so
        // a later playByPosition for the same row is not skipped, while mLastPos is left as it
        // was.
        mVideoView?.let {
            it.release() // 释放播放器
            if (it.isFullScreen()) { // 如果是全屏播放则退出全屏模式
                it.stopFullScreen()
            }
        }
        // 恢复竖屏
        activity?.let {
            if (it.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        mCurPos = -1
    }
    // endregion

    // region 播放相关

    /**
     * 根据position播放
     */
    fun playByPosition(position: Int) {
        // A row that already holds the player is ignored. Autoplay only starts on Wi-Fi; on other
        // networks nothing happens here.
        if (mCurPos == position) return
        if (NetWorkUtil.isWifiConnected(requireContext())) {
            // 释放当前VideoView
            if (mCurPos == -1 || mCurPos != position) {
                // The shared player is released before it is pointed at the new row's URL.
                releaseVideoView()
            }
            (dynamicAdapter.itemDatas[position] as DynamicResponseDataList?)?.let { resData ->
                mVideoView?.setUrl(resData.video)
                // mCurPos is only updated when the row is laid out. Otherwise the URL is set but
                // playback is not started.
                if (putPlayerInRow(position)) {
                    mVideoView?.start()
                    mCurPos = position
                }
            }
        }
    }

    /** Moves the shared player into [position]'s row; false when that row is not laid out. */
    private fun putPlayerInRow(position: Int): Boolean {
        // findViewByPosition returns null for rows that are not currently laid out, such as one
        // that has just scrolled away.
        val itemView = linearLayoutManager?.findViewByPosition(position) ?: return false
        val viewHolder = itemView.tag as DynamicListAdapter.ViewHolder
        // 将item的预览视图添加到controller
        mController?.addControlComponent(viewHolder.videoPrepare, true)
        // 将VideoView从原父布局移除后添加至当前item中
        mVideoView?.let { it1 -> it1.removeViewFormParent }
        // Index 0 places the player beneath any other children of the container.
        viewHolder.playerContainer?.addView(mVideoView, 0)
        return true
    }
    // endregion

    // region 刷新加载相关

    override fun initData() {
        // autoRefresh leads into onRefresh through the listener set in initView, so initView must
        // have run before this.
        binding?.slRefreshlayout?.autoRefresh()
        binding?.slRefreshrv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState);

                // 获取第一个可见View
                val childAt: View? = linearLayoutManager?.getChildAt(0)
                // The top can be negative when the first row is partly scrolled off. For example,
                // position 7 with top -120 is later restored to the same pixel offset.
                lastOffset = childAt?.let {
                    childAt.top
                }
                lastPosition = childAt?.let { view -> linearLayoutManager?.getPosition(view) } // 第一个可见的view的position
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always restarts from page 0, so the list is rebuilt from the start.
        dPage = 0
        val dynamicRequest: DynamicRequest = DynamicRequest.newBuilder()
            .setType(DynamicEnum.SearchWhere.UNSPECIFIED)
            .setPage(dPage)
            .setLimit(10)
            .build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.DYNAMIC_LIST, dynamicRequest.toByteArray(), { it: InputStream ->
                val response: DynamicResponse = DynamicResponse.parseFrom(it)
                val data = response.data
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString());
                // Called with true here and with false in onLoadMore, where new items are added to
                // the existing ones.
                dynamicAdapter.setItemDatas(
                    true,
                    data!!.listList.asArrayList()
                )
                // After the first page dPage is 1, so the next onLoadMore asks for page 1.
                dPage++
                if (data.listList.isEmpty()) {
                    // An empty first page ends the refresh in the no-more-data state.
                    binding?.slRefreshlayout?.finishRefreshWithNoMoreData()
                } else {
                    binding?.slRefreshlayout?.finishRefresh()
                    // The 500 ms delay gives the RecyclerView time to lay out the new rows, so
                    // putPlayerInRow can find row 0. Only the first item's video is considered for
                    // autoplay.
                    binding?.slRefreshrv?.postDelayed({
                        if (data.listList[0].video.isNotEmptyOrBlank()) {
                            playByPosition(0)
                        }
                    }, 500)
                }
                // The empty view is shown exactly when the refreshed page has no items.
                binding!!.slEmpty.visibility =
                    if (data.listList != null && data.listList.isNotEmpty()) View.GONE else View.VISIBLE
            },
            { _: CodeOuterClass.Code.ErrorCode, _: String, _: ByteArray ->
                binding?.slRefreshlayout?.finishRefreshWithNoMoreData()
            })
    }

    /**
     * Requests the page in dPage, which the previous successful response has already advanced.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val dynamicRequest: DynamicRequest = DynamicRequest.newBuilder()
            .setType(DynamicEnum.SearchWhere.UNSPECIFIED)
            .setPage(dPage)
            .setLimit(10)
            .build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.DYNAMIC_LIST, dynamicRequest.toByteArray(), { it: InputStream ->
                val response: DynamicResponse = DynamicResponse.parseFrom(it)
                val data: DynamicResponseData = response.data
                // The new items are added after the current list.
                dynamicAdapter.setItemDatas(false, data.listList.asArrayList())
                dPage++
                if (data.listList.isEmpty()) {
                    binding?.slRefreshlayout?.finishLoadMoreWithNoMoreData()
                } else {
                    binding?.slRefreshlayout?.finishLoadMore()
                }
                // The recorded anchor is restored after both success and failure.
                scrollToPositionWithOffset()
            },
            { _: CodeOuterClass.Code.ErrorCode, _: String, _: ByteArray ->
                binding?.slRefreshlayout?.finishLoadMore(false)
                scrollToPositionWithOffset()
            })
    }

    /**
     * 找到原来的位置
     */
    private fun scrollToPositionWithOffset() {
        // Nothing is restored until the scroll listener in initData has recorded an anchor at
        // least once.
        if (lastOffset != null && lastPosition != null && linearLayoutManager != null) {
            linearLayoutManager!!.scrollToPositionWithOffset(
                lastPosition!!,
                lastOffset!!
            )
        }
    }

    // endregion

    // region 播放点击事件监听器处理 进入详情页面共享元素view
    override fun onItemClick(mPosition: Int) {
        // The cast throws if the item at this position is not a DynamicResponseDataList.
        val data = dynamicAdapter.itemDatas[mPosition]
        val responseDataList: DynamicResponseDataList = data as DynamicResponseDataList
        // A text-only item releases any player, then opens the details screen with seamless play
        // off. Navigation happens only when an event handler exists and doJump2DynamicPage returns
        // false, so with no handler nothing opens.
        if (responseDataList.video.isNullOrEmptyOrBlank()) {
            releaseVideoView()
            val soloEventHandler: ISoloEventHandler? = SoloLive.getInstance().soloEventHandler
            if (soloEventHandler != null && !soloEventHandler.doJump2DynamicPage(responseDataList.id)) {
                LauncherHelper.startActivity(
                    requireContext(),
                    DynamicDetailsActivity::class.java, Bundle().apply {
                        putInt("bundle_id", responseDataList.id)
                        putBoolean("bundle_seamless_play", false)
                    }
                )
            }
            return
        }
        val soloEventHandler: ISoloEventHandler? = SoloLive.getInstance().soloEventHandler
        if (soloEventHandler != null && !soloEventHandler.doJump2DynamicPage(responseDataList.id)) {
            val intent = Intent()
            intent.setClass(requireContext(), DynamicDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("bundle_id", responseDataList.id)
            // A click on the row that is playing passes seamless play. Any other row stops the
            // player, resets the controller to state 0, passes its URL, and becomes mCurPos so
            // restoreVideoView targets it on return.
            if (mCurPos == mPosition) {
                bundle.putBoolean("bundle_seamless_play", true)
            } else {
                mVideoView?.release()
                mController?.setPlayState(0)
                bundle.putBoolean("bundle_seamless_play", false)
                bundle.putString("bundle_url", responseDataList.video)
                mCurPos = mPosition
            }
            intent.putExtra("bundle", bundle)
            // The container is the shared element named "player_container". If the row is not laid
            // out, no activity is started at all.
            val view: View? =
                linearLayoutManager?.findViewByPosition(mPosition)
                    ?.findViewById<FrameLayout>(R.id.sl_player_container)
            if (view != null) {
                val options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(), view,
                        "player_container"
                    )
                ActivityCompat.startActivity(requireContext(), intent, options.toBundle())
            }
        }
    }

    /**
     * 点击播放器容器
     * @param mPosition Int
     */
    override fun clickPlayerConyainer(mPosition: Int) {
        // Tapping a different row's container first releases the player from its current row.
        if (mCurPos != mPosition) {
            releaseVideoView()
        }
        val data =
            dynamicAdapter.itemDatas[mPosition]
        val responseDataList: DynamicResponseDataList = data as DynamicResponseDataList
        if (responseDataList.video.isNotEmptyOrBlank()) {
            mVideoView?.let {
                // An idle player is loaded with this row's URL and started; fullscreen is entered
                // either way. Unlike autoplay there is no Wi-Fi check. Instead a toast is shown
                // once while the reopen flag is set and Wi-Fi is off, and then the flag is
                // cleared.
                if (!it.isPlaying) {
                    mVideoView?.setUrl(responseDataList.video)
                    putPlayerInRow(mPosition)
                    mVideoView?.start()
                    mCurPos = mPosition
                }
                it.startFullScreen()
                if (SLPreference.isReopen() && !NetWorkUtil.isWifiConnected(requireContext())) {
                    toast(requireContext(), getString(R.string.sl_mobile_network_tip))
                    SLPreference.saveIsReopen(false)
                }
            }
        }
    }

    // endregion


    // region VideoView生命周期管理

    override fun onFragmentPause() {
        // The player is released whenever the fragment pauses. releaseVideoView does not touch
        // mLastPos, so onFragmentResume can replay that row.
        super.onFragmentPause()
        releaseVideoView()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // mLastPos stays -1 until some playback has returned to state 0.
        if (mLastPos == -1) return
        playByPosition(mLastPos)
    }

    /**
     * 处理详情页共享元素返回刷新
     */
    override fun onStart() {
        super.onStart()
        // Below Lollipop there is no transition API, so the player is put back directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            restoreVideoView()
            return
        }
        // Either path restores the player. The false result only means the window has no
        // shared-element exit transition.
        if (!addTransitionListener()) {
            restoreVideoView()
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun addTransitionListener(): Boolean {
        val activity: FragmentActivity? = activity
        activity?.window?.sharedElementExitTransition?.apply {
            // The listener removes itself when the transition ends or is cancelled. It does
            // nothing else, so the player is restored right away, not when the transition
            // finishes.
            this.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionEnd(transition: Transition) {
                    transition.removeListener(this)
                }

                override fun onTransitionCancel(transition: Transition) {
                    transition.removeListener(this)
                }

                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
            restoreVideoView()
            return true
        }
        return false
    }

    private fun restoreVideoView() {
        // Nothing happens when the row for mCurPos is not laid out, which covers mCurPos being -1.
        linearLayoutManager?.findViewByPosition(mCurPos)?.let {
            val viewHolder = it.tag as DynamicListAdapter.ViewHolder;
            //重新添加VideoView
            mVideoView = VideoViewManager.instance().get("list")
            mVideoView?.let { it1 -> it1.removeViewFormParent }
            viewHolder.playerContainer?.addView(mVideoView, 0)
            mController?.addControlComponent(viewHolder.videoPrepare, true)
            mVideoView?.let {
                // 同步控制器状态
                mController?.setPlayState(it.currentPlayState)
                mController?.setPlayerState(it.currentPlayerState)
            }
            // The controller is attached to the player again after a one-second delay.
            binding!!.slRefreshrv.postDelayed({
                mVideoView?.setVideoController(mController)
            }, 1000)
        }
    }

    override fun onDestroy() {
        // The player is released, and the screen forced back to portrait, before the fragment's
        // own teardown.
        releaseVideoView()
        super.onDestroy()
    }

    // endregion

}
