/*
 * Shows the friend list in an indexed, pull-to-refresh layout and keeps it in step with
 * friend-change events. initData and onRefresh each clear one shared list, send a FRIEND_LIST
 * request with an empty body, parse the reply into FriendsEntity items and hand that list to the
 * adapter. onEventWithMain adds or removes single entries in the same list and redraws, or reloads
 * everything on a marriage-info refresh event. Clicks from the adapter come back through the
 * listener methods to open a profile or a private chat.
 */
package com.pelmetra.core.im.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentFolloweachotherBinding
import com.pelmetra.core.im.adapter.FriendsContactAdapter
import com.pelmetra.core.im.entity.FriendsEntity
import com.pelmetra.core.im.listener.OnFriendsContactListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events

import io.rong.imlib.model.Conversation

import me.yokeyword.indexablerv.IndexableLayout

import xuwu.solo.enums.Enum.FriendEnum.FriendFansChangeType
import xuwu.solo.friend.Friend
import xuwu.solo.im.Rc

/**
 * 互相关注
 */
class FollowEachotherFragment() :SLSimpleFragment<SlFragmentFolloweachotherBinding>(),
    OnFriendsContactListener ,OnRefreshListener{
    /**
     * Built lazily with this fragment as its listener, so avatar and item clicks from rows arrive
     * in clickAvatar and setOnItemClick.
     */
    private val friendsAdapter: FriendsContactAdapter by lazy{ FriendsContactAdapter(mContext, this) }
    /**
     * The one backing list shared by the initial load, pull-to-refresh and change events; full
     * loads clear it before refilling.
     */
    private val friendsDatas by lazy { ArrayList<FriendsEntity>() }
    override fun initView() {
        binding.slRefreshlayout?.setOnRefreshListener(this)
        // Only pull-to-refresh is offered; the request carries no page and returns the whole list
        // at once.
        binding.slRefreshlayout?.setEnableLoadMore(false)
        binding.slRefreshheader?.setColorSchemeResources(R.color.color_272729,R.color.color_272729,R.color.color_272729)

        binding.slFriendsindxlayoutFc?.apply {
            setLayoutManager(LinearLayoutManager(mContext))
            setAdapter(friendsAdapter)
            setOverlayStyle_MaterialDesign(R.color.color_7F8EFF)
            setCompareMode(IndexableLayout.MODE_FAST)
        }

    }

    override fun initData() {
        // Cleared before the request, so on failure only a toast appears and the adapter keeps
        // whatever it was last given.
        friendsDatas.clear()
        NetWorkManager.getInstance().sentRequest(ApiUrl.FRIEND_LIST,
            ByteArray(0),
            {
                // Each item is mapped field by field into FriendsEntity in the order userId, uid,
                // nickname, avatar, followStatus, gender, rcUid, birthday, intimacy.
                val response: xuwu.solo.friend.Friend.FriendListResponse = xuwu.solo.friend.Friend.FriendListResponse.parseFrom(it)
                response.data.listList.forEach { data->
                    friendsDatas.add(FriendsEntity(data.userId,data.uid,data.nickname,data.avatar,
                        data.followStatus,data.gender,data.rcUid,data.birthday,data.intimacy))
                }
                // Given to the adapter once, after the whole loop.
                friendsAdapter.setDatas(friendsDatas)
            },
            { code, errorMsg, bytes ->
                ExceptionHandle.toast(errorMsg)
            }
        )
    }
    /**
     * UI事件
     */
    override fun onEventWithMain(it: EventEntity) {
        super.onEventWithMain(it)
        when (it.code) {
            Events.EVENT_SDK_FANS_FRIEND_CHANGE -> {
                try {
                    // A wrong data type or a null userInfo below throws here; the catch at the end
                    // drops the event with only a stack trace.
                    val manager = it.data as Rc.UserFriendFansChange.Builder
                    // Only FRIEND_CHANGE is handled: status true appends the new friend, false
                    // removes the entry whose userID matches.
                    if (manager.type== FriendFansChangeType.FRIEND_CHANGE){
                        if (manager.status){
                            friendsDatas.add(FriendsEntity(manager.userInfo!!.userId,manager.userInfo!!.uid
                                ,manager.userInfo!!.nickname
                                ,manager.userInfo!!.avatar
                                ,manager.userInfo!!.followStatus
                                ,manager.userInfo!!.gender
                                ,manager.userInfo!!.rcUid
                                ,manager.userInfo!!.birthday
                                ,manager.intimacy))
                        }else{
                            var pos=-1
                            // The scan keeps the last match, so with userIDs [5, 7, 5] and userId
                            // 5, pos ends at 2 and only that entry is removed.
                            friendsDatas.forEachIndexed { index, friendsEntity ->
                                if (friendsEntity.userID!=null){
                                    if (friendsEntity.userID==manager.userId){
                                        pos=index
                                    }
                                }
                            }
                            if (pos!=-1){
                                friendsDatas.removeAt(pos)
                            }
                        }
                        // Runs after either branch, even when no entry matched.
                        friendsAdapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Events.EVENT_REFRESH_MARRY_INFO -> {
                // A full reload, which clears the list and refetches.
                initData()
            }
            else -> {}
        }
    }

    /**
     * 点击头像
     */
    override fun clickAvatar(userID: Int?) {
        // A null id from the row does nothing.
        if (userID != null) {
            SoloLive.getInstance().launcherPersonalInfoActivity(mContext,userID)
        }
    }

    /**
     * 进入C端
     */
    override fun setOnItemClick(rcUid:String?, nickname:String?) {
        // Both the chat id and a nickname are needed; if either is null the click is ignored.
        if (rcUid != null) {
            if (nickname != null) {
                SoloLive.getInstance().startConversation(mContext, rcUid, nickname,Conversation.ConversationType.PRIVATE)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Cleared first, so a reply with no items leaves the adapter showing an empty list.
        friendsDatas.clear()
        NetWorkManager.getInstance().sentRequest(ApiUrl.FRIEND_LIST,
            ByteArray(0),
            {
                val response: xuwu.solo.friend.Friend.FriendListResponse = xuwu.solo.friend.Friend.FriendListResponse.parseFrom(it)

                // An empty reply empties the adapter and stops the refresh with no more
                // data.
                if (response.data.listList.isNotEmpty()){
                    response.data.listList.forEach { data->
                        friendsDatas.add(FriendsEntity(data.userId,data.uid,data.nickname,data.avatar,
                            data.followStatus,data.gender,data.rcUid,data.birthday,data.intimacy))
                    }
                    friendsAdapter.setDatas(friendsDatas)
                    refreshLayout.finishRefresh()
                }else{
                    friendsAdapter.setDatas(friendsDatas)
                    refreshLayout.finishRefreshWithNoMoreData()
                }
            },
            { code, errorMsg, bytes ->
                refreshLayout.finishRefreshWithNoMoreData()
                ExceptionHandle.toast(errorMsg)
            }
        )
    }

}
