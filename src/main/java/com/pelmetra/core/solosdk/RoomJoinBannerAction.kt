/*
 * Moves the user into their family's room when a room-join banner is tapped, or invites them to
 * join a family first. Users with attr set go straight in. Others are checked against the status
 * held by UserManager rather than the passed user info, and only members enter the room.
 */
package com.pelmetra.core.solosdk

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.family.ui.activity.FamilyRecruitListActivity
import com.pelmetra.core.util.ActivityManager
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus
import xuwu.solo.user.User

class RoomJoinBannerAction(
    private val live: SoloLive,
    private val context: Context
) : (User.InfoResponseData) -> Unit {
    override fun invoke(userInfo: User.InfoResponseData) {
        if (userInfo.attr) {
            // The room ID comes from the passed user info's family info, and the trailing lambda
            // ignores the result of the room change.
            live.changeRoomByID(context, userInfo.familyInfo.roomId, true) { _, _ -> }
        } else {
            when (UserManager.familyStatus()) {
                JoinFamilyStatus.STATUS_ALREADY_JOIN -> {
                    live.changeRoomByID(context, userInfo.familyInfo.roomId, true) { _, _ -> }
                }
                else -> {
                    // Non-members see a confirm dialog on the top activity whose confirm button
                    // opens the family recruit list.
                    DialogManager.showSLConfirmDialog(
                        null,
                        "加个家族和朋友们一起玩游戏吧",
                        context.getString(R.string.sl_join_one_family),
                        context.getString(R.string.sl_i_know),
                        object : DialogManager.OnDialogListener {
                            override fun onConfirm() {
                                LauncherHelper.startActivity(
                                    context,
                                    FamilyRecruitListActivity::class.java
                                )
                            }
                        },
                        (ActivityManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager
                    )
                }
            }
        }
    }
}
