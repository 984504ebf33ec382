/*
 * Holds a nullable response of any type with an optional error message.
 */
package com.pelmetra.core.net.neterror

data class ExceptionEntity<T>(
    var response: T?,
    var errorMsg: String? = null
)
