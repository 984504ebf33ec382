/*
 * Wraps the same mic-seat entry type as RoomMicPositionBean, but as a separate type.
 */
package com.pelmetra.core.room.entity

import xuwu.solo.room.Family

data class RoomMicPositionSmallBean(
    val data: Family.FamilyMicInfoResponseDataList
)
