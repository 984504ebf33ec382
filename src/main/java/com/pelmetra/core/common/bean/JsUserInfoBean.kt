/*
 * Holds kk_token, numeric user_id, string uid, avater and nick_name, none nullable.
 */
package com.pelmetra.core.common.bean

data class JsUserInfoBean(
    var kk_token:String,
    var user_id:Int,
    var uid:String,
    var avater:String,
    var nick_name: String,
)
