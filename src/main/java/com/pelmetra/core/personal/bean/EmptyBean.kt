/*
 * Data class holding one mutable text value, des, compared by value.
 */
package com.pelmetra.core.personal.bean

data class EmptyBean(
    var des: String
)
