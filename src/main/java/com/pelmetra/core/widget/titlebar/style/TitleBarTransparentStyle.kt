/*
 * Reuses TitleBarLightStyle and overrides only its colours and divider flag: the bar and all three
 * button backgrounds are transparent, the four text colours share one resource, and the divider is
 * both transparent and hidden, while sizes, height and back icon stay inherited.
 */
package com.pelmetra.core.widget.titlebar.style

import com.pelmetra.core.R

class TitleBarTransparentStyle : TitleBarLightStyle() {
    override val backgroundColor: Int
        get() = R.color.color_transparent
    override val leftViewColor: Int
        get() = R.color.color_272729
    override val titleViewColor: Int
        get() = R.color.color_272729
    override val rightViewColor: Int
        get() = R.color.color_272729
    override val rightLeftViewColor: Int
        get() = R.color.color_272729
    override val lineColor: Int
        get() = R.color.color_transparent
    override val leftViewBackground: Int
        get() = R.color.color_transparent
    override val rightViewBackground: Int
        get() = R.color.color_transparent
    override val rightLeftViewBackground: Int
        get() = R.color.color_transparent
    override val isLineVisible: Boolean
        get() = false
}
