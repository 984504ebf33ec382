/*
 * Applies the same friend split as FriendsDataProcessor, but only to private and group
 * conversations, and with friends given as follow-list entries. The companion lists are shared by
 * all instances and cleared on each filtered call. From the system service only the unread count
 * is kept, and no other service IDs are dropped.
 */
package com.pelmetra.core.im.dataprocessor

import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import io.rong.imkit.config.BaseDataProcessor
import io.rong.imlib.model.Conversation
import xuwu.solo.friend.Friend

/**
 * 会话列表数据处理器
 */
class FriendsListDataProcessor(
    var isShowFriends: Boolean,
    var friendsList: ArrayList<Friend.FollowListUserInfo>,
    var callback: (ArrayList<Conversation>) -> Unit
) : BaseDataProcessor<Conversation>() {
    companion object {
        val filteredList by lazy { arrayListOf<Conversation>() }
        val tempList by lazy { arrayListOf<Conversation>() }
        /**
         * Holds the unread count of the last system-service conversation seen. It is never reset,
         * so it keeps an older count when none arrives.
         */
        var systemunreadMessageCount: Int = 0
    }

    override fun supportedTypes(): Array<Conversation.ConversationType> {
        return arrayOf(
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP,
        )
    }

    override fun filtered(data: List<Conversation>?): List<Conversation> {
        tempList.clear()
        filteredList.clear()
        data?.forEach {
            SLLogger.kklog("filteredid:${it.targetId}")
            when (it.targetId) {
                SLConstant.systemService -> {
                    systemunreadMessageCount = it.unreadMessageCount
                }
                SLConstant.guaGuaService -> {
                    filteredList.add(it)
                }
                else -> {
                    // Checks for a match with filter, the same test as the any call below.
                    SLLogger.kklog("friendsList:targetId:${it.targetId}  <><>friendsList.filter${friendsList.filter { item -> item.rcUid == it.targetId }.isNotEmpty()} ")
                    // 过滤出好友和粉丝的
                    if (friendsList.any { item -> item.rcUid == it.targetId }) {
                        // 好友列表
                        filteredList.add(it)
                    } else {
                        tempList.add(it)
                    }
                }
            }
            // Called once for each conversation, with either the whole input or tempList as filled
            // so far. Only the last call sees the complete tempList.
            callback(if (isShowFriends) data.asArrayList() else tempList)
        }
        SLLogger.kklog("filteredid1:${filteredList.size}")
        SLLogger.kklog("filteredid2:${tempList.size}")
        return if (isShowFriends) filteredList else tempList
    }
}
