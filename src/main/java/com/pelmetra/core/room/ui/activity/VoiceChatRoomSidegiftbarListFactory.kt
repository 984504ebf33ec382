/*
 * Supplies empty copy-on-write lists of RoomSendGift builders.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.im.Rc
import java.util.concurrent.CopyOnWriteArrayList

/**
 * [VoiceChatRoomActivity]的Lambda类
 */
internal object VoiceChatRoomSidegiftbarListFactory : () -> CopyOnWriteArrayList<Rc.RoomSendGift.Builder> {
    /**
     * Each call returns a fresh, empty list.
     */
    override fun invoke() = CopyOnWriteArrayList<Rc.RoomSendGift.Builder>()
}
