/*
 * Holds a banner's mutable options: looping, touch and automatic sliding, auto-slide gap and
 * speed, and a scroll-state listener.
 */
package com.pelmetra.core.widget.bannerview

class BannerSetting(
    var isLoop: Boolean = false,
    var canSlideByTouch: Boolean = true,
    var canAutoSlide: Boolean = true,
    var slideTimeGap: Long = 2000, //自动滑动时间间隔
    var autoSlideSpeed: Int = 500, //自动滑动的速度
    var listener: OnScrollStateChangeListener? = null
)
