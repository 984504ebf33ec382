package com.pelmetra.core.room.listener

import xuwu.solo.enums.Enum.RoomUserEnum.UserRoles
import xuwu.solo.room.Config

/**
 * 设置/撤销用户在房间的角色身份的回调
 */
interface OnRoomRoleListener{
    /**
     * The list position is passed with the entry.
     */
    fun setOrRemoveRoomRole(userRole: UserRoles, data: Config.RoleListResponseDataList,currentPosition: Int)
}
