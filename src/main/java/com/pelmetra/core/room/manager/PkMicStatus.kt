package com.pelmetra.core.room.manager

/**
 * 连麦状态
 */
enum class PkMicStatus {
    ONGOING,//pk中
    FREE,//空闲
    WAITING//连线中
}
