/*
 * Factory that returns a new, empty BaseItemAdapter on every call, so no adapter is shared between
 * calls.
 */
package com.pelmetra.core.room.ui.activity

import com.solvimex.multiitem.adapter.BaseItemAdapter

internal object ActiveChatRoomMicPositionAdapterFactory :
    Function0<BaseItemAdapter> {
    override fun invoke(): BaseItemAdapter {
        return BaseItemAdapter()
    }
}
