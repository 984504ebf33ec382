package com.pelmetra.core.widget.titlebar

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px

/**
 * Colour and drawable members return resource IDs, not resolved ARGB values. Only titleBarHeight
 * is marked as pixels. lineSize and the text sizes carry no unit annotation.
 */
interface ITitleBarStyle {
    /**
     * 返回 TitleBar 的背景颜色
     */
    @get:ColorRes
    val backgroundColor: Int

    /**
     * 返回 LeftView 的点击背景
     */
    @get:ColorRes
    val leftViewBackground: Int

    /**
     * 返回 RightView 的点击背景
     */
    @get:ColorRes
    val rightViewBackground: Int

    /**
     * 返回 RightLeftView 的点击背景
     */
    @get:ColorRes
    val rightLeftViewBackground: Int

    /**
     * 返回分隔线是否可见
     */
    val isLineVisible: Boolean

    /**
     * 返回分隔线颜色
     */
    @get:ColorRes
    val lineColor: Int

    /**
     * 返回分隔线高度
     */
    val lineSize: Int

    /**
     * 返回左视图文本颜色
     */
    @get:ColorRes
    val leftViewColor: Int

    /**
     * 返回左视图默认图标
     */
    @get:DrawableRes
    val backIconResource: Int

    /**
     * 返回左视图文本大小
     */
    val leftViewSize: Float

    /**
     * 返回标题视图文本颜色
     */
    @get:ColorRes
    val titleViewColor: Int

    /**
     * 返回标题视图文本大小
     */
    val titleViewSize: Float

    /**
     * 返回右视图文本颜色
     */
    @get:ColorRes
    val rightViewColor: Int

    /**
     * 返回右视图文本大小
     */
    val rightViewSize: Float

    /**
     * 返回右视图左侧文本颜色
     */
    @get:ColorRes
    val rightLeftViewColor: Int

    /**
     * 返回右视图左侧文本大小
     */
    val rightLeftViewSize: Float

    /**
     * 返回 TitleBar 高度
     */
    @get:Px
    val titleBarHeight: Int
}
