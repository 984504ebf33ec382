/*
 * Callback for an avatar tap, passing the user id.
 */
package com.pelmetra.core.common.listener

interface onFindPageClickListener {
    fun clickAvatar(userId: Int)
}
