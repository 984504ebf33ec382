/*
 * Factory that returns a new, empty MICUserPositionView list on every call, so callers never share
 * a list.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.widget.MICUserPositionView

internal object ActiveChatRoomMicPositionViewsFactory :
    Function0<ArrayList<MICUserPositionView>> {
    override fun invoke(): ArrayList<MICUserPositionView> {
        return ArrayList()
    }
}
