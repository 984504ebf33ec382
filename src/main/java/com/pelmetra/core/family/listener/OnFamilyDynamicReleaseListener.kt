/*
 * Position-based callbacks; onDelete is overloaded, with and without an extra string argument.
 */
package com.pelmetra.core.family.listener

interface OnFamilyDynamicReleaseListener {
    fun onCheck(position:Int, data:String)
    fun onDelete(position:Int)
    fun onDelete(position:Int, data:String)
}
