/*
 * Factory function that returns a fresh, empty BaseItemAdapter on every invoke call.
 */
package com.pelmetra.core.room.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

internal object BannerAdapterInitializer : () -> BaseItemAdapter {
    override fun invoke(): BaseItemAdapter {
        return BaseItemAdapter()
    }
}
