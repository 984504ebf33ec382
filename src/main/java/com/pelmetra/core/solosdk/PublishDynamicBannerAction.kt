/*
 * Reacts to a tap on the publish banner based on the user's family status. Family members are
 * handed to the host app's event handler to open the release-dynamic page. Others see a toast if
 * attr is set, or otherwise a dialog offering the family recruit list.
 */
package com.pelmetra.core.solosdk

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.pelmetra.core.R
import com.pelmetra.core.family.ui.activity.FamilyRecruitListActivity
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus
import xuwu.solo.user.User

class PublishDynamicBannerAction(private val context:Context): (User.InfoResponseData) -> Unit {
    override fun invoke(userInfo: User.InfoResponseData) {
        when (userInfo.familyStatus) {
            JoinFamilyStatus.STATUS_ALREADY_JOIN -> {
                SLLogger.kklog("DYNAMICPUSH-------有家族")
                // If no event handler has been registered on SoloLive, the ?. call skips the jump
                // and nothing visible happens.
                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.RELEASE_DYNAMIC)
            }
            else -> {
                SLLogger.kklog("DYNAMICPUSH-------没有家族")
                if (userInfo.attr) {
                    ExceptionHandle.toast("主持暂时无法发布呱圈")
                } else {
                    // Only onConfirm is overridden, so confirming opens the family recruit list
                    // from the captured context. The dialog attaches to the top activity's
                    // fragment manager, which requires that activity to be an AppCompatActivity.
                    DialogManager.showSLConfirmDialog(
                        null,
                        "你还没有家族无法发布呱圈哦",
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
