/*
 * Handles a tap on the family boss banner for the given user info, choosing between opening a web
 * page, showing a toast, or offering to find a family. A family member is sent to the boss URL
 * from the system config, together with their family ID. Anyone else gets a toast when attr is
 * set, or otherwise a confirm dialog whose confirm button opens the family recruit list.
 */
package com.pelmetra.core.solosdk

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.family.ui.activity.FamilyRecruitListActivity
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus
import xuwu.solo.user.User

class FamilyBossBannerAction(private val context: Context) : (User.InfoResponseData) -> Unit {
    override fun invoke(userInfo: User.InfoResponseData) {
        when (userInfo.familyStatus) {
            JoinFamilyStatus.STATUS_ALREADY_JOIN -> {
                SLLogger.kklog("DYNAMICPUSH-------有家族")
                // Nothing happens if either the system config or its boss URL is null, since both
                // lookups are chained with let.
                SLConstant.sysConfigData?.let {
                    it.bossUrl?.let { url->
                        SoloLive.getInstance().launcherWebViewActivity(context, url, "", userInfo.familyId)
                    }
                }
            }
            else -> {
                SLLogger.kklog("DYNAMICPUSH-------没有家族")
                if (userInfo.attr) {
                    ExceptionHandle.toast("主持无法参与BOSS战")
                } else {
                    // The dialog is shown on whichever activity is currently on top, which must be
                    // an AppCompatActivity for the cast to succeed.
                    DialogManager.showSLConfirmDialog(
                        null,
                        "你还没有家族无法参与BOSS战",
                        context.getString(R.string.sl_join_one_family),
                        context.getString(R.string.sl_i_know),
                        object : DialogManager.OnDialogListener {
                            override fun onConfirm() {
                                LauncherHelper.startActivity(context, FamilyRecruitListActivity::class.java)
                            }
                        },
                        (ActivityManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager
                    )
                }
            }
        }
    }
}
