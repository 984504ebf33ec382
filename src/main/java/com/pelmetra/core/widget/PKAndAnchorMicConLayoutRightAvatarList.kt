/*
 * Returns a fresh, empty ArrayList of ImageView on every invocation.
 */
package com.pelmetra.core.widget

import android.widget.ImageView

internal object PKAndAnchorMicConLayoutRightAvatarList : () -> ArrayList<ImageView> {
    override fun invoke(): ArrayList<ImageView> = arrayListOf()
}
