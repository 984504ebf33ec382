/*
 * Supplies a new, empty BaseItemAdapter on each call.
 */
package com.pelmetra.core.room.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

internal object OnlineUserAdapterFactory : () -> BaseItemAdapter {
    override fun invoke(): BaseItemAdapter = BaseItemAdapter()
}
