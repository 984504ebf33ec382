package com.pelmetra.core.widget.bannerview

/**
 * 跟随BannerView一起变化的闪亮点
 */
interface Indicator {
    /**
     * 滚动的距离
     */
    fun onScrolled(dx: Int, ratio: Float)

    /**
     * 选中某一个
     */
    fun onViewSelected(position: Int)
}
