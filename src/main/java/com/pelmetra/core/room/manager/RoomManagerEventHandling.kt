/*
 * Sends one event entity to both of RoomManager's handlers.
 */
package com.pelmetra.core.room.manager

import com.pelmetra.core.util.channelbus.EventEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 先在当前协程中处理事件，再切换到主线程处理同一事件。
 */
internal suspend fun RoomManager.handleEvent(entity: EventEntity) {
    onEventWithIO(entity)
    // withContext suspends here, so handleEvent returns only after the main-thread handler
    // finishes.
    withContext(Dispatchers.Main) {
        onEventWithMain(entity)
    }
}
