/*
 * Shows one paged list of users picked by the follow-list type, lets the user follow or unfollow
 * each of them, and keeps the rows in step with changes made elsewhere. A refresh fetches page
 * zero and replaces all rows. Each load-more fetches the next page and appends it, and the page
 * counter moves only when a page comes back with rows. The follow button may first go through a
 * status check and a confirm dialog before the follow request. A successful follow request
 * rewrites the row and sends the changed user on the channel bus, and incoming fans or follow
 * change events patch a matching row in place or reload the list.
 */
package com.pelmetra.core.im.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding
import com.pelmetra.core.im.adapter.FriendsListManager
import com.pelmetra.core.im.listener.OnFriendsListClickListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.TryLinearLayoutManager
import com.pelmetra.core.widget.dialog.DialogManager

import io.rong.imlib.model.Conversation

import xuwu.solo.enums.Enum.FriendEnum.FollowAct
import xuwu.solo.enums.Enum.FriendEnum.FollowListAct
import xuwu.solo.friend.Friend.FollowListRequest
import xuwu.solo.friend.Friend.FollowListResponse
import xuwu.solo.friend.Friend.FollowListUserInfo
import xuwu.solo.friend.Friend.FollowRequest
import xuwu.solo.friend.Friend.FriendStatusRequest
import xuwu.solo.friend.Friend.FriendStatusResponse

/**
 * type is passed into every list request and to the row manager, and it decides which change event
 * a follow result sends.
 */
