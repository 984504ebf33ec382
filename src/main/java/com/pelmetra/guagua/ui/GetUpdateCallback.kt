/*
 * Handles the version-check response. For upgrade type 1 or 2 with a download URL, it stores an
 * UpdateDialog on the activity and shows it; otherwise it runs the follow-up step straight away.
 * That follow-up step also runs when the dialog is cancelled: it sets the cancel preference and
 * opens either the new-user join-family dialog or the cornucopia guide, chosen by
 * SLPreference.fetchBoxFirstGuidance1. A parse IOException skips the preference write but still
 * opens one of the two.
 */
package com.pelmetra.guagua.ui

import android.util.Log
import com.googlecode.protobuf.format.JsonFormat
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.dialog.UpdateDialog
import com.pelmetra.lib_common.utils.PreferenceTool
import java.io.IOException
import java.io.InputStream
import xuwu.solo.system.System

internal class GetUpdateCallback(private val activity: MainPageActivity) :
    (InputStream) -> Unit {
    override fun invoke(inputStream: InputStream) {
        try {
            val result = System.SystemAnchorVersionResponse.parseFrom(inputStream)
            val data = result.data
            Log.e("getUpdate:", JsonFormat().printToString(data))
            // Both type 1 and type 2 need a non-blank URL before the dialog is shown.
            if (!data.downloadUrl.isNullOrEmptyOrBlank() && (data.upgradeType==1 || data.upgradeType==2)){
                // A destroyed activity gets neither the dialog nor the follow-up step, since this
                // return leaves the whole method.
                if (activity.isDestroyed) return
                activity.mUpdateDialog =
                    UpdateDialog(data, activity)
                // Only onCancel is handled, so the follow-up dialog opens only after the user
                // cancels the update dialog.
                activity.mUpdateDialog?.setOnDialogListener(object :
                    DialogManager.OnDialogListener {
                    override fun onCancel() {
                        PreferenceTool.putBoolean("sp_upload_dialog_click_cancel",true)
                        PreferenceTool.commit()
                        if (SLPreference.fetchBoxFirstGuidance1())
                            activity.showNewUserJoinFamilyDialog()
                        else
                            activity.showCornucopiaGuide()
                    }
                })
                activity.mUpdateDialog?.show()
            }else{
                PreferenceTool.putBoolean("sp_upload_dialog_click_cancel",true)
                PreferenceTool.commit()
                if (SLPreference.fetchBoxFirstGuidance1())
                    activity.showNewUserJoinFamilyDialog()
                else
                    activity.showCornucopiaGuide()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            if (SLPreference.fetchBoxFirstGuidance1())
                activity.showNewUserJoinFamilyDialog()
            else
                activity.showCornucopiaGuide()
        }
    }
}
