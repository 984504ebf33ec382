/*
 * Callbacks a list raises for an agree-or-decline choice on an application, or a name-and-uid tap.
 */
package com.pelmetra.guagua.ui.masterandapprentice.listener

import xuwu.solo.relation.Teacher

interface ApprenticeListListener {
    fun clickItemView(isAgree: Boolean, data: Teacher.TeacherApplyListResponseDataList)
    fun clickItemView(name: String, uid: Int)
}
