/*
 * Lets window insets pad this ConstraintLayout only at the bottom: on API 19 and above, both inset
 * paths zero the left, top and right values before the framework handles them.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout

class FitsSystemWindowsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    override fun fitSystemWindows(insets: Rect): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insets.left = 0
            insets.top = 0
            insets.right = 0
        }
        return super.fitSystemWindows(insets)
    }

    /**
     * Below API 19 super is skipped and the insets come back untouched; above it, only the bottom
     * system inset reaches the default handling.
     */
    override fun onApplyWindowInsets(windowInsets: WindowInsets): WindowInsets {
        var insets = windowInsets
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insets = super.onApplyWindowInsets(
                insets.replaceSystemWindowInsets(
                    0, 0, 0,
                    insets.systemWindowInsetBottom
                )
            )
        }
        return insets
    }
}
