/*
 * Factory returning a new, empty CopyOnWriteArrayList for IM Message objects on each invocation.
 */
package com.pelmetra.core.room.ui.activity

import io.rong.imlib.model.Message

import java.util.concurrent.CopyOnWriteArrayList

internal object HistoryMessageListInit : Function0<CopyOnWriteArrayList<Message>> {
    override fun invoke(): CopyOnWriteArrayList<Message> {
        return CopyOnWriteArrayList()
    }
}
