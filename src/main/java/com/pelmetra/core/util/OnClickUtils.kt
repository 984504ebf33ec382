package com.pelmetra.core.util

object OnClickUtils {

    // 两次点击之间的间隔不能少于800毫秒
    private const val MIN_CLICK_DELAY_TIME = 800

    private var lastClickTime = 0L

    /**
     * True when the click may go ahead: more than 800 ms have passed since the last allowed click,
     * shared by every caller.
     */
    @JvmStatic
    fun doPreventDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            return true
        }
        return false
    }
}
