/*
 * Holds a single mutable string in a data class, which gives value equality and copy on it.
 */
package com.pelmetra.core.family.bean

data class ReleaseVideoBean (
    var data: String
)
