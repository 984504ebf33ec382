/*
 * Factory that returns a new empty CopyOnWriteArrayList of IM Message objects each time it is
 * invoked.
 */
package com.pelmetra.core.room.ui.activity

import io.rong.imlib.model.Message

import java.util.concurrent.CopyOnWriteArrayList

internal object HistoryMessageListInitializer : () -> CopyOnWriteArrayList<Message> {
    override fun invoke(): CopyOnWriteArrayList<Message> {
        return CopyOnWriteArrayList()
    }
}
