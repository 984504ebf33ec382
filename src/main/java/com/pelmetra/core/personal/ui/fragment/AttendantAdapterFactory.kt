/*
 * Supplies a new, empty BaseItemAdapter each time it is invoked as a factory function.
 */
package com.pelmetra.core.personal.ui.fragment

import com.solvimex.multiitem.adapter.BaseItemAdapter

internal object AttendantAdapterFactory : () -> BaseItemAdapter {
    override fun invoke(): BaseItemAdapter {
        return BaseItemAdapter()
    }
}
