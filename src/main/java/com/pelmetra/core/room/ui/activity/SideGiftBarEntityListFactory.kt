/*
 * Returns a new empty CopyOnWriteArrayList on each call; that list type lets readers iterate while
 * entries are added or removed.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 侧边栏礼物视图列表
 */
internal object SideGiftBarEntityListFactory : () -> CopyOnWriteArrayList<SideGiftBarEntity> {
    override fun invoke(): CopyOnWriteArrayList<SideGiftBarEntity> = CopyOnWriteArrayList()
}
