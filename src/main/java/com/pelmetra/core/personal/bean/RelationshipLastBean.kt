/*
 * Data class wrapping one mutable Boolean, data, with generated value equality.
 */
package com.pelmetra.core.personal.bean

data class RelationshipLastBean(
    var data: Boolean//true:是 false:否
)
