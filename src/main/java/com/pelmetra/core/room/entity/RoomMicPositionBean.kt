/*
 * Wraps one family mic-seat entry, and equality follows the wrapped entry.
 */
package com.pelmetra.core.room.entity

import xuwu.solo.room.Family

data class RoomMicPositionBean(
    val data: Family.FamilyMicInfoResponseDataList
)
