/*
 * Creates a fresh, empty list of ImageView indicators each time it is invoked.
 */
package com.pelmetra.core.room.ui.activity

import android.widget.ImageView
import java.util.ArrayList

internal object IndicatorViewsFactory : Function0<ArrayList<ImageView>> {
    override fun invoke(): ArrayList<ImageView> {
        return ArrayList()
    }
}