class FriendsListFragment(var type: FollowListAct ) : SLSimpleFragment<SlWidgetRefreshlayoutBinding>(),
    OnRefreshListener, OnLoadMoreListener, OnFriendsListClickListener {

    /**
     * The no-argument constructor falls back to the follow list.
     */
    constructor() : this(FollowListAct.ACT_FOLLOW)

    private val friendsListAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * Mirror of the loaded rows, kept in the same order as the adapter's data, so a position found
     * here is used as an adapter position when an event patches a row; patched rows are not
     * written back here, so only user ids are compared against it.
     */
    private val friendsList by lazy {
        ArrayList<`FollowListUserInfo`>()
    }

    /**
     * Next page to request, counted from zero: after a refresh that returns rows it is 1, so the
     * first load-more asks for page 1.
     */
    private var fPage = 0

    override fun initView() {
        binding.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefreshlayout.setOnLoadMoreListener(this)
        binding.slRefreshheader.setColorSchemeResources(
            R.color.color_272729,
            R.color.color_272729,
            R.color.color_272729
        )
        binding.slRefreshrv.adapter = friendsListAdapter
        binding.slRefreshrv.layoutManager =
            TryLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // Rows of this class are drawn by the manager, which gets this fragment as the listener
        // for its button and avatar clicks.
        friendsListAdapter.register(`FollowListUserInfo`::class.java, FriendsListManager(mContext,type, this))
        friendsListAdapter.showStateViewHelper(binding.slRefreshrv, EmptyItemState())
        // Tapping a row opens a private chat keyed by the user's chat id, with the nickname passed
        // along.
        friendsListAdapter.setOnItemClickListener { itemData ->
            val info = itemData?.itemData as `FollowListUserInfo`
            info?.let {
                SoloLive.getInstance().startConversation(
                    mContext,
                    it.rcUid,
                    it.nickname,
                    Conversation.ConversationType.PRIVATE
                )
            }
        }
    }

    override fun initData() {
        // Starts the refresh animation, which in turn calls onRefresh for the first page.
        binding.slRefreshlayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The local list and page are reset before the request is sent, while the adapter keeps
        // its old rows until a response replaces them.
        friendsList.clear()
        fPage = 0
        val request = `FollowListRequest`.newBuilder().setAct(type).setPage(fPage).setLimit(20).build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.FRIENDFOLLOWLIST,request.toByteArray(),
            { it ->
                val response = `FollowListResponse`.parseFrom(it)
                val data = response.data
                friendsList.addAll(data.listList.asArrayList())
                friendsListAdapter.setDataItems(data.listList.asArrayList())
                // An empty first page puts the layout in the no-more-data state, so no load-more
                // follows until the next refresh.
                if(data.listList.isNotEmpty()){
                    fPage++
                    refreshLayout.finishRefresh()
                }else{
                    refreshLayout.finishRefreshWithNoMoreData()
                }
            },{_, errorMsg, _ ->
              ExceptionHandle.toast(errorMsg)
              // A failed refresh also ends in the no-more-data state after the error toast.
              refreshLayout.finishRefreshWithNoMoreData()
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val request = `FollowListRequest`.newBuilder().setAct(type).setPage(fPage).setLimit(20).build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.FRIENDFOLLOWLIST,request.toByteArray(),
            { it ->
                val response = `FollowListResponse`.parseFrom(it)
                val data = response.data
                // The page size is 20, but a short page does not stop paging; only an empty page
                // does. Example: after a refresh fPage is 1, pages of 20 and 5 rows move it to 3,
                // and page 3 coming back empty ends paging.
                if(data.listList.isNotEmpty()){
                    fPage++
                    friendsList.addAll(data.listList.asArrayList())
                    friendsListAdapter.addDataItems(data.listList.asArrayList())
                    refreshLayout.finishLoadMore()
                }else{
                   refreshLayout.finishLoadMoreWithNoMoreData()
                }
            },{_, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
                // A failed load leaves fPage as it is, so the next load-more asks for the same
                // page again.
                refreshLayout.finishLoadMore(false)
            })
    }

    /**
     * 好友关注接口
     * @param index Int
     * @param data FollowListUserInfo
     */
    private fun friendFollow(index:Int,data: `FollowListUserInfo`){
        // A user shown as followed gets a cancel request, and any other user gets an add request.
        val request =
            `FollowRequest`.newBuilder()
                .setTargetUserId(data.userId)
                .setAct(if(data.followStatus) FollowAct.ACT_FOLLOW_CANCLE else FollowAct.ACT_FOLLOW_ADD)
                .build()
        NetWorkManager.getInstance().sentRequest(ApiUrl.FRIENDFOLLOW, request.toByteArray(), { inputStream ->
            // last matching item in the adapter, with the follow status flipped
            var info = friendsListAdapter.dataList.findLast {
                it is `FollowListUserInfo` && it.userId == data.userId
            } as `FollowListUserInfo`?
            info  = info?.toBuilder()?.setFollowStatus(!data.followStatus)?.build()
            // The rebuilt row replaces whatever sits at the clicked index; an index of -1 or no
            // matching row leaves the adapter unchanged.
            if(index != -1 && info != null){
                friendsListAdapter.removeDataItem(index)
                friendsListAdapter.dataList.add(index,info!!)
                friendsListAdapter.notifyDataSetChanged()
            }
            // The follow list sends a fans change and every other list sends a follow change,
            // carrying the rebuilt row, which is null when no row matched.
            if(type == FollowListAct.ACT_FOLLOW){
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_FANS_CHANGE,info))
            }else{
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_FOLLOW_CHANGE,info))
            }
        }, { _, errorMsg, _ ->
            ExceptionHandle.toast(errorMsg)
        })

    }

    /**
     * Clicks must pass the double-click guard first. Unfollowing asks the server for the friend
     * status and shows the confirm dialog only when that status is true; following goes straight
     * to the request. A failed status query sends no follow request and shows no message.
     */
    override fun clickBtnView(index: Int, data: `FollowListUserInfo`) {
        if(OnClickUtils.doPreventDoubleClick()){
            if(data.followStatus){
                val request =
                    `FriendStatusRequest`.newBuilder()
                        .setUserId(data.userId)
                        .build()
                NetWorkManager.getInstance().sentRequest(ApiUrl.FRIEND_STATUS, request.toByteArray(), { inputStream ->
                    val response = FriendStatusResponse.parseFrom(inputStream)
                    val statusData = response.data
                    if(statusData.status){
                        DialogManager.showSLConfirmDialog(
                            null,
                            getString(R.string.sl_friend_follow_cancel_tips),
                            getString(R.string.sl_sure),
                            getString(R.string.sl_cancel),
                            object : DialogManager.OnDialogListener {
                                override fun onConfirm() {
                                    super.onConfirm()
                                    friendFollow(index,data)
                                }
                            },
                             childFragmentManager
                        )
                    }else{
                        friendFollow(index,data)
                    }
                }, { _, _, _ ->

                })
            }else{
                friendFollow(index,data)
            }
        }
    }

    /**
     * Avatar taps, behind the same double-click guard, open the profile screen for the row's user
     * id.
     */
    override fun clickAvatarView(data: `FollowListUserInfo`) {
       if(OnClickUtils.doPreventDoubleClick()){
           SoloLive.getInstance().launcherPersonalInfoActivity(mContext,data.userId)
       }
    }

    /**
     * Both events are handled the same way; a null or wrongly typed payload makes the cast throw,
     * and the catch prints it.
     */
    override fun onEventWithMain(event: EventEntity) {
        super.onEventWithMain(event)
        when(event.code){
            Events.EVENT_SDK_FANS_CHANGE->{
                try {
                    val info = event.data as `FollowListUserInfo`
                    val flag = friendsList.any { it.userId == info.userId }
                    if(flag){
                        var index = -1
                        // Takes the last position whose user id matches. Example: friendsList [A,
                        // B, C] with an event for B gives 1, so adapter row 1 is swapped for the
                        // event's user.
                        for (i in 0 until friendsList.size){
                            val item = friendsList[i]
                            if(item.userId == info.userId){
                                index = i
                            }
                        }
                        if(index != -1){
                            friendsListAdapter.removeDataItem(index)
                            friendsListAdapter.dataList.add(index,info!!)
                            friendsListAdapter.notifyDataSetChanged()
                        }
                    }else{
                        // A user who is not in the loaded pages causes a full reload from page
                        // zero.
                        binding.slRefreshlayout.autoRefresh()
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            // Same steps as the fans event: patch the row in place by its position in friendsList,
            // or reload.
            Events.EVENT_SDK_FOLLOW_CHANGE -> {
                try {
                    val info = event.data as `FollowListUserInfo`
                    val flag = friendsList.any { it.userId == info.userId }
                    if(flag){
                        var index = -1
                        for (i in 0 until friendsList.size){
                            val item = friendsList[i]
                            if(item.userId == info.userId){
                                index = i
                            }
                        }
                        if(index != -1){
                            friendsListAdapter.removeDataItem(index)
                            friendsListAdapter.dataList.add(index,info!!)
                            friendsListAdapter.notifyDataSetChanged()
                        }
                    }else{
                        binding.slRefreshlayout.autoRefresh()
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            else -> {}
        }
    }
}
