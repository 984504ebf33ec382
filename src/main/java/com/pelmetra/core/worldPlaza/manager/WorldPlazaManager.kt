/*
 * A singleton that passes world plaza chatroom messages to registered listeners and posts paid
 * world messages. Its init subscribes to ChannelBus under its class name. Each event runs
 * onEventWithIO on the IO dispatcher and then onEventWithMain on the main dispatcher.
 * onEventWithMain matches the IM message's object name, casts the content to the matching custom
 * message type and calls the matching listener method. initWorldPlaza sends chatroom history to
 * the same listeners. doSendWorldMessage posts a top-message request built from the current room
 * id.
 */
package com.pelmetra.core.worldPlaza.manager

import android.content.Context
import com.pelmetra.core.im.custom.IMObjectName
import com.pelmetra.core.im.custom.message.FamilyWorldCallMessage
import com.pelmetra.core.im.custom.message.WorldMarryMessage
import com.pelmetra.core.im.custom.message.WorldPlazaMessage
import com.pelmetra.core.im.custom.message.WorldPlazaTopMessage
import com.pelmetra.core.im.custom.message.WorldProposalMessage
import com.pelmetra.core.im.custom.message.WorldSkillMessage
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.SingletonHolder
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.worldPlaza.listener.OnWorldPlazaListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.room.Family

/**
 * 描述 这里是世界广场管理类
 */
class WorldPlazaManager private constructor(context: Context) {

    /**
     * Instances come from the SingletonHolder companion, which is given the private constructor.
     */
    companion object : SingletonHolder<WorldPlazaManager, Context>(::WorldPlazaManager)

    val context = context

    /**
     * Listeners are kept in registration order and every dispatch loops over all of them.
     */
    private var worldPlazaListeners = ArrayList<OnWorldPlazaListener>()


    init {
        // Events arrive on IO, and both handlers run for every event. The main-thread handler
        // starts only after onEventWithIO returns.
        ChannelBus.getInstance().receive(javaClass.name, Dispatchers.IO) { event ->
            onEventWithIO(event)
            withContext(Dispatchers.Main) {
                onEventWithMain(event)
            }
        }

        worldPlazaListeners.clear()
    }


    /**
     * Appends the listener without a duplicate check, so adding it twice delivers each message
     * twice. Returns this so calls can be chained.
     */
    fun setOnWorldPlazaListener(listener: OnWorldPlazaListener): WorldPlazaManager {
        worldPlazaListeners.add(listener)
        return this
    }

    fun removeOnWorldPlazaListener(listener: OnWorldPlazaListener) {

        // ArrayList.remove drops only the first matching entry, so a listener added twice stays
        // registered once.
        if (worldPlazaListeners.contains((listener))) {
            worldPlazaListeners.remove(listener)
        }
    }


    internal fun onEventWithIO(event: EventEntity) {
        //TODO 添加你要处理的事件，多线程
    }

    internal fun onEventWithMain(event: EventEntity) {
        // Only EVENT_IM is handled. Its data must be a Message, or the cast throws
        // ClassCastException.
        when (event.code) {
            //TODO 添加你要处理的事件，主线程
            Events.EVENT_IM -> {
               val message = event.data as Message
                // Only chatroom messages are considered. Other conversation types, and object
                // names that match no branch, are ignored.
                if (message.conversationType == Conversation.ConversationType.CHATROOM){
                    val objectName = message.objectName
                    // Top messages and ordinary world messages both go to addWorldPlazaMessage.
                    // isHeadlines tells them apart: it is true here and false in the next branch.
                    if (objectName == IMObjectName.OPEN_FAMILY_TOP_MSG.objectName){
                        val familyTopMsg = (message.content as WorldPlazaTopMessage).worldMsg
                        worldPlazaListeners?.forEach{
                            it?.addWorldPlazaMessage(familyTopMsg,true)
                        }
                    } else if (objectName == IMObjectName.OPEN_FAMILY_WORLD_MSG.objectName){
                        val familyWorldMsg = (message.content as WorldPlazaMessage).worldMsg
                        worldPlazaListeners.forEach{
                            it?.addWorldPlazaMessage(familyWorldMsg,false)
                        }
                    } else if (objectName == IMObjectName.OPEN_FAMILY_WORLD_CALL.objectName){
                        val familyWorldCall = (message.content as FamilyWorldCallMessage).worldCallMsg
                        worldPlazaListeners.forEach{
                            it?.addWorldCallMessage(familyWorldCall)
                        }
                    } else if (objectName == IMObjectName.OPEN_WORLD_MSG_SKILL.objectName){
                        // Skill messages reuse addWorldCallMessage, so by method alone a listener
                        // cannot tell them from family world calls.
                        val familyWorldCall = (message.content as WorldSkillMessage).worldCallMsg
                        worldPlazaListeners.forEach{
                            it?.addWorldCallMessage(familyWorldCall)
                        }
                    } else if (objectName == IMObjectName.WORLD_LOVER_APPLY_SUCCESS.objectName){
                        val worldProposal = (message.content as WorldProposalMessage).worldMsg
                        worldPlazaListeners.forEach{ it?.addWorldProposalMessage(worldProposal) }
                    } else if (objectName == IMObjectName.OPEN_MARRY_ROOM_WORLD_MSG.objectName){
                        val worldMarry = (message.content as WorldMarryMessage).worldMsg
                        worldPlazaListeners.forEach{ it?.addWorldMarryMessage(worldMarry) }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 初始化世界大厅
     */
    fun initWorldPlaza(worldRoom: String?) {
        // A null room id skips the fetch. Otherwise the fetched list, which may be null, goes to
        // every listener, and the result code is not checked.
        worldRoom?.let { room ->
            RongYunManager.getInstance().fetchChatroomHistoryMessages(room){ msgs , code ->

                worldPlazaListeners.forEach {
                    it.addWorldHistoryMessage(msgs)

                }
            }
        }
    }

    /**
     * 发送世界消息
     */
    fun doSendWorldMessage(msgContent: String, msgPrice: Int, callback: (CodeOuterClass.Code.ErrorCode, String) -> Unit) {
        // doPreventDoubleClick gates the send. When it returns false, nothing is sent and callback
        // is never invoked.
        if (OnClickUtils.doPreventDoubleClick()) {
            val pushRequest = Family.PushTopMsgRequest.newBuilder()
            pushRequest.setPrice(msgPrice)
            pushRequest.setText(msgContent)
            // Falls back to room id 0 when RoomManager has no current room.
            pushRequest.setRoomId(RoomManager.getInstance(context).roomID ?: 0)

            val request = pushRequest.build()
            SLLogger.kklog("request:" + NetWorkManager.getInstance().jsonFormat(request))
            // The success handler ignores the response and reports SUCCESS with an empty message.
            // The failure handler passes on the error code and message.
            NetWorkManager.getInstance()
                    .sentRequest(ApiUrl.ROOM_FAMILY_TOP_MSG, request.toByteArray(), {
                        callback.invoke(CodeOuterClass.Code.ErrorCode.SUCCESS, "")
                    }, { errorCode, errorMsg, _ ->
                        callback.invoke(errorCode, errorMsg)
                    })
        }
    }


    fun onDestory() {

    }
}
