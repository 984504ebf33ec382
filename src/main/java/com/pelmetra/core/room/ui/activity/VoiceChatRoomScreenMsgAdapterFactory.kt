/*
 * Supplies the screen message BaseItemAdapter.
 */
package com.pelmetra.core.room.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

/**
 * [VoiceChatRoomActivity]的Lambda类
 */
internal object VoiceChatRoomScreenMsgAdapterFactory : () -> BaseItemAdapter {
    /**
     * A new adapter is created on each call.
     */
    override fun invoke() = BaseItemAdapter()
}
