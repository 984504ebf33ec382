/*
 * Supplies the TitleBar's default look through ITitleBarStyle as resource ids and plain numbers;
 * the class is open, so a subclass can override single values. Colours and backgrounds are
 * resource ids, text sizes are in sp, and the line size is in pixels. The bar height is converted
 * from 50dp with the system display density.
 */
package com.pelmetra.core.widget.titlebar.style

import android.content.res.Resources
import com.pelmetra.core.R
import com.pelmetra.core.widget.titlebar.ITitleBarStyle

/**
 * Default TitleBar look: white bar, dark text, black back arrow and a thin divider.
 */
open class TitleBarLightStyle : ITitleBarStyle {
    override val backgroundColor: Int
        get() = R.color.color_white
    override val leftViewBackground: Int
        get() = R.color.color_transparent
    override val rightViewBackground: Int
        get() = R.color.color_transparent
    override val rightLeftViewBackground: Int
        get() = R.color.color_transparent
    override val isLineVisible: Boolean
        get() = true
    override val lineColor: Int
        get() = android.R.color.darker_gray
    /**
     * Raw pixels: TitleBar uses this directly as the line view's height, so the line is 1px on
     * every screen.
     */
    override val lineSize: Int
        get() = 1
    override val leftViewColor: Int
        get() = R.color.color_272729
    override val backIconResource: Int
        get() = R.mipmap.sl_backblackbtn_icon
    override val leftViewSize: Float
        get() = 14f
    override val titleViewColor: Int
        get() = R.color.color_272729
    override val titleViewSize: Float
        get() = 17f
    override val rightViewColor: Int
        get() = R.color.color_272729
    override val rightViewSize: Float
        get() = 14f
    override val rightLeftViewColor: Int
        get() = R.color.color_272729
    override val rightLeftViewSize: Float
        get() = 14f
    /**
     * Resources.getSystem() gives the display density without a context; at density 3 this is
     * 150px.
     */
    override val titleBarHeight: Int
        get() = (50 * Resources.getSystem().displayMetrics.density).toInt()
}
