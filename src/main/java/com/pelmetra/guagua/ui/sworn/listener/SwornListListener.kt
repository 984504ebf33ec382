/*
 * Declares one callback that receives a user info record.
 */
package com.pelmetra.guagua.ui.sworn.listener

import xuwu.solo.user.User

interface SwornListListener {
    fun clickItemView(data: User.RcInfoResponseData)
}
