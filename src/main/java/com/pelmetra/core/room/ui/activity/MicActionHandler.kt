/*
 * Handles an initialisation result code. Zero sends a family mic action request for this mic slot
 * as the stored user ID, and an empty callback receives any errors. Any other code shows a toast
 * asking the user to re-enter the room.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SLContext
import xuwu.solo.room.Family

internal class MicActionHandler(
    private val context: SLContext,
    private val activity: ActiveChatRoomActivity,
    private val infoData: Family.FamilyMicInfoResponseDataList.Builder,
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (0 == code) {
            RoomManager.getInstance(context).doFamilyMicActionRequest(
                infoData.micId,
                SLPreference.fetchUserID(),
                true,
                OnClickItemMicErrorCallback)
        } else {
            ExceptionHandle.toast("初始化失败，请重新进入房间。")
        }
    }
}
