/*
 * Reports a click on an icon, identified by its Int id.
 */
package com.pelmetra.core.room.listener

interface OnRoomStowListener{
    fun onClick(iconId: Int)
}
