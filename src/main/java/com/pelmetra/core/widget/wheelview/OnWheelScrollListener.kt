package com.pelmetra.core.widget.wheelview

/** Told when a [WheelView] starts and stops moving. */
interface OnWheelScrollListener {
    fun onScrollingStarted(wheel: WheelView?)

    fun onScrollingFinished(wheel: WheelView?)
}
