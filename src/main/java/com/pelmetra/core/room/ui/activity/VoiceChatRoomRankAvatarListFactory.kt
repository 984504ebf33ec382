/*
 * Supplies empty copy-on-write lists of NiceImageView for rank avatars.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.widget.NiceImageView
import java.util.concurrent.CopyOnWriteArrayList

/**
 * [VoiceChatRoomActivity]的Lambda类
 */
internal object VoiceChatRoomRankAvatarListFactory : () -> CopyOnWriteArrayList<NiceImageView> {
    /**
     * Every call builds a new list that no other caller holds.
     */
    override fun invoke(): CopyOnWriteArrayList<NiceImageView> = CopyOnWriteArrayList()
}
