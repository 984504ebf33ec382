package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.room.entity.SystemMessageEntity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Each call returns a new, empty list, so no two callers ever share one.
 */
internal object SystemMessageListFactory : () -> CopyOnWriteArrayList<SystemMessageEntity> {

    override fun invoke(): CopyOnWriteArrayList<SystemMessageEntity> {
        return CopyOnWriteArrayList()
    }

}
