/*
 * Creates an empty copy-on-write list for system messages each time it is invoked.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.room.entity.SystemMessageEntity
import java.util.concurrent.CopyOnWriteArrayList

internal object SystemMessageListInitializer: Function0<CopyOnWriteArrayList<SystemMessageEntity>> {
    override fun invoke(): CopyOnWriteArrayList<SystemMessageEntity> = CopyOnWriteArrayList()
}
