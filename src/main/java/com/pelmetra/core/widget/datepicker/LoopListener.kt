/*
 * Callback that receives the index of a selected item.
 */
package com.pelmetra.core.widget.datepicker

interface LoopListener {
    fun onItemSelect(position: Int)
}
