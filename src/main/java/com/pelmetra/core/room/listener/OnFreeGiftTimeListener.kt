/*
 * Receives a changed free-gift time in seconds.
 */
package com.pelmetra.core.room.listener

interface OnFreeGiftTimeListener{
    fun onChangeTime(seconds : Int)
}
