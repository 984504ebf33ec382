package com.pelmetra.core.room.manager

import com.pelmetra.core.room.listener.OnActiveRoomListener
import com.pelmetra.core.room.listener.OnCommonIMListener
import com.pelmetra.core.room.listener.OnFamilyRoomListener
import com.pelmetra.core.room.listener.OnMarryRoomListener
import io.rong.imlib.model.Message
import kotlin.jvm.internal.Ref
import xuwu.solo.im.Rc

internal class SendRoomTextMessageCallback(
    private val fetch: SendTextMessageFetchCallback,
    private val currentUserInfo: Ref.ObjectRef<Rc.RoomUserInfo>
) : (Message) -> Unit {

    override fun invoke(message: Message) {
        // The common IM, family, active and marry listeners are each checked, and every non-null
        // one gets its own new builder, so no two listeners share mutable state; null listeners
        // are skipped.
        fetch.roomManager.commonIMListener?.run {
            val roomTextMsg = Rc.RoomTextMsg.newBuilder().apply {
                text = fetch.content
                userInfo = currentUserInfo.element
            }
            addRoomTextMsg(roomTextMsg)
        }
        fetch.roomManager.familyRoomListener?.run {
            val roomTextMsg = Rc.RoomTextMsg.newBuilder().apply {
                text = fetch.content
                userInfo = currentUserInfo.element
            }
            addRoomTextMsg(roomTextMsg)
        }
        fetch.roomManager.activeRoomListener?.run {
            val roomTextMsg = Rc.RoomTextMsg.newBuilder().apply {
                text = fetch.content
                userInfo = currentUserInfo.element
            }
            addRoomTextMsg(roomTextMsg)
        }
        fetch.roomManager.marryRoomListener?.run {
            val roomTextMsg = Rc.RoomTextMsg.newBuilder().apply {
                text = fetch.content
                userInfo = currentUserInfo.element
            }
            addRoomTextMsg(roomTextMsg)
        }
    }
}
