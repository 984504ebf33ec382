/*
 * Lets the keyboard shrink the layout by passing on only the bottom system-window inset, which
 * grows with the keyboard when the window resizes. Left, top and right are recorded in mInsets and
 * then zeroed before ConstraintLayout handles the insets.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 通过键盘弹出，压缩布局的方式实现底部menu与键盘约束
 */
class AdjustResizeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mInsets = IntArray(4)//0代表左边 1代表上面 2代表右边 3代表下面

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // KITKAT_WATCH is API 20, the level that added onApplyWindowInsets and
        // replaceSystemWindowInsets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mInsets[0] = insets.systemWindowInsetLeft
            mInsets[1] = insets.systemWindowInsetTop
            mInsets[2] = insets.systemWindowInsetRight
            return super.onApplyWindowInsets(
                insets.replaceSystemWindowInsets(
                    0,
                    0,
                    0,
                    insets.systemWindowInsetBottom
                )
            )
        }
        // Below API 20 the insets are returned unchanged and super is never called.
        return insets
    }
}
