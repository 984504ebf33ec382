/*
 * Holds a condition description with two mutable flags, status and hasAction, compared by value.
 */
package com.pelmetra.core.family.bean

data class FamilyConditionEntity(
    var conditionDes: String,
    var status: Boolean,
    var hasAction: Boolean
)
