/*
 * Factory returning a new, empty ArrayList for MICUserPositionGroomOrBrideView items each time it
 * runs.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.widget.MICUserPositionGroomOrBrideView

internal object MicPositionViewsInit : Function0<ArrayList<MICUserPositionGroomOrBrideView>> {
    override fun invoke(): ArrayList<MICUserPositionGroomOrBrideView> {
        return arrayListOf()
    }
}
