/*
 * Wraps a single mutable Boolean, data; equality and hashing come from it.
 */
package com.pelmetra.core.personal.bean

data class RelationshipNoOneBean(
    var data: Boolean//true:是 false:否
)
