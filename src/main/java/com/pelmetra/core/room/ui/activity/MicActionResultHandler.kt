/*
 * Turns an initialization result code into a next step. Code 0 sends a mic action request for this
 * mic id and the stored user id, passing true and ignoring the returned error code. Any other code
 * only shows a failure toast.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SLContext
import xuwu.solo.room.Family

internal class MicActionResultHandler(
    private val context: SLContext,
    private val activity: FamilyChatRoomActivity,
    private val infoData: Family.FamilyMicInfoResponseDataList.Builder
) : (Int) -> Unit {
    override fun invoke(action: Int) {
        // Only 0 counts as success; every other value, negative or positive, takes the toast
        // branch.
        if (action == 0) {
            //0 表示初始化成功
            RoomManager.getInstance(context).doFamilyMicActionRequest(
                infoData.micId,
                SLPreference.fetchUserID(),
                true,
                MicErrorCodeIgnoringCallback
            )
        } else {
            ExceptionHandle.toast("初始化失败，请重新进入房间。")
        }
    }
}
