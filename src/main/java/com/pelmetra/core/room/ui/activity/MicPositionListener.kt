/*
 * Handles taps on the mic-position view by opening DialogManager dialogs. A broadcaster, or a user
 * tapping their own avatar, gets the connection console dialog, while any other avatar opens that
 * user's info card. Tapping the function button asks for confirmation, then sends a MIC_CONNECT
 * request for the user from RoomManager's fetchMicConUserInfo. It reads the activity's binding,
 * roomID and fragment manager directly.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.widget.MICPositionView
import com.pelmetra.core.widget.dialog.DialogManager

import xuwu.solo.micpk.Mic

class MicPositionListener(private val activity: VoiceChatRoomActivity): MICPositionView.OnMICPositionListener {

    override fun onClickAvatar(userID: Int) {
        if (RoomManager.getInstance(activity).isBroadcaster() || UserManager.isCurrentUser(userID)){
            DialogManager.showMICConnectionConsoleDialog(
                activity.supportFragmentManager,
                object : DialogManager.OnDialogListener {
                    override fun onConfirm(connected: Boolean) {
                        // The connected flag is not read, so each confirm toggles the status
                        // through changeConnectionStatus.
                        activity.binding.slMicpositionVcr.changeConnectionStatus()
                    }
                }
            )
        }else {
            // When roomID is null, tapping another user's avatar shows nothing.
            activity.roomID?.let {
                DialogManager.showUserInfoCardDialog(
                    userID,
                    it,
                    activity.supportFragmentManager
                )
            }
        }
    }

    override fun onClickFunctionBtn() {
        DialogManager.showSLConfirmDialog(
            activity.getString(R.string.sl_stop_micconnected),
            activity.getString(R.string.sl_stop_micconnected_content),
            activity.getString(R.string.sl_confirm),
            activity.getString(R.string.sl_cancel),
            object : DialogManager.OnDialogListener {
                override fun onConfirm() {
                    // If fetchMicConUserInfo returns null, no request is sent.
                    RoomManager.getInstance(activity).fetchMicConUserInfo()?.let {
                        val micReq = Mic.ConnectRequest.newBuilder()
                            .setRoomId(activity.roomID!!)
                            .setUserId(it.userId)
                            .setType(false)
                            .build()
                        // Both the success and error callbacks are empty, so the request's outcome
                        // is discarded.
                        NetWorkManager.getInstance()
                            .sentRequest(
                                ApiUrl.MIC_CONNECT,
                                micReq.toByteArray(),
                                {},
                                {_,_,_ ->})
                    }
                }
            },
            activity.supportFragmentManager
        )
    }

}
