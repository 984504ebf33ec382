/*
 * Factory returning a new, empty ArrayList for MICUserPositionSmallView items on each call.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.widget.MICUserPositionSmallView

internal object MicPositionSmallViewsInit : Function0<ArrayList<MICUserPositionSmallView>> {
    override fun invoke(): ArrayList<MICUserPositionSmallView> {
        return arrayListOf()
    }
}
