/*
 * One callback for an apply-list entry, with isAgree choosing between agreeing and not agreeing.
 */
package com.pelmetra.core.family.listener

import xuwu.solo.room.Family.ApplyListResponseDataList

interface onFamilyApplyListener {
    fun doOperationApply(data: ApplyListResponseDataList, isAgree: Boolean)
}
