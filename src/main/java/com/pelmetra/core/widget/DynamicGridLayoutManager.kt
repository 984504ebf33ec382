/*
 * A GridLayoutManager whose vertical scrolling works only while isScrollEnabled is true, and only
 * if the grid itself allows it.
 */
package com.pelmetra.core.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class DynamicGridLayoutManager @JvmOverloads constructor(context: Context? = null, spanCount: Int = 0) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean {
        return isScrollEnabled && super.canScrollVertically()
    }

    /**
     * False by default, so the grid starts without vertical scrolling.
     */
    var isScrollEnabled = false

}
