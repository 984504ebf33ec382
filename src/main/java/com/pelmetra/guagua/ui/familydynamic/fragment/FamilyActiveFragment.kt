/*
 * Shows a paged, pull-to-refresh list of dynamics for one family, sorted newest or hot, and lets
 * the user like, comment, delete, follow or report straight from the list. getDynamicList fetches
 * a page and initDateList wraps each entry in one of four bean types. Each bean type is drawn by a
 * manager registered in initView, and those managers call back into this fragment through
 * OnFamilyDynamicListListener. Row state sits in mutable protobuf builders, so like, comment and
 * event handlers change a builder's fields and then rebind that row with notifyItemChanged. A
 * scroll helper is fed scroll state while scrolling, and enlarging or shrinking a video toggles
 * the room voice unless the room was muted when data first loaded.
 */
package com.pelmetra.guagua.ui.familydynamic.fragment

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.FamilyDynamicMoreClickType
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.family.bean.FamilyActiveBean
import com.pelmetra.core.family.bean.FamilyActiveFourPicBean
import com.pelmetra.core.family.bean.FamilyActiveOnePicBean
import com.pelmetra.core.family.bean.FamilyActiveVideoBean
import com.pelmetra.core.family.listener.OnFamilyDynamicListListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.widget.SLPLPlayerManager
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.R
import com.pelmetra.guagua.dialog.FamilyDynamicMoreClickDialog
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyActiveFourPicManager
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyActiveManager
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyActiveOnePicManager
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyActiveOneVideoManager
import com.pelmetra.guagua.ui.familydynamic.bean.DynamicListCommentBean
import com.pelmetra.guagua.ui.familydynamic.bean.DynamicListLikeBean
import com.pelmetra.guagua.ui.familydynamic.ui.FamilyDynamicInfoActivity
import com.pelmetra.guagua.ui.my.dynamic.dialog.FamilyDynamicInputDialog
import com.pelmetra.guagua.ui.my.dynamic.dialog.SLMediaPreviewDialog
import com.pelmetra.guagua.util.ScrollCalculatorHelper
import java.util.ArrayList
import java.util.HashMap
import xuwu.solo.dynamic.Dynamic
import xuwu.solo.enums.Enum
import xuwu.solo.friend.Friend

/**
 * mType picks the sort order sent to the server (0 means SEARCH_NEW, any other value SEARCH_HOT),
 * and roomID is sent as the familyId of every list request; both default to 0.
 */
