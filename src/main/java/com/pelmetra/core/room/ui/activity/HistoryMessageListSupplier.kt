/*
 * Returns a new, empty CopyOnWriteArrayList of Rong IM Message objects on every call.
 */
package com.pelmetra.core.room.ui.activity

import io.rong.imlib.model.Message
import java.util.concurrent.CopyOnWriteArrayList

internal object HistoryMessageListSupplier : () -> CopyOnWriteArrayList<Message> {
    override fun invoke(): CopyOnWriteArrayList<Message> {
        return CopyOnWriteArrayList<Message>()
    }
}
