/*
 * Groups three mutable, non-nullable Int fields; the data class gives value-based equality.
 */
package com.pelmetra.core.common.bean

data class CornucopiaBean(
    var intentType:Int,
    var userId:Int,
    var type:Int
)
