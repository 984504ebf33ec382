/*
 * Holds a user info record together with a mutable boolean click flag.
 */
package com.pelmetra.guagua.ui.sworn.entity

import xuwu.solo.user.User

data class SwornApplyEntity(var data: User.RcInfoResponseData, var isClick: Boolean)
