/*
 * Factory function that returns a new, empty BaseItemAdapter on every call.
 */
package com.pelmetra.guagua.ui.cornucopia.ui

import com.solvimex.multiitem.adapter.BaseItemAdapter

object FriendTaskAdapterFactory : () -> BaseItemAdapter {
    override fun invoke(): BaseItemAdapter {
        return BaseItemAdapter()
    }
}
