package com.pelmetra.core.widget.titlebar

import android.view.View

/**
 *
 * 使用最简单的方式来处理 TitleBar 中的点击事件
 */
interface OnTitleBarListener {
    /**
     * 左视图被点击
     */
    fun onLeftClick(v: View?)
    /**
     * 右视图被点击
     */
    fun onRightClick(v: View?)
    /**
     * 右视图左侧被点击
     */
    fun onRightLeftClick(v: View?)
    /**
     * 标题视图被点击
     */
    fun onTitleClick(v: View?)
}
