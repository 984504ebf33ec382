package com.pelmetra.core.room.entity

/**
 * showRedPoint is part of equals and hashCode, so changing it alters how the bean compares.
 */
data class RoomStowBean(
    val iconId: Int,//图标
    var showRedPoint: Boolean
)
