/*
 * Supplies a new, empty thread-safe list for holding super gift builders.
 */
package com.pelmetra.core.room.ui.activity

import xuwu.solo.im.Rc
import java.util.concurrent.CopyOnWriteArrayList

internal object SuperGiftListInitializer: Function0<CopyOnWriteArrayList<Rc.RoomGiftAll.Builder>> {
    override fun invoke(): CopyOnWriteArrayList<Rc.RoomGiftAll.Builder> = CopyOnWriteArrayList()
}
