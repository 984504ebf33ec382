/*
 * Supplies a new, empty BaseItemAdapter each time it is invoked as a function.
 */
package com.pelmetra.core.im.ui

import com.solvimex.multiitem.adapter.BaseItemAdapter

object QuickReplyAdapterProvider : () -> BaseItemAdapter {
    override fun invoke(): BaseItemAdapter = BaseItemAdapter()
}
