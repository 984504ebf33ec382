/*
 * Supplies empty copy-on-write lists of RoomGiftAll builders.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.im.Rc
import java.util.concurrent.CopyOnWriteArrayList

/**
 * [VoiceChatRoomActivity]的Lambda类
 */
internal object VoiceChatRoomSuperGiftListFactory : () -> CopyOnWriteArrayList<Rc.RoomGiftAll.Builder> {
    /**
     * Each call returns a fresh list, never a shared one.
     */
    override fun invoke() = CopyOnWriteArrayList<Rc.RoomGiftAll.Builder>()
}
