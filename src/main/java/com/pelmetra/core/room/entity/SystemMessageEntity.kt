/*
 * Holds a system message's text, its background flag and an icon resource, which defaults to null.
 */
package com.pelmetra.core.room.entity

data class SystemMessageEntity(
    var text: String,
    var showBG: Boolean, // true为渐变色背景颜色
    var iconRes: Int? = null
)
