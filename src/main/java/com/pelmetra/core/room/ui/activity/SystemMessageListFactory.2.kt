package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.room.entity.SystemMessageEntity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Returns a new list per call. Copy-on-write tolerates adds while the system queue is drained.
 */
internal object SystemMessageListFactory : () -> CopyOnWriteArrayList<SystemMessageEntity> {
    override fun invoke(): CopyOnWriteArrayList<SystemMessageEntity> {
        return CopyOnWriteArrayList()
    }
}
