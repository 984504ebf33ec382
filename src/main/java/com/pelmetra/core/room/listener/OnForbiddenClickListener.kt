/*
 * Reports a forbidden-button click with the adapter position and user id.
 */
package com.pelmetra.core.room.listener

interface OnForbiddenClickListener{
    fun clickForbidden(adapterPosition: Int, userId: Int)
}
