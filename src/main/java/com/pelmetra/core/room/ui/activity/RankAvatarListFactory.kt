/*
 * Supplies a new, empty CopyOnWriteArrayList of image views on every call, so callers never share
 * one list.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.widget.NiceImageView
import java.util.concurrent.CopyOnWriteArrayList

internal object RankAvatarListFactory : () -> CopyOnWriteArrayList<NiceImageView> {
    override fun invoke(): CopyOnWriteArrayList<NiceImageView> = CopyOnWriteArrayList()
}
