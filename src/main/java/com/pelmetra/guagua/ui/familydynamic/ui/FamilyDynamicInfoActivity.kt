/*
 * Shows one feed post in detail: the post itself, a row of liker avatars with a total count, and a
 * paged comment list, all loaded through protobuf requests sent with NetWorkManager. initData
 * reads the post id and list position from the intent and calls autoRefresh. The resulting
 * onRefresh loads the detail and the first comment page, and load-more appends later pages. Like,
 * comment, delete and follow actions send their own requests, and most of them broadcast a
 * ChannelBus event on success, carrying dynamicPosition so the feed list can update its matching
 * row. The app bar offset decides whether pull-to-refresh or load-more is enabled, and video
 * playback is tied to the room volume and to GSYVideoManager's lifecycle.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.DynamicLikeListManager
import com.pelmetra.core.databinding.SlActivityFamilyDynamicInfoBinding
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
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.SLPLPlayerManager
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyActiveFourPicManager
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyActiveManager
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyActiveOnePicManager
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyActiveOneVideoManager
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyDynamicInfoCommentAdapter
import com.pelmetra.guagua.ui.familydynamic.adapter.FamilyDynamicInfoCommentAdapter.ItemData
import com.pelmetra.guagua.ui.familydynamic.bean.DynamicListCommentBean
import com.pelmetra.guagua.ui.familydynamic.bean.DynamicListLikeBean
import com.pelmetra.guagua.ui.my.dynamic.dialog.FamilyDynamicInputDialog
import com.pelmetra.guagua.ui.my.dynamic.dialog.MediaPreviewDialog
import com.pelmetra.guagua.ui.my.dynamic.dialog.ReplyCommentInputDialog

import java.util.ArrayList
import java.util.HashMap

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import xuwu.solo.dynamic.Dynamic.DeleteRequest
import xuwu.solo.dynamic.Dynamic.DetailCommentRequest
import xuwu.solo.dynamic.Dynamic.DetailCommentResponse
import xuwu.solo.dynamic.Dynamic.DetailRequest
import xuwu.solo.dynamic.Dynamic.DetailResponse
import xuwu.solo.dynamic.Dynamic.DynamicLike
import xuwu.solo.dynamic.Dynamic.DynamicResponseDataList
import xuwu.solo.dynamic.Dynamic.LikeRequest
import xuwu.solo.dynamic.Dynamic.PostCommentRequest
import xuwu.solo.enums.Enum.DynamicEnum.ContentType
import xuwu.solo.enums.Enum.DynamicEnum.LikeType
import xuwu.solo.enums.Enum.FriendEnum.FollowAct
import xuwu.solo.friend.Friend
import xuwu.solo.friend.Friend.FollowListUserInfo
import xuwu.solo.friend.Friend.FollowRequest
import xuwu.solo.friend.Friend.FriendFollowStatusRequest
import xuwu.solo.friend.Friend.FriendStatusRequest

class FamilyDynamicInfoActivity : SLSimpleActivity<SlActivityFamilyDynamicInfoBinding>(),
    View.OnClickListener,
    OnFamilyDynamicListListener,
    OnRefreshListener,
    OnLoadMoreListener {

    override fun titleBarID(): Int = com.pelmetra.guagua.R.id.sl_titlebar_pi

    /**
     * Read from the "id" intent extra, defaulting to 0; every detail, comment and delete request
     * is keyed by it.
     */
    private var dynamicId: Int = 0 //动态id
    /**
     * Only used as payload in the like and comment-count events, so the feed can find the row to
     * update.
     */
    private var dynamicPosition: Int = 0 //动态在列表中的位置
    /**
     * Set only while still null, from the first successful detail response, and not replaced by
     * later ones; like, comment and follow actions return early until it is set.
     */
    private var dynamicData: DynamicResponseDataList? = null //主要动态数据
    /**
     * Local like state: flipped before the like request is sent and flipped back if it fails; it
     * is read from the server only on the first detail load.
     */
    private var isLike = false
    /**
     * Zero-based index of the next comment page to request; it is reset to 0 before every reload
     * of the first page and goes up by one after each non-empty page.
     */
    private var mPage = 0
    /**
     * Captured once in initData as "room volume was at or below zero when this screen opened";
     * when true, openVideo and closeVideo do nothing.
     */
    private var isRoomVoiceMute = false
    internal var mInputDialog: ReplyCommentInputDialog? = null

    /**
     * Holds the single post row; the bean class added in getDetailList picks which registered
     * manager draws it.
     */
    private val familyActiveAdapter by lazy { BaseItemAdapter() }

    /**
     * Liker avatars, filled in getDetailList with at most six entries.
     */
    private val dynamicLikeAdapter by lazy { BaseItemAdapter() }

    /**
     * Comment list; its dataList size is used as the displayed comment count and as the count sent
     * to the feed.
     */
    internal val mDynamicInfoCommentAdapter by lazy { FamilyDynamicInfoCommentAdapter() }

    private val dataList by lazy { ArrayList<FamilyActiveBean>() }


    /**
     * Wires the click targets, the refresh callbacks and the three lists, then installs the app
     * bar listener.
     */
    override fun initView() {
        // Both the like and the comment containers are sent to onClick, which tells them apart by
        // view id.
        setViewClick(
            this,
            binding.slLikeCl,
            binding.slCommentCl
        )
        binding.slRefreshlayout.also {
            it.setOnRefreshListener(this)//刷新
            it.setOnLoadMoreListener(this)
        }
        binding.slRefreshheader.setColorSchemeResources(
            com.pelmetra.guagua.R.color.color_272729,
            com.pelmetra.guagua.R.color.color_272729,
            com.pelmetra.guagua.R.color.color_272729
        )

        // The post list uses one manager per bean class, so the same post renders as text, one
        // image, four images or video depending on which wrapper getDetailList creates.
        binding.slContentRc.also {
            it.adapter = familyActiveAdapter
            it.layoutManager = LinearLayoutManager(this)
            familyActiveAdapter.also { a ->
                val listener = this
                a.register(FamilyActiveBean::class.java, FamilyActiveManager(listener, 1))
                a.register(
                    FamilyActiveOnePicBean::class.java,
                    FamilyActiveOnePicManager(listener, 1)
                )
                a.register(
                    FamilyActiveFourPicBean::class.java,
                    FamilyActiveFourPicManager(listener, 1)
                )
                a.register(
                    FamilyActiveVideoBean::class.java,
                    FamilyActiveOneVideoManager(listener, 1)
                )
            }
            familyActiveAdapter.setDataItems(dataList)
        }
        binding.slRefreshrv.also {
            it.adapter = mDynamicInfoCommentAdapter
            it.layoutManager = LinearLayoutManager(this)
        }
        mDynamicInfoCommentAdapter.also {
            it.setEmptyBackground(com.pelmetra.guagua.R.mipmap.img_list_is_null, "这里什么都没有哦～")
            // Comment row taps go to CommentItemClickListener, which is given this activity.
            it.setOnItemClickListener(CommentItemClickListener<FamilyDynamicInfoCommentAdapter.ItemData>(this))
        }
        binding.slLikelistRc.also {
            it.adapter = dynamicLikeAdapter
            it.layoutManager = LinearLayoutManager(this)
            (it.layoutManager as LinearLayoutManager).apply {
                // With reverseLayout set, items are laid out from the end edge with index 0 there;
                // together with the list that getDetailList reverses, the first of the six avatars
                // from the server ends up furthest from that edge.
                orientation = LinearLayoutManager.HORIZONTAL
                reverseLayout = true
            }
            dynamicLikeAdapter.also { a ->
                a.register(DynamicLike::class.java, DynamicLikeListManager(this))
                // Tapping an avatar here only records an analytics event.
                a.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(viewHolder: BaseViewHolder) {
                        val map: MutableMap<String, Any> = HashMap()
                        map["type"] = "呱圈详情-喜欢头像"
                        MobclickAgent.onEventObject(
                            this@FamilyDynamicInfoActivity,
                            "dynamic_detail_action",
                            map
                        )
                    }
                })
            }
        }

        initListener()
    }

    private fun initListener() {
        // Uses the app bar offset so only one gesture is active at a time. Fully expanded (offset
        // 0) allows pull-to-refresh, fully collapsed allows load-more, and anything in between
        // turns both off. For example, with a scroll range of 300, an offset of -150 is the
        // in-between state and -300 is collapsed.
        binding.slAppbarFd.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            val EXPANDED = 0
            val COLLAPSED = 1
            val IDLE = 2
            private var mCurrentState = IDLE
            // -1 marks "not read yet"; the range is read on the first callback and then kept for
            // the life of the listener.
            private var totalScrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.totalScrollRange
                }
                if (verticalOffset == 0) {
                    // The enable calls run only when entering the expanded or collapsed state, not
                    // on every callback that stays in it.
                    if (mCurrentState != EXPANDED) {
                        //刷新开
                        binding.slRefreshlayout.setEnableRefresh(true)
                        binding.slRefreshlayout.setEnableLoadMore(false)
                    }
                    mCurrentState = EXPANDED
                } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                    if (mCurrentState != COLLAPSED) {
                        //刷新关
                        binding.slRefreshlayout.setEnableRefresh(false)
                        binding.slRefreshlayout.setEnableLoadMore(true)
                    }
                    mCurrentState = COLLAPSED
                } else {
                    // The in-between state has no such check, so both gestures are turned off on
                    // every callback in it.
                    mCurrentState = IDLE
                    //刷新关
                    binding.slRefreshlayout.setEnableRefresh(false)
                    binding.slRefreshlayout.setEnableLoadMore(false)
                }
            }
        })
    }

    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        events.code
    }

    /**
     * The muted flag must be captured before any video can play; autoRefresh then triggers
     * onRefresh, which performs the first load.
     */
    override fun initData() {
        isRoomVoiceMute = RoomManager.getInstance(this).fetchVolume() <= 0
        dynamicId = intent.getIntExtra("id", 0)
        dynamicPosition = intent.getIntExtra("position", 0)
        binding.slRefreshlayout.autoRefresh()
    }

    /**
     * Swaps the like icon to match isLike; it must be called after isLike changes, because nothing
     * else updates the icon.
     */
    private fun changeLikeStatus() {
        binding.slLikeImg.run {
            background = if (isLike) ContextCompat.getDrawable(
                this@FamilyDynamicInfoActivity,
                com.pelmetra.guagua.R.mipmap.sl_like_checked_icon
            ) else ContextCompat.getDrawable(
                this@FamilyDynamicInfoActivity,
                com.pelmetra.guagua.R.mipmap.sl_like_normal_icon
            )
        }
    }

    /**
     * The title bar's right button starts the follow check.
     */
    override fun onRightClick(v: View?) {
        getFollowStatus()
    }

    /**
     * 获取是否关注
     */
    private fun getFollowStatus() {
        // Does nothing until the post detail has loaded. On success the response goes to
        // FollowStatusHandler together with the post and this activity; on failure the wait dialog
        // is hidden and the error is shown.
        val data = dynamicData ?: return
        showWait()
        val request = FriendFollowStatusRequest.newBuilder()
            .apply {
                userId = data.userId
            }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.FRIEND_FOLLOW_STATUS,
            request.toByteArray(),
            FollowStatusHandler(data, this),
            { _, msg, _ ->
                hideWait()
                ExceptionHandle.toast(msg)
            }
        )
    }


    /**
     * followStatus is the current state. When already following, a FRIEND_STATUS request for the
     * author is sent first and follow runs only if it succeeds; when not following, follow runs at
     * once.
     */
    internal fun isFriend(itemData: DynamicResponseDataList, followStatus: Boolean) {
        if (followStatus) {
            //取消关注
            val request = FriendStatusRequest.newBuilder().apply {
                userId = itemData.userId
            }.build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.FRIEND_STATUS,
                request.toByteArray(),
                {
                    follow(itemData, followStatus)
                },
                { _, errorMsg, _ ->
                    ExceptionHandle.toast(errorMsg)
                }
            )
        } else {
            //关注
            follow(itemData, followStatus)
        }
    }

    /**
     * Toggles the follow state: a true followStatus sends a cancel and a false one sends an add.
     * On success followStatusS holds the new state, which picks the toast and goes into both
     * events.
     */
    internal fun follow(userData: DynamicResponseDataList, followStatus: Boolean) {
        val request = FollowRequest.newBuilder().apply {
            targetUserId = userData.userId
            act =
                if (followStatus) FollowAct.ACT_FOLLOW_CANCLE else FollowAct.ACT_FOLLOW_ADD
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.FRIENDFOLLOW,
            request.toByteArray(),
            {
                val followStatusS = !followStatus
                if (followStatusS) ExceptionHandle.toast(getString(com.pelmetra.guagua.R.string.sl_follow_success))
                else ExceptionHandle.toast(getString(com.pelmetra.guagua.R.string.sl_follow_cancel_success))
                //关注用户是否是当前主播
                val roomData = RoomManager.getInstance(this).fetchRoomInfo()
                // The room-level follow event is sent only when the post's author is the owner of
                // the room currently held by RoomManager.
                if (roomData != null && roomData.userId == userData.userId) {
                    //是
                    ChannelBus.getInstance().send(
                        EventEntity(
                            Events.EVENT_SDK_FOLLOESTATUS,
                            followStatusS
                        )
                    )
                }
                // This event is always sent on success and carries a follow-list entry built from
                // the post author's fields.
                ChannelBus.getInstance().send(
                    EventEntity(
                        Events.EVENT_SDK_FOLLOW_CHANGE,
                        FollowListUserInfo.newBuilder().apply {
                            userId = userData.userId
                            nickname = userData.nickname
                            avatar = userData.avatar
                            this.followStatus = followStatusS
                            gender = userData.gender
                            rcUid = userData.rcUid
                            birthday = userData.birthday
                        }.build()
                    )
                )
            },
            { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            }
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.pelmetra.guagua.R.id.sl_like_cl -> {
                // The analytics event is recorded on every tap, before the double-click guard.
                val map: MutableMap<String, Any> = HashMap()
                map["type"] = "呱圈详情-点赞"
                MobclickAgent.onEventObject(this, "dynamic_detail_action", map)
                // The like goes ahead only when OnClickUtils.doPreventDoubleClick() returns true.
                if (OnClickUtils.doPreventDoubleClick()) {
                    if (dynamicData != null) {
                        // A loaded post with id 0 is not liked; when the detail has not loaded
                        // yet, doLike itself returns early.
                        if (dynamicData!!.id == 0) {
                            return
                        }
                    }
                    doLike()
                }
            }
            com.pelmetra.guagua.R.id.sl_comment_cl -> {
                val map: MutableMap<String, Any> = HashMap()
                map["type"] = "呱圈详情-评论"
                MobclickAgent.onEventObject(this, "dynamic_detail_action", map)
                // The comment dialog opens only after the detail has loaded, because the request
                // needs the post and its author.
                if (dynamicData == null) return
                FamilyDynamicInputDialog.init(supportFragmentManager)
                    .setOnDialogListener(object : DialogManager.OnDialogListener {
                        override fun onConfirm(content: String?) {
                            // Empty or blank input shows a toast and sends nothing.
                            if (content != null && content.isNotEmptyOrBlank()) {
                                doComment(dynamicData!!, content)
                            } else {
                                ExceptionHandle.toast(getString(com.pelmetra.guagua.R.string.sl_tip_roomtextnotempty))
                            }
                        }
                    })
                    .setUserSpan(null)
                    .show()
            }
        }
    }


    /**
     * 动态评论
     */
    private fun doComment(data: DynamicResponseDataList, content: String) {
        // Top-level comment on the post: both id and oneContentId are the post id, and the reply
        // target is the post author.
        val request = PostCommentRequest.newBuilder().apply {
            id = data.id
            type = ContentType.DYNAMIC
            text = content
            oneContentId = data.id
            replyUserId = data.userId//被回复用户id
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.DYNAMIC_POST_COMMENT,
            request.toByteArray(),
            {
                // Resets to the first page and replaces the list, so the new comment shows up in
                // the reloaded data.
                mPage = 0
                getCommentList(false)
                ExceptionHandle.toast("评论成功")
                //通知动态列表更新评论数
                ChannelBus.getInstance()
                    .send(
                        EventEntity(
                            Events.EVENT_CHANGE_DYNAMIC_LIST_COMMENT,
                            DynamicListCommentBean(
                                dynamicPosition,
                                mDynamicInfoCommentAdapter.dataList.size + 1
                            )
                        )
                    )
            },
            { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            }
        )
    }

    /**
     * 动态评论/回复
     */
    internal fun doComment(
        data: FamilyDynamicInfoCommentAdapter.ItemData,
        position: Int,
        content: String,
        replyUserId: Int,
        replyNickname: String,
        parentData: FamilyDynamicInfoCommentAdapter.ItemData?,
        parentPosition: Int
    ) {
        // Reply to an existing comment. id is the comment being answered, and oneContentId points
        // at the top-level comment of the thread.
        val request = PostCommentRequest.newBuilder().apply {
            id = data.id
            type = ContentType.COMMENT
            text = content
            // A comment with oneContentId 0 is itself top-level, so its own id becomes the root.
            // For example, replying to comment 42 (root 0) sends 42, and replying to reply 57
            // (root 42) also sends 42.
            oneContentId =
                if (data.oneContentId == 0) data.id else data.oneContentId
            this.replyUserId = replyUserId//被回复用户id
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.DYNAMIC_POST_COMMENT,
            request.toByteArray(),
            {
                // Success reloads the first comment page instead of inserting the reply locally.
                mPage = 0
                getCommentList(false)
            },
            { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            }
        )
    }


    /**
     * Loads the post and its likes. The post row is built only on the first response; later calls,
     * such as the one after a like, update only the like avatars and the count. The refresh header
     * is finished by getCommentList's callbacks, not here.
     */
    private fun getDetailList() {
        val request = DetailRequest.newBuilder().apply {
            id = dynamicId
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.DYNAMIC_DETAIL,
            request.toByteArray(),
            {
                val response = DetailResponse.parseFrom(it)
                val data = response.data
                if (dynamicData == null) {

                    dynamicData = data.detail
                    if (dynamicData != null) {
                        isLike = dynamicData!!.isLike
                        changeLikeStatus()
                        val newData = dynamicData!!.toBuilder()
                        // A non-blank video URL always wins. Otherwise an image count of exactly 1
                        // or exactly 4 gets its own layout, and any other count (0, 2, 3, 5 and so
                        // on) uses the generic bean.
                        if (newData.video.isNullOrBlank()) {
                            when (newData.imgListCount) {
                                1 -> {
                                    familyActiveAdapter.dataList.add(
                                        FamilyActiveOnePicBean(
                                            newData
                                        )
                                    )
                                }
                                4 -> {
                                    familyActiveAdapter.dataList.add(
                                        FamilyActiveFourPicBean(
                                            newData
                                        )
                                    )
                                }
                                else -> {
                                    familyActiveAdapter.dataList.add(
                                        FamilyActiveBean(
                                            newData
                                        )
                                    )
                                }
                            }
                        } else {
                            familyActiveAdapter.dataList.add(
                                FamilyActiveVideoBean(
                                    newData
                                )
                            )
                        }
                        familyActiveAdapter.notifyDataSetChanged()
                    }
                }


                //点赞，数据倒序显示
                val likeInfoList = data.likeInfoList
                if (likeInfoList.isNullOrEmpty()) {
                    dynamicLikeAdapter.setDataItems(ArrayList<Any>())
                } else {
                    // At most six avatars are shown: the first six from the server, reversed. With
                    // 9 likes, items 5 down to 0 are shown, while the label below still reports
                    // all 9.
                    if (data.getLikeInfoCount() > 6) {
                        val likeList = arrayListOf<DynamicLike>()
                        for (i in 0 until data.likeInfoList.size) {
                            if (i > 5) break
                            likeList.add(data.likeInfoList[i])
                        }
                        dynamicLikeAdapter.setDataItems(likeList.reversed() as List<Nothing>)
                    } else {
                        dynamicLikeAdapter.setDataItems(data.likeInfoList.reversed() as List<Nothing>)
                    }
                }
                // Uses the server's total like count, not the number of avatars shown.
                binding.slLikenumTv.text = "共${data.likeInfoCount}人喜欢"
            },
            { _: ErrorCode, s: String, _: ByteArray ->
                toast(this, s)
            }
        )
    }

    /**
     *  获取评论数据
     */
    private fun getCommentList(isAdd: Boolean) {
        val request = DetailCommentRequest.newBuilder().apply {
            page = mPage
            // Ten comments per page: refresh asks for page 0 and leaves mPage at 1, then the first
            // load-more asks for page 1.
            limit = 10
            id = this@FamilyDynamicInfoActivity.dynamicId
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.DYNAMIC_DETAIL_COMMENT,
            request.toByteArray(),
            {
                val response = DetailCommentResponse.parseFrom(it)
                val data = response.data
                //评论
                if (data.commentList.isNullOrEmpty()) {
                    // An empty page ends the refresh with "no more data" for both refresh and
                    // load-more, and mPage is not advanced.
                    binding.slRefreshlayout.finishRefreshWithNoMoreData()
                } else {
                    val newData = mutableListOf<ItemData>()
                    data.commentList.forEach {
                        // Each row from the server is wrapped as a top-level entry with no parent.
                        newData.add(FamilyDynamicInfoCommentAdapter.ItemData(it, 0, null, -1))
                    }
                    if (isAdd) {
                        mDynamicInfoCommentAdapter.addNewData(newData)
                        binding.slRefreshlayout.finishLoadMore()
                    } else {
                        mDynamicInfoCommentAdapter.setNewData(newData)
                        binding.slRefreshlayout.finishRefresh()
                    }
                    mPage++
                    binding.slCommenttitleTv.text = "评论 (${mDynamicInfoCommentAdapter.dataList.size})"
                }
            },
            { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
                // Failure still finishes whichever gesture is running, marked as unsuccessful.
                if (isAdd) binding.slRefreshlayout.finishLoadMore(false)
                else binding.slRefreshlayout.finishRefresh(false)
            }
        )
    }


    /**
     * 点赞
     */
    private fun doLike() {
        // Flips isLike before building the request, so the request type is the wanted new state.
        // For example, false becomes true and LIKE is sent; on failure it goes back to false. The
        // icon changes only in the success path, so a failed request leaves it as it was.
        if (dynamicData == null) return
        isLike = !isLike
        val request = LikeRequest.newBuilder().apply {
            id = dynamicData?.id!!
            type = if (isLike) LikeType.LIKE else LikeType.CANCEL_LIKE
            contentType = ContentType.DYNAMIC
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.DYNAMIC_LIKE,
            request.toByteArray(),
            {
                // Reloads the avatars and the count; the post row is not rebuilt because
                // dynamicData is already set.
                getDetailList()
                changeLikeStatus()

                ChannelBus.getInstance()
                    .send(
                        EventEntity(
                            Events.EVENT_CHANGE_DYNAMIC_LIST_LIKE,
                            DynamicListLikeBean(dynamicPosition, isLike)
                        )
                    )
            },
            { _, errorMsg, _ ->
                isLike = !isLike
                ExceptionHandle.toast(errorMsg)
            }
        )
    }

    //=======================================动态列表点击事件==================================

    //查看用户信息
    override fun onCheckUserInfo(data: DynamicResponseDataList) {
        SoloLive.getInstance().launcherPersonalInfoActivity(this, data.userId)
    }

    override fun onMore(position: Int, data: DynamicResponseDataList.Builder) {

    }

    //查看图片
    override fun onCheckPic(position: Int, data: DynamicResponseDataList) {
        // Opens the image preview at the tapped index within the post's image list.
        val p = MediaPreviewDialog(this, data.imgListList,position,false)
        p.show()

    }

    override fun onFollow(position: Int, data: DynamicResponseDataList) {

    }

    override fun onLike(position: Int, data: DynamicResponseDataList.Builder) {

    }

    override fun onDelete(position: Int, data: DynamicResponseDataList) {
    }

    //关闭声音
    override fun openVideo() {
        // Runs only when the room was audible when this screen opened and is still audible now; if
        // the room was silent at open, neither this method nor closeVideo touches it.
        if (isRoomVoiceMute || RoomManager.getInstance(this).fetchVolume() <= 0) return
        RoomManager.getInstance(this).changeVOICE { }
    }


    override fun onCheckInfo(position: Int, data: DynamicResponseDataList) {

    }

    //开启声音
    override fun closeVideo() {
        // The opposite guard to openVideo: changeVOICE is called only when the current room volume
        // is zero or below.
        if (isRoomVoiceMute || RoomManager.getInstance(this).fetchVolume() > 0) return
        RoomManager.getInstance(this).changeVOICE { }
    }

    override fun onCheckVideo(data: DynamicResponseDataList) {
        // Pauses all players before the full-screen preview opens.
        SLPLPlayerManager.playPaueAll()
        val p = MediaPreviewDialog(this, data.video, false)
        p.setOnDismissListener(VideoDismissListener)
        p.show()
    }

    override fun onComment(position: Int, data: DynamicResponseDataList.Builder) {
    }

    override fun onReport(position: Int, data: DynamicResponseDataList) {
    }

    //删除动态
    internal fun deleteDynamic() {
        // Deletes the whole post; on success the feed is told to refresh and this screen closes.
        val request = DeleteRequest.newBuilder().apply {
            id = dynamicId
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.DYNAMIC_DELETE,
            request.toByteArray(),
            {
                ChannelBus.getInstance()
                    .send(EventEntity(Events.EVENT_REFRESH_FAMILY_DYNAMIC))
                ExceptionHandle.toast("删除成功")
                finish()
            },
            { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            }

        )
    }

    //删除评论
    internal fun deleteComment(data: FamilyDynamicInfoCommentAdapter.ItemData, position: Int) {
        // For a reply (non-null parentData), position is its index in the parent's reply list; for
        // a top-level comment, it is the adapter position.
        val request = xuwu.solo.dynamic.Dynamic.DeleteCommentRequest.newBuilder().apply {
            commentId = data.id
        }.build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.DYNAMIC_COMMENT_DELETE,
            request.toByteArray(),
            {
                if (data.parentData != null) {
                    // Removes the reply from its parent and redraws the parent row with the "1"
                    // payload, found by looking up the parent in the adapter list.
                    data.parentData.replay.removeAt(position)
                    mDynamicInfoCommentAdapter.notifyItemChanged(
                        mDynamicInfoCommentAdapter.dataList.indexOf(data.parentData), "1"
                    )
                } else {
                    // A top-level deletion also sends the new loaded comment count to the feed.
                    mDynamicInfoCommentAdapter.removeData(data)
                    mDynamicInfoCommentAdapter.notifyItemChanged(position, "1")
                    //通知动态列表更新评论数
                    ChannelBus.getInstance()
                        .send(
                            EventEntity(
                                Events.EVENT_CHANGE_DYNAMIC_LIST_COMMENT,
                                DynamicListCommentBean(
                                    dynamicPosition,
                                    mDynamicInfoCommentAdapter.dataList.size
                                )
                            )
                        )
                }
                ExceptionHandle.toast("删除成功")
                //修改标题栏
                binding.slCommenttitleTv.text =
                    "评论(${mDynamicInfoCommentAdapter.dataList.size})"
            },
            { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            }

        )
    }


    /**
     * The page must be reset before the two loads; detail and comments are requested in parallel.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 0
        getDetailList()
        getCommentList(false)
    }

    /**
     * Uses the current mPage, which is already one past the last loaded page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getCommentList(true)
    }


    override fun onBackPressed() {
        // A video in full-screen mode takes the back press first, so the screen stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the activity lifecycle: pause here, resume in onResume, and release
        // every player in onDestroy.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }
}
