/*
 * Supplies a new, empty BaseItemAdapter each time it is invoked as a factory.
 */
package com.pelmetra.core.personal.ui.fragment

import com.solvimex.multiitem.adapter.BaseItemAdapter

internal object SwornAdapterFactory : () -> BaseItemAdapter {
    override fun invoke(): BaseItemAdapter {
        return BaseItemAdapter()
    }
}
