/*
 * Pairs a user search result entry with a mutable click flag.
 */
package com.pelmetra.guagua.ui.masterandapprentice.entity

import xuwu.solo.user.User

data class GotoApplySearchEntity(
    var data: User.SearchResponseDataList,
    var isClick: Boolean
)
