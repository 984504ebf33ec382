/*
 * Creates a new, empty BaseItemAdapter on every call, so no instance is shared.
 */
package com.pelmetra.core.room.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

internal object FamilyChatRoomBannerAdapterProvider : Function0<BaseItemAdapter> {
    override fun invoke(): BaseItemAdapter {
        return BaseItemAdapter()
    }

}
