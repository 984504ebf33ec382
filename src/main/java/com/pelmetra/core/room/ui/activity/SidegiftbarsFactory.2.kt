package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Returns a new list per call. Iteration sees a snapshot, so it is unaffected when bars change
 * mid-loop.
 */
internal object SidegiftbarsFactory : () -> CopyOnWriteArrayList<SideGiftBarEntity> {
    override fun invoke(): CopyOnWriteArrayList<SideGiftBarEntity> {
        return CopyOnWriteArrayList()
    }
}
