/*
 * Click listener that runs noDoubleClick only when more than 800 ms have passed since the last
 * accepted click.
 */
package com.pelmetra.core.util

import android.view.View

abstract class NoDoubleClickListener : View.OnClickListener {

    companion object {
        // 两次点击按钮之间的点击间隔不能少于800毫秒
        const val MIN_CLICK_DELAY_TIME = 800
    }

    var lastClickTime = 0L

    override fun onClick(v: View?) {
        val currentTime: Long = System.currentTimeMillis()

        // With lastClickTime starting at 0, the first click passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            noDoubleClick()
        }
    }

    abstract fun noDoubleClick()
}
