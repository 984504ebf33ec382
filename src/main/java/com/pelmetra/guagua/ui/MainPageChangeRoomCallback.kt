/*
 * Reacts to the result of a room change started by MainPageChangeRoomClickListener. Success does
 * nothing; a ban code opens the activity's ban dialog; a not-joined code shows a toast. Any other
 * failure shows a full-screen dialog that displays the server message, and stores it in the
 * activity's reNameDialog field.
 */
package com.pelmetra.guagua.ui

import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelmetra.lib_common.utils.ToastUtil
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal class MainPageChangeRoomCallback(private val listener: MainPageChangeRoomClickListener) :
    (ErrorCode, String) -> Unit {
    override fun invoke(resultCode: ErrorCode, msg: String) {
        val activity = listener.activity
        if (resultCode != ErrorCode.SUCCESS) {
            if (resultCode === ErrorCode.ERROR_USER_IS_FORBID) {
                activity.showBanDialog("")
            } else if (resultCode === ErrorCode.ROOM_NOT_JOIN) {
                ToastUtil.initToast(com.pelmetra.guagua.R.string.string_room_not_join, activity)
            } else {
                // Dismiss any dialog still held in the shared field before replacing it, so only
                // one of these dialogs is on screen at a time.
                activity.reNameDialog?.dismiss()
                activity.reNameDialog = Dialog(activity, com.pelmetra.guagua.R.style.MyDialog)
                // The local copy makes the button close the dialog built here, even if the field
                // is later replaced.
                val dialog = activity.reNameDialog
                val contentView = (activity.getSystemService("layout_inflater") as LayoutInflater)
                    .inflate(com.pelmetra.guagua.R.layout.dialog_kicked_out, null)
                // -1 is MATCH_PARENT, so the content fills the dialog in both directions.
                val params = ConstraintLayout.LayoutParams(-1, -1)
                val tvKnow = contentView.findViewById<TextView>(com.pelmetra.guagua.R.id.i_know)

                val tvHint = contentView.findViewById<TextView>(com.pelmetra.guagua.R.id.tv_hint)

                activity.reNameDialog?.addContentView(contentView, params)
                tvKnow.setOnClickListener { dialog?.dismiss() }
                tvHint.setText(msg)

                activity.reNameDialog?.show()
            }
        }
    }
}
