/*
 * Callback through which a blocked-list row hands its user id to the screen.
 */
package com.pelmetra.guagua.ui.my.set.listener

interface BlackListListener {
    fun block(userId: String)
}
