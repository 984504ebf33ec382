/*
 * Function object that returns a new, empty CopyOnWriteArrayList of SystemMessageEntity on every
 * call, so callers never share a list.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.room.entity.SystemMessageEntity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 系统消息
 */
object SystemMessageListFactory : () -> CopyOnWriteArrayList<SystemMessageEntity> {
    override fun invoke(): CopyOnWriteArrayList<SystemMessageEntity> =
        CopyOnWriteArrayList()
}
