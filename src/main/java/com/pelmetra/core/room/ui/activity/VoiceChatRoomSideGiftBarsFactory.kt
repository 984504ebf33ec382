/*
 * Supplies empty copy-on-write lists of SideGiftBarEntity.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * [VoiceChatRoomActivity]的Lambda类
 */
internal object VoiceChatRoomSideGiftBarsFactory : () -> CopyOnWriteArrayList<SideGiftBarEntity> {
    /**
     * Each call returns a new list whose iterators see a snapshot, unaffected by later writes.
     */
    override fun invoke() = CopyOnWriteArrayList<SideGiftBarEntity>()
}
