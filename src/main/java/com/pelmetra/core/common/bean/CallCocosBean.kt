/*
 * Holds an action string with a param whose type T each use picks.
 */
package com.pelmetra.core.common.bean

data class CallCocosBean<T>(
    var action: String,
    var param: T,
)
