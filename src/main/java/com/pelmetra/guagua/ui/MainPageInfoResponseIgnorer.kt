/*
 * A response callback that receives user info and deliberately discards it.
 */
package com.pelmetra.guagua.ui

import xuwu.solo.user.User.InfoResponseData

internal object MainPageInfoResponseIgnorer : (InfoResponseData) -> Unit {
    override fun invoke(info: InfoResponseData) {
        // do nothing
    }
}
