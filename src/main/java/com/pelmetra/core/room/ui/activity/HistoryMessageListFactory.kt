/*
 * Supplies a new, empty copy-on-write list of chat messages on every invocation.
 */
package com.pelmetra.core.room.ui.activity

import io.rong.imlib.model.Message
import java.util.concurrent.CopyOnWriteArrayList

internal object HistoryMessageListFactory : Function0<CopyOnWriteArrayList<Message>> {
    override fun invoke(): CopyOnWriteArrayList<Message> {
        return CopyOnWriteArrayList()
    }
}
