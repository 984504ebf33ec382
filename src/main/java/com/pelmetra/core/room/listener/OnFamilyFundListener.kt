/*
 * Reports a family fund task click with its position and builder.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.room.Family2

interface OnFamilyFundListener{
    fun onClick(currentPosition: Int, data: Family2.FamilyFundTaskResponseDataList.Builder)
}
