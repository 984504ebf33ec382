/*
 * Member callbacks that take a builder; callToTask also gets the position, while clickItem gets
 * only the data.
 */
package com.pelmetra.core.family.listener

import xuwu.solo.room.Family.FamilyUserListResponseDataList

interface OnFamilyMemberClickListener {
    fun callToTask(position:Int, data: FamilyUserListResponseDataList.Builder)
    fun clickItem(data: FamilyUserListResponseDataList.Builder)
}
