/*
 * Pairs a teacher apply list entry with a mutable click flag.
 */
package com.pelmetra.guagua.ui.masterandapprentice.entity

import xuwu.solo.relation.Teacher

data class GotoApplyEntity(
    var data: Teacher.TeacherApplyListResponseDataList,
    var isClick: Boolean
)
