/*
 * Function object that returns a new, empty CopyOnWriteArrayList of SideGiftBarEntity on every
 * call, so no list is shared.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 侧边礼物展位
 */
object SideGiftBarsFactory : () -> CopyOnWriteArrayList<SideGiftBarEntity> {
    override fun invoke(): CopyOnWriteArrayList<SideGiftBarEntity> =
        CopyOnWriteArrayList()
}
