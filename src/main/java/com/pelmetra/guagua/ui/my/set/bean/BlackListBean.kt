/*
 * Holds one blocked user's display name, id and avatar address for GlideUtil.
 */
package com.pelmetra.guagua.ui.my.set.bean

data class BlackListBean(
    var userName: String,
    var userId: String,
    var avater: String
)
