/*
 * Declares callbacks taking a position with a user record, or a name and uid.
 */
package com.pelmetra.guagua.ui.sworn.listener

import xuwu.solo.user.User

interface SwornObjectListener {
    fun gotoProposal(position: Int, data: User.RcInfoResponseData)
    fun clickItemView(name: String, uid: Int)
}
