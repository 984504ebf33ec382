/*
 * Holds a title string and an integer icon value as one mutable record.
 */
package com.pelmetra.core.common.ui.bean

data class MyFunctionMenuBean(
    var title: String,
    var iconRes: Int
)
