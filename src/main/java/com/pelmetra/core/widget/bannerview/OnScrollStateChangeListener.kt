/*
 * Single-method callback that receives a position once the scroll state has changed.
 */
package com.pelmetra.core.widget.bannerview

interface OnScrollStateChangeListener {
    /**
     * 改变之后的状态
     */
    fun onChangedState(position: Int)
}
