/*
 * Reports dress-up or unlock on a family room background, each with the list position and the
 * entry's builder.
 */
package com.pelmetra.core.room.listener

import xuwu.solo.room.Family2

/**
 * 家族房换肤背景图的回调
 */
interface OnFamilyBackgroundListener{
    fun dressUp(currentPosition: Int, messageItem: Family2.FamilyDressBackgroundResponseDataList.Builder)
    fun unlock(currentPosition: Int, messageItem: Family2.FamilyDressBackgroundResponseDataList.Builder)
}
