/*
 * Callback for an invite button tap, carrying a user id.
 */
package com.pelmetra.core.common.listener

interface OnInviteClickListener {
    fun onClickInviteBtn(userId: Int)
}
