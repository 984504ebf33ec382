/*
 * Splits the conversations handed over by the chat kit into those whose targetId matches a
 * friend's rcUid and the rest. Both lists live in the companion object, so all instances share
 * them. The system-service conversation is stored apart from them. isShowFriends picks which list
 * filtered returns and what the callback receives.
 */
package com.pelmetra.core.im.dataprocessor

import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.im.frienddb.FriendsInfo
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import io.rong.imkit.config.BaseDataProcessor
import io.rong.imlib.model.Conversation

/**
 * 会话列表数据处理器
 */
class FriendsDataProcessor(
    var isShowFriends: Boolean,
    var friendsList: ArrayList<FriendsInfo?>,
    var callback: (ArrayList<Conversation>) -> Unit
) : BaseDataProcessor<Conversation>() {

    companion object {
        val filteredList by lazy { arrayListOf<Conversation>() }
        val tempList by lazy { arrayListOf<Conversation>() }
        var systemunreadMessageCount: Conversation? = null
    }

    override fun supportedTypes(): Array<Conversation.ConversationType> {
        return arrayOf(
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP,
            Conversation.ConversationType.SYSTEM,
        )
    }

    override fun filtered(data: List<Conversation>?): List<Conversation> {
        // Cleared first because the shared lists would otherwise still hold conversations from the
        // previous call.
        tempList.clear()
        filteredList.clear()
        SLLogger.kklog("FriendsDataProcessor-1:${friendsList.size}")
        data?.forEach {
            SLLogger.kklog("FriendsDataProcessor0:${it.targetId}")
            when (it.targetId) {
                SLConstant.systemService -> {
                    // Kept in the companion for other code to read. It goes into neither list, and
                    // it keeps its old value when no such conversation arrives.
                    systemunreadMessageCount = it
                }
                // The guaGua service is always placed in the friend list, even without a matching
                // friend entry.
                SLConstant.guaGuaService -> {
                    filteredList.add(it)
                }
                // These service conversations land in neither list, so they drop out of both
                // results.
                SLConstant.activeService,
                SLConstant.boxRecordService,
                SLConstant.boxPotionService,
                SLConstant.boxSeedService,
                SLConstant.boxWithDrawService,
                SLConstant.boxSuccessService,
                SLConstant.newbieTaskService,
                -> {

                }
                else -> {
                    SLLogger.kklog("friendsList:targetId:${it.targetId}  <><>friendsList.filter${friendsList.any { item -> item?.rcUid == it.targetId }} ")
                    // 过滤出好友和粉丝的
                    if (friendsList.any { item -> item?.rcUid == it.targetId }) {
                        // 好友列表
                        filteredList.add(it)
                    } else {
                        tempList.add(it)
                    }
                }
            }
            // This runs once per conversation, not once per call. With isShowFriends set, each
            // call gets the whole input; otherwise it gets tempList as filled so far. Null or
            // empty data means no call.
            callback(if (isShowFriends) data.asArrayList() else tempList)
        }
        SLLogger.kklog("FriendsDataProcessor1:${filteredList.size}")
        SLLogger.kklog("FriendsDataProcessor2:${tempList.size}")
        SLLogger.kklog("FriendsDataProcessor3:$isShowFriends")

        return if (isShowFriends) filteredList else tempList
    }
}
