/*
 * Factory function that returns a new, empty BaseItemAdapter on every invoke call.
 */
package com.pelmetra.core.room.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

internal object GreetingAdapterInitializer : () -> BaseItemAdapter {
    override fun invoke(): BaseItemAdapter {
        return BaseItemAdapter()
    }
}
