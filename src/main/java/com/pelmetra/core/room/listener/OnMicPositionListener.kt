/*
 * Reports a tap on a mic position with its info builder.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.room.Family

/**
 * 麦位点击的回调
 */
interface OnMicPositionListener{
    fun onClickItem(micInfoItem: Family.FamilyMicInfoResponseDataList.Builder)
}
