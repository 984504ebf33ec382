/*
 * Returns a freshly built, empty BaseItemAdapter on each invocation.
 */
package com.pelmetra.core.room.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

internal object FamilyChatRoomBlessingResultAdapterProvider : Function0<BaseItemAdapter> {
    override fun invoke(): BaseItemAdapter {
        return BaseItemAdapter()
    }

}
