/*
 * Wraps one mutable string in a data class, giving value equality and copy.
 */
package com.pelmetra.guagua.ui.my.attendant.entity

data class AttendantNoPeopleEntity(var string: String)
