/*
 * Handles taps from the anchor question-and-answer layout in the voice chat room. Tapping an
 * avatar opens a user info card for any user other than the current one. Tapping close asks for
 * confirmation and then sends a request to end the question with that id. Both paths need the
 * activity's room id and do nothing without it.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.widget.AnchorQAndALayout
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.room.Question

class AnchorQAListener(
    private val activity: VoiceChatRoomActivity
) : AnchorQAndALayout.OnAnchorQAListener {
    override fun clickAvatar(userId: Int) {
        // Taps on the current user's own avatar are ignored.
        if (UserManager.isCurrentUser(userId)) return
        activity.roomID?.let { roomId ->
            DialogManager.showUserInfoCardDialog(userId, roomId, activity.supportFragmentManager)
        }
    }

    override fun clickClose(qID: Int) {
        // The confirm dialog is shown only when doPreventDoubleClick returns true.
        if (OnClickUtils.doPreventDoubleClick()) {
            DialogManager.showSLConfirmDialog(
                null,
                activity.getString(R.string.sl_confirm_end_question),
                activity.getString(R.string.sl_confirm),
                activity.getString(R.string.sl_cancel),
                object : DialogManager.OnDialogListener {
                    override fun onConfirm() {
                        // The room id is read when the user confirms, not when the dialog opens;
                        // if it is null by then, no request is sent.
                        val roomId = activity.roomID ?: return
                        val requestBody = Question.QuestionReplyEndRequest.newBuilder().apply {
                            setRoomId(roomId)
                            setId(qID)
                        }.build()
                        // The success and error callbacks are empty, so the result of ending the
                        // question is not reported here.
                        NetWorkManager.getInstance().sentRequest(
                            ApiUrl.ROOM_QUESTION_REPLY_END,
                            requestBody.toByteArray(),
                            {},
                            { _, _, _ -> }
                        )
                    }
                }, activity.supportFragmentManager
            )
        }

    }

}