class FamilyActiveFragment constructor(var mType: Int = 0, var roomID: Int = 0) :
    SLSimpleFragment<SlWidgetRefreshlayoutBinding>(), OnRefreshListener, OnLoadMoreListener,
    OnFamilyDynamicListListener {
    /** 滚动工具类 */
    private var scrollCalculatorHelper: ScrollCalculatorHelper? = null
    /**
     * Captured once in initData as volume <= 0. While true, openVideo and closeVideo never touch
     * the room voice, so a room that was already silent is not unmuted by closing a video.
     */
    private var isRoomVoiceMute: Boolean = false
    /**
     * The adapter holds the list that every later read and write goes through
     * (familyActiveAdapter.dataList); rows are looked up there by position.
     */
    private val familyActiveAdapter by lazy { BaseItemAdapter() }
    private val linearLayoutManager by lazy { LinearLayoutManager(mContext) }
    /**
     * Handed to setDataItems in initView; after that, loading, clearing and event updates use
     * familyActiveAdapter.dataList rather than this field.
     */
    private val dataList: ArrayList<FamilyActiveBean> by lazy { arrayListOf() }
    /**
     * Only the hidden case is handled: every player is paused when the fragment stops being
     * visible to the user, and becoming visible starts nothing here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            SLPLPlayerManager.playPaueAll()
        }
    }

    /**
     * Wires the refresh layout to this fragment, attaches the adapter and layout manager, maps
     * each bean class to its row manager and installs the scroll listener that drives inline
     * video.
     */
    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefreshrv.adapter = familyActiveAdapter
        binding.slRefreshrv.layoutManager = linearLayoutManager
        // The adapter picks a manager by each item's class, so the bean class chosen in
        // initDateList decides the row layout. Every manager receives this fragment as its click
        // listener.
        familyActiveAdapter.register(FamilyActiveBean::class.java, FamilyActiveManager(this))
        familyActiveAdapter.register(
            FamilyActiveOnePicBean::class.java,
            FamilyActiveOnePicManager(this)
        )
        familyActiveAdapter.register(
            FamilyActiveFourPicBean::class.java,
            FamilyActiveFourPicManager(this)
        )
        familyActiveAdapter.register(
            FamilyActiveVideoBean::class.java,
            FamilyActiveOneVideoManager(this)
        )
        /** 滑动 */
        val firstVisiblePos =
            CommonUtil.getScreenHeight(mContext) / 2 - CommonUtil.dip2px(mContext, 180f)
        // Together with firstVisiblePos this bounds a band 360dp tall centred on the screen. For
        // example, a 2000px screen at density 3 gives 180dp ≈ 540px, so the band runs from about
        // 460 to 1540 px.
        val lastVisiblePos =
            CommonUtil.getScreenHeight(mContext) / 2 + CommonUtil.dip2px(mContext, 180f)
        // Built with the id of the player view inside video rows and the band above. From then on
        // it receives only the scroll state and visible range that the listener below passes it.
        scrollCalculatorHelper =
            ScrollCalculatorHelper(R.id.play_video, firstVisiblePos, lastVisiblePos)
        binding.slRefreshrv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var firstVisibleItem = 0
            var lastVisibleItem = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The !! relies on the helper having been assigned just above; the listener is
                // added only after that assignment.
                scrollCalculatorHelper!!.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // LinearLayoutManager returns RecyclerView.NO_POSITION (-1) here when nothing is
                // laid out, and those values are passed on unchanged.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // mFull is true only in landscape, so while a player is fullscreen, scrolling the
                // list behind it is not reported. The count is last minus first; for example, rows
                // 3 to 6 visible gives 3.
                if (!mFull) {
                    scrollCalculatorHelper!!.onScroll(
                        recyclerView,
                        firstVisibleItem,
                        lastVisibleItem,
                        lastVisibleItem - firstVisibleItem
                    )
                }
            }
        })

        // Binds the still-empty list. Rows appear only after initData's autoRefresh, or a refresh
        // event, leads to onRefresh.
        familyActiveAdapter.setDataItems(dataList)
    }

    /** 表示是否处于全屏大小。GSYVideoPlayer */
    private var mFull = false
    /**
     * mFull becomes true only for ORIENTATION_LANDSCAPE; portrait and undefined orientations both
     * clear it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mFull = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Index of the next page to request. onRefresh resets it to 0, and it is incremented only
     * after a non-empty page arrives.
     */
    private var fPage = 0
    override fun initData() {
        // Both the mute snapshot and the first refresh depend on SoloLive's sLContext. When it is
        // null the list stays empty until the user pulls or a refresh event arrives.
        SoloLive.getInstance().sLContext?.let {
            isRoomVoiceMute = RoomManager.getInstance(it).fetchVolume() <= 0
            // autoRefresh reaches onRefresh through the listener set in initView, which resets
            // fPage to 0 before loading.
            binding.slRefreshlayout.autoRefresh()
        }
    }

    /**
     * Handles three event codes and ignores all others. The comment and like events carry a list
     * position and the new value for one row.
     */
    override fun onEventWithMain(event: EventEntity) {
        when (event.code) {
            // Reloads from the first page, exactly as a pull-to-refresh does.
            Events.EVENT_REFRESH_FAMILY_DYNAMIC -> {
                binding.slRefreshlayout.autoRefresh()
            }
            Events.EVENT_CHANGE_DYNAMIC_LIST_COMMENT -> {
                // The event's position indexes the adapter list directly, so the row must still be
                // at that index; a position outside the list throws IndexOutOfBoundsException.
                val dynamicListCommentBean = event.data as DynamicListCommentBean
                val position = dynamicListCommentBean.position
                val bean = familyActiveAdapter.dataList[position]
                // All four bean classes expose the row's builder as data, so the same assignment
                // is repeated per type. An item of any other class is left unchanged, but its row
                // is still rebound below.
                if (bean is FamilyActiveBean) {
                    bean.data.commentNum = dynamicListCommentBean.commentNum
                } else if (bean is FamilyActiveFourPicBean) {
                    bean.data.commentNum = dynamicListCommentBean.commentNum
                } else if (bean is FamilyActiveOnePicBean) {
                    bean.data.commentNum = dynamicListCommentBean.commentNum
                } else if (bean is FamilyActiveVideoBean) {
                    bean.data.commentNum = dynamicListCommentBean.commentNum
                }
                // Every single-row update in this fragment passes the same "1" payload to
                // notifyItemChanged.
                familyActiveAdapter.notifyItemChanged(position, "1")
            }
            Events.EVENT_CHANGE_DYNAMIC_LIST_LIKE -> {
                val dynamicListLikeBean = event.data as DynamicListLikeBean
                val position = dynamicListLikeBean.position
                val bean = familyActiveAdapter.dataList[position]
                // The event carries the new like state, but the count moves by one from its
                // current value instead of being set. For example, likeNum 5 with isLike true
                // becomes 6, and a repeated event moves it again.
                if (dynamicListLikeBean.isLike) {
                    if (bean is FamilyActiveBean) {
                        bean.data.isLike = dynamicListLikeBean.isLike
                        bean.data.likeNum = bean.data.likeNum + 1
                    } else if (bean is FamilyActiveFourPicBean) {
                        bean.data.isLike = dynamicListLikeBean.isLike
                        bean.data.likeNum = bean.data.likeNum + 1
                    } else if (bean is FamilyActiveOnePicBean) {
                        bean.data.isLike = dynamicListLikeBean.isLike
                        bean.data.likeNum = bean.data.likeNum + 1
                    } else if (bean is FamilyActiveVideoBean) {
                        bean.data.isLike = dynamicListLikeBean.isLike
                        bean.data.likeNum = bean.data.likeNum + 1
                    }
                } else {
                    if (bean is FamilyActiveBean) {
                        bean.data.isLike = dynamicListLikeBean.isLike
                        bean.data.likeNum = bean.data.likeNum - 1
                    } else if (bean is FamilyActiveFourPicBean) {
                        bean.data.isLike = dynamicListLikeBean.isLike
                        bean.data.likeNum = bean.data.likeNum - 1
                    } else if (bean is FamilyActiveOnePicBean) {
                        bean.data.isLike = dynamicListLikeBean.isLike
                        bean.data.likeNum = bean.data.likeNum - 1
                    } else if (bean is FamilyActiveVideoBean) {
                        bean.data.isLike = dynamicListLikeBean.isLike
                        bean.data.likeNum = bean.data.likeNum - 1
                    }
                }
                familyActiveAdapter.notifyItemChanged(position, "1")
            }
            else -> {
            }
        }
    }

    /**
     * 获取动态列表 mType 0最新 其他热门
     * @param isAdd true加载更多 false刷新
     */
    private fun getDynamicList(refreshLayout: RefreshLayout, isAdd: Boolean = false) {
        // Requests one page: type from mType, familyId from roomID, page from fPage, and at most
        // 10 entries per page.
        val dynamicListRequest = Dynamic.DynamicRequest.newBuilder()
        dynamicListRequest.type =
            if (mType == 0) Enum.DynamicEnum.SearchWhere.SEARCH_NEW else Enum.DynamicEnum.SearchWhere.SEARCH_HOT
        dynamicListRequest.familyId = roomID
        dynamicListRequest.page = fPage
        dynamicListRequest.limit = 10
        val build = dynamicListRequest.build()
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.DYNAMIC_LIST, build.toByteArray(), { inputStream ->
                if (isDetached) return@sentRequest
                // A response is parsed only while the fragment is still attached.
                try {
                    val dynamicResponse = Dynamic.DynamicResponse.parseFrom(inputStream)
                    val data = dynamicResponse.data
                    val list = data.listList
                    // On a non-empty page, load-more appends to the list, while refresh first
                    // clears the adapter list and then fills it. The old rows therefore stay on
                    // screen until the new page arrives. An empty page ends with no-more-data and
                    // leaves fPage unchanged.
                    if (list.isNotEmpty()) {
                        if (isAdd) {
                            initDateList(data)
                            refreshLayout.finishLoadMore()
                        } else {
                            familyActiveAdapter.dataList.clear()
                            initDateList(data)
                            refreshLayout.finishRefresh()
                        }
                        // For example, a refresh requests page 0 and success sets fPage to 1, so
                        // the next load-more asks for page 1.
                        fPage++
                    } else {
                        refreshLayout.finishRefreshWithNoMoreData()
                    }
                    // The empty view is shown only when the adapter list ends up with no items,
                    // whichever path ran.
                    if (familyActiveAdapter.dataList.size > 0) {
                        binding.slEmpty.visibility = View.GONE
                    } else {
                        binding.slEmpty.visibility = View.VISIBLE
                    }
                } catch (ex: Exception) {
                }
            }) { _, msg, _ ->
                if (isAdd) refreshLayout.finishLoadMore(false)
                // On a failed request, only load-more gets its footer closed with a failure state;
                // both cases show the server message.
                ExceptionHandle.toast(msg)
            }
        refreshLayout.finishRefresh()
    }

    /**
     * Picks a bean class per entry. A non-blank video wins over images; otherwise exactly 1 image
     * gives the one-picture layout, exactly 4 images give the four-picture layout, and 0, 2, 3 or
     * 5 or more images fall back to FamilyActiveBean. For example, an entry with a video and one
     * image becomes FamilyActiveVideoBean. Each bean wraps a toBuilder() copy of the entry, so
     * later edits change the builder and never the parsed response.
     */
    private fun initDateList(data: Dynamic.DynamicResponseData) {
        data.listList.forEach {
            val itemData = it.toBuilder()
            if (!it.video.isNullOrBlank()) {
                /** 单个视频*/
                familyActiveAdapter.dataList.add(FamilyActiveVideoBean(itemData))
            } else if (it.imgListCount == 1) {
                /** 单个图片 */
                familyActiveAdapter.dataList.add(FamilyActiveOnePicBean(itemData))
            } else if (it.imgListCount == 4) {
                /** 四张图片 */
                familyActiveAdapter.dataList.add(FamilyActiveFourPicBean(itemData))
            } else {
                /** 其他 */
                familyActiveAdapter.dataList.add(FamilyActiveBean(itemData))
            }
        }
        // The whole list is rebound after appending, whether the page was a refresh or a
        // load-more.
        familyActiveAdapter.notifyDataSetChanged()
    }

    /**
     * Starts again from page 0 before loading.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fPage = 0
        getDynamicList(refreshLayout)
    }

    /**
     * Requests whatever page fPage currently points to, which is one past the last non-empty page
     * received.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getDynamicList(refreshLayout, true)
    }

    /**
     * Records an analytics event and opens the input dialog. Null or blank text only shows a tip;
     * non-blank text is posted through doComment for this row.
     */
    override fun onComment(
        position: Int,
        data: Dynamic.DynamicResponseDataList.Builder
    ) {
        val map = HashMap<String, Any>()
        map["type"] = "家族主页-评论弹窗"
        MobclickAgent.onEventObject(mContext, "family_home_action", map)
        FamilyDynamicInputDialog.init(childFragmentManager)
            .setOnDialogListener(object : DialogManager.OnDialogListener {
                override fun onConfirm(content: String?) {
                    if (content != null && content.isNotEmptyOrBlank()) {
                        doComment(data, position, content)
                    } else {
                        ExceptionHandle.toast(getString(R.string.sl_tip_roomtextnotempty))
                    }
                }
            })
            .setUserSpan(null)
            .show()
    }

    /**
     * 发布动态评论
     **/
    private fun doComment(
        data: Dynamic.DynamicResponseDataList.Builder,
        position: Int,
        content: String
    ) {
        // The dynamic's id is sent both as the target id and as oneContentId, and the author is
        // set as replyUserId. The local count changes only after the server reports success.
        val postCommentRequest = Dynamic.PostCommentRequest.newBuilder()
        postCommentRequest.id = data.id
        postCommentRequest.type = Enum.DynamicEnum.ContentType.DYNAMIC
        postCommentRequest.text = content
        postCommentRequest.oneContentId = data.id
        postCommentRequest.replyUserId = data.userId
        val request = postCommentRequest.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.DYNAMIC_POST_COMMENT,
            request.toByteArray(),
            { inputStream ->
                ExceptionHandle.toast("评论成功")
                // The success toast is shown even when the fragment has already detached; only the
                // count update and rebind are skipped then.
                if (isDetached) return@sentRequest
                // The count is increased on the builder that the row passed into onComment, and
                // the row is then rebound to show it.
                data.commentNum = data.commentNum + 1
                familyActiveAdapter.notifyItemChanged(position, "1")
            }
        ) { _, msg, _ -> ExceptionHandle.toast(msg) }
    }

    /**
     * 点赞或取消点赞
     */
    private fun doLike(
        data: Dynamic.DynamicResponseDataList.Builder,
        position: Int
    ) {
        // isLike is flipped before the request is sent, and the flipped value selects LIKE or
        // CANCEL_LIKE. For example, with isLike false and likeNum 7, a tap sends LIKE; success
        // makes the count 8, while failure restores isLike to false and leaves 7.
        data.isLike = !data.isLike
        val likeRequest = Dynamic.LikeRequest.newBuilder()
        likeRequest.id = data.id
        likeRequest.type = if (data.isLike) {
            Enum.DynamicEnum.LikeType.LIKE
        } else {
            Enum.DynamicEnum.LikeType.CANCEL_LIKE
        }
        likeRequest.contentType = Enum.DynamicEnum.ContentType.DYNAMIC
        val request = likeRequest.build()
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.DYNAMIC_LIKE, request.toByteArray(), { inputStream ->
                if (isDetached) return@sentRequest
                // The count follows the already-flipped state, so it moves only when the server
                // accepts the request.
                if (data.isLike) {
                    data.likeNum = data.likeNum + 1
                } else {
                    data.likeNum = data.likeNum - 1
                }
                familyActiveAdapter.notifyItemChanged(position, "1")
            }) { _, msg, _ ->
                data.isLike = !data.isLike
                // Failure undoes the optimistic flip. The row is rebound only while the fragment
                // is attached, but the toast is shown either way.
                if (!isDetached) familyActiveAdapter.notifyItemChanged(position, "1")
                ExceptionHandle.toast(msg)
            }
    }

    /** 删除自己的动态 */
    internal fun delete(position: Int, dynamicId: Int) {
        // The position is the one captured when the More dialog opened, and the row at that index
        // is removed only after the server confirms the delete.
        val deleteRequest = Dynamic.DeleteRequest.newBuilder().setId(dynamicId).build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.DYNAMIC_DELETE,
            deleteRequest.toByteArray(),
            { inputStream ->
                ExceptionHandle.toast("删除成功")
                // The success toast comes before the attach check, so it still shows after the
                // fragment has detached.
                if (isDetached) return@sentRequest
                familyActiveAdapter.removeDataItem(position)
            })
        { _, msg, _ -> ExceptionHandle.toast(msg) }
    }

    /**
     * Records the analytics event before doLike flips the like state and sends it.
     */
    override fun onLike(
        position: Int,
        data: Dynamic.DynamicResponseDataList.Builder
    ) {
        val map = HashMap<String, Any>()
        map["type"] = "动态列表-点赞"
        MobclickAgent.onEventObject(mContext, "dynamic_action", map)
        doLike(data, position)
    }

    /**
     * Opens the profile of the dynamic's author after recording the event.
     */
    override fun onCheckUserInfo(data: Dynamic.DynamicResponseDataList) {
        val map = HashMap<String, Any>()
        map["type"] = "动态列表-查看用户详情"
        MobclickAgent.onEventObject(mContext, "dynamic_action", map)
        SoloLive.getInstance().launcherPersonalInfoActivity(mContext, data.userId)
    }

    /**
     * The image list and the tapped position are handed to the preview dialog together.
     */
    override fun onCheckPic(position: Int, data: Dynamic.DynamicResponseDataList) {
        val map = HashMap<String, Any>()
        map["type"] = "动态列表-查看图片"
        MobclickAgent.onEventObject(mContext, "dynamic_action", map)
        SLMediaPreviewDialog(mContext, data.imgListList, position, false).show()
    }

    /**
     * Pauses every list player before the preview opens and restarts them all when it is
     * dismissed, so only the preview plays.
     */
    override fun onCheckVideo(data: Dynamic.DynamicResponseDataList) {
        SLPLPlayerManager.playPaueAll()
        val mediaPreviewDialog = SLMediaPreviewDialog(mContext, data.video, false)
        mediaPreviewDialog.setOnDismissListener {
            SLPLPlayerManager.playReStartAll()
        }
        mediaPreviewDialog.show()
    }

    /**
     * The detail screen receives the dynamic's id and this list position as extras.
     * onEventWithMain indexes rows by the position carried in comment and like events, so the row
     * must not have moved in the meantime.
     */
    override fun onCheckInfo(position: Int, data: Dynamic.DynamicResponseDataList) {
        val map = HashMap<String, Any>()
        map["type"] = "动态列表-查看动态详情"
        MobclickAgent.onEventObject(mContext, "dynamic_action", map)
        val intent = Intent()
        intent.setClass(mContext, FamilyDynamicInfoActivity::class.java)
        intent.putExtra("id", data.id)
        intent.putExtra("position", position)
        startActivity(intent)
    }

    /**
     * Nothing is shown until the follow status arrives, because the More dialog needs it to choose
     * its options.
     */
    override fun onMore(position: Int, data: Dynamic.DynamicResponseDataList.Builder) {
        val map = HashMap<String, Any>()
        map["type"] = "动态列表-更多"
        MobclickAgent.onEventObject(mContext, "dynamic_action", map)
        getFollowStatus(position, data)
    }

    /**
     * No action here; delete is reached through onMore's dialog instead.
     */
    override fun onDelete(position: Int, data: Dynamic.DynamicResponseDataList) {
    }

    /**
     * Calls changeVOICE only while the room was not muted at load and its volume is above zero.
     * closeVideo calls it only at zero or below. For example, a room at volume 50 is toggled on
     * open and toggled back on close, while a room already at 0 when data loaded is never touched.
     */
    override fun openVideo() {
        val map = HashMap<String, Any>()
        map["type"] = "动态列表-放大视频"
        MobclickAgent.onEventObject(mContext, "dynamic_action", map)
        SoloLive.getInstance().sLContext?.let {
            if (!isRoomVoiceMute && RoomManager.getInstance(it).fetchVolume() > 0) {
                RoomManager.getInstance(it).changeVOICE {}
            }
        }
    }

    /**
     * This is the mirror of openVideo: it toggles only when the volume is at or below zero and
     * isRoomVoiceMute is false.
     */
    override fun closeVideo() {
        val map = HashMap<String, Any>()
        map["type"] = "动态列表-缩小视频"
        MobclickAgent.onEventObject(mContext, "dynamic_action", map)
        SoloLive.getInstance().sLContext?.let {
            if (!isRoomVoiceMute && RoomManager.getInstance(it).fetchVolume() <= 0) {
                RoomManager.getInstance(it).changeVOICE {}
            }
        }
    }

    /**
     * No action here; following goes through onMore's dialog and isFriend.
     */
    override fun onFollow(position: Int, data: Dynamic.DynamicResponseDataList) {
    }

    /**
     * No action here; reporting is launched from onMore's dialog.
     */
    override fun onReport(position: Int, data: Dynamic.DynamicResponseDataList) {
    }

    /**
     * 获取用户关注状态
     */
    private fun getFollowStatus(
        position: Int,
        itemData: Dynamic.DynamicResponseDataList.Builder
    ) {
        // A wait indicator is shown before the request and hidden in both the success and failure
        // callbacks.
        showWait()
        val friendFollowStatusRequest = Friend.FriendFollowStatusRequest.newBuilder()
        friendFollowStatusRequest.userId = itemData.userId
        val build = friendFollowStatusRequest.build()
        NetWorkManager.getInstance()
            .sentRequest(
                ApiUrl.FRIEND_FOLLOW_STATUS,
                build.toByteArray(),
                { inputStream ->
                    hideWait()
                    // The dialog is set up with the fetched follow status and whether the author
                    // is the current user. It then reports the chosen action as an enum name
                    // string.
                    val friendFollowStatusResponse =
                        Friend.FriendFollowStatusResponse.parseFrom(inputStream)
                    val status = friendFollowStatusResponse.data
                    FamilyDynamicMoreClickDialog.init(childFragmentManager)
                        .setFollowStatus(status.status)
                        .isUserSelf(itemData.userId == SLPreference.fetchUserID())
                        .setOnDialogListener(object : DialogManager.OnDialogListener {
                            override fun onConfirm(content: String?) {
                                // The returned string is compared with FamilyDynamicMoreClickType
                                // names; any other value does nothing.
                                if (content == FamilyDynamicMoreClickType.FOLLOW.name) {
                                    val map = HashMap<String, Any>()
                                    map["type"] = "动态列表-关注、取消关注"
                                    MobclickAgent.onEventObject(mContext, "dynamic_action", map)
                                    // The status fetched above is passed on, so isFriend decides
                                    // between follow and unfollow from it.
                                    isFriend(itemData, status.status)
                                } else if (content == FamilyDynamicMoreClickType.REPORT.name) {
                                    val map = HashMap<String, Any>()
                                    map["type"] = "动态列表-举报"
                                    MobclickAgent.onEventObject(mContext, "dynamic_action", map)
                                    SoloLive.getInstance().launcherReportActivity(
                                        mContext,
                                        Enum.CommonEnum.ReportType.REPORT_DYNAMIC,
                                        itemData.id
                                    )
                                } else if (content == FamilyDynamicMoreClickType.DELETE.name) {
                                    val map = HashMap<String, Any>()
                                    map["type"] = "动态列表-删除动态"
                                    MobclickAgent.onEventObject(mContext, "dynamic_action", map)
                                    // Deleting needs a second confirmation, and only the confirm
                                    // button calls delete with the row position and dynamic id.
                                    DialogManager.showSLConfirmDialog(
                                        null,
                                        getString(R.string.sl_confirm_delete_gua_dynamic),
                                        getString(R.string.sl_confirm),
                                        getString(R.string.sl_cancel),
                                        object : DialogManager.OnDialogListener {
                                            override fun onConfirm() {
                                                delete(position, itemData.id)
                                            }
                                        },
                                        childFragmentManager
                                    )
                                }
                            }
                        })
                        .show()
                }) { _, msg, _ ->
                hideWait()
                ExceptionHandle.toast(msg)
            }
    }

    /***
     * 判断是否好友
     */
    internal fun isFriend(itemData: Dynamic.DynamicResponseDataList.Builder, followStatus: Boolean) {
        // An extra request is made only when the user already follows the author. If they are also
        // friends, a confirmation dialog stands before the unfollow. When not following, follow
        // runs at once with no extra request.
        if (followStatus) {
            val friendStatusRequest = Friend.FriendStatusRequest.newBuilder()
            friendStatusRequest.userId = itemData.userId
            val build1 = friendStatusRequest.build()
            NetWorkManager.getInstance()
                .sentRequest(ApiUrl.FRIEND_STATUS, build1.toByteArray(), { inputStream ->
                    val friendStatusResponse =
                        Friend.FriendStatusResponse.parseFrom(inputStream)
                    val status = friendStatusResponse.data.status
                    if (status) {
                        DialogManager.showSLConfirmDialog(
                            null,
                            getString(R.string.sl_friend_follow_cancel_tips),
                            getString(R.string.sl_sure),
                            getString(R.string.sl_cancel),
                            object : DialogManager.OnDialogListener {
                                override fun onConfirm() {
                                    follow(itemData, followStatus)
                                }
                            },
                            childFragmentManager
                        )
                    } else {
                        follow(itemData, followStatus)
                    }
                }) { _, msg, _ ->
                ExceptionHandle.toast(msg)
            }
        } else {
            follow(itemData, followStatus)
        }
    }

    /** 关注或取消关注*/
    internal fun follow(userData: Dynamic.DynamicResponseDataList.Builder, followStatus: Boolean) {
        // followStatus true sends ACT_FOLLOW_CANCLE and false sends ACT_FOLLOW_ADD. On success
        // isFollowStatus holds the new state; for example, true becomes false and shows the cancel
        // toast.
        val call = Friend.FollowRequest.newBuilder()
        call.targetUserId = userData.userId
        call.act =
            if (followStatus) Enum.FriendEnum.FollowAct.ACT_FOLLOW_CANCLE else Enum.FriendEnum.FollowAct.ACT_FOLLOW_ADD
        val build = call.build()
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.FRIENDFOLLOW, build.toByteArray(), { inputStream ->
                val isFollowStatus = !followStatus
                // The toast reflects the new state, not the state that was passed in.
                if (isFollowStatus) {
                    ExceptionHandle.toast(getString(R.string.sl_follow_success))
                } else {
                    ExceptionHandle.toast(getString(R.string.sl_follow_cancel_success))
                }
                // EVENT_SDK_FOLLOESTATUS is sent only when the current room's userId equals the
                // author's; a null context or null room info skips it. EVENT_SDK_FOLLOW_CHANGE
                // below is always sent, carrying the author's fields from the row and the new
                // follow state.
                SoloLive.getInstance().sLContext?.let {
                    RoomManager.getInstance(it).fetchRoomInfo()?.let {
                        if (it.userId == userData.userId) {
                            ChannelBus.getInstance()
                                .send(EventEntity(Events.EVENT_SDK_FOLLOESTATUS, isFollowStatus))
                        }
                    }
                }
                //发送关注变化事件
                ChannelBus.getInstance().send(
                    EventEntity(
                        Events.EVENT_SDK_FOLLOW_CHANGE, Friend.FollowListUserInfo.newBuilder()
                            .setUserId(userData.userId)
                            .setNickname(userData.nickname)
                            .setAvatar(userData.avatar)
                            .setFollowStatus(isFollowStatus)
                            .setGender(userData.gender)
                            .setRcUid(userData.rcUid)
                            .setBirthday(userData.birthday)
                            .build()
                    )
                )
            }) { _, msg, _ ->
            ExceptionHandle.toast(msg)
        }
    }

    /**
     * 返回键处理 GSYVideoPlayer
     *
     * @return 表示是否能执行正常的 back 逻辑
     */
    fun onBackPressed(): Boolean {
        // GSYVideoManager.backFromWindowFull returns true when it has taken the press to leave
        // fullscreen; the caller decides from that whether to go on with its own back handling.
        return GSYVideoManager.backFromWindowFull(mContext)
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the shared GSYVideoManager so the current video stops with the
        // fragment.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to the shared GSYVideoManager so the paused video can continue.
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video held by the shared GSYVideoManager when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos()
    }
}
