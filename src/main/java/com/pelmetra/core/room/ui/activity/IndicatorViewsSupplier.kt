/*
 * Returns a new, empty ArrayList of ImageView on every call.
 */
package com.pelmetra.core.room.ui.activity

import android.widget.ImageView
import java.util.ArrayList

internal object IndicatorViewsSupplier : () -> ArrayList<ImageView> {
    override fun invoke(): ArrayList<ImageView> {
        return ArrayList<ImageView>()
    }
}
