/*
 * Factory returning a new, empty CopyOnWriteArrayList of NiceImageView items, safe to iterate
 * while others modify it.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.widget.NiceImageView

import java.util.concurrent.CopyOnWriteArrayList

internal object RankAvatarViewsInit : Function0<CopyOnWriteArrayList<NiceImageView>> {
    override fun invoke(): CopyOnWriteArrayList<NiceImageView> {
        return CopyOnWriteArrayList()
    }
}
