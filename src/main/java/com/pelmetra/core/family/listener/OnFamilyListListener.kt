/*
 * Single callback that receives the family list entry whose apply button was clicked.
 */
package com.pelmetra.core.family.listener

import xuwu.solo.room.Family.FamilyListResponseDataList

interface OnFamilyListListener {
    fun onClickApplyBtn(data: FamilyListResponseDataList)
}
