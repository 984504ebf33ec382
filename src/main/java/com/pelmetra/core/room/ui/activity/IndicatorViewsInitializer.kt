/*
 * Factory that returns a new empty ArrayList for ImageView instances; unlike the other list
 * factories, it is not copy-on-write.
 */
package com.pelmetra.core.room.ui.activity

import android.widget.ImageView

import java.util.ArrayList

internal object IndicatorViewsInitializer : () -> ArrayList<ImageView> {
    override fun invoke(): ArrayList<ImageView> {
        return ArrayList()
    }
}
