/*
 * Chat extension plugin that invites the conversation's target user as a playmate. A tap records
 * an analytics event, resolves the target user through UserManager.fetchUserInfo and shows a
 * confirm dialog. Only confirming calls sendPlaymateInvite, which posts a protobuf invite request
 * and then logs the reply or toasts the error.
 */
package com.pelmetra.core.im.manager

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager

import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin

import com.pelmetra.core.widget.dialog.DialogManager

import xuwu.solo.play.Play
import xuwu.solo.user.UserChatRoom
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.net.neterror.ExceptionHandle

class PlaymatePlugin : ImagePlugin() {


    override fun obtainDrawable(context: Context?): Drawable? {
        return ContextCompat.getDrawable(context!!, R.drawable.rc_ext_plugin_playmate)
    }

    override fun obtainTitle(context: Context?): String? {
        return context?.getString(R.string.sl_playmate_invite)
    }

    override fun onClick(currentFragment: Fragment?, rongExt: RongExtension?, pluginIndex: Int) {
        if (currentFragment != null && rongExt != null) {
            if (currentFragment.isDetached) {
                return
            }
            // The event is recorded on every tap that passes the checks, even if the user later
            // cancels the dialog.
            MobclickAgent.onEvent(rongExt.context,"partner_invite_send")
            val uid = rongExt.targetId
            UserManager.fetchUserInfo(uid
                    ?: "") { it ->
                val sureInvite = currentFragment.context?.getString(R.string.sl_playmate_invite_tips)
                val sureTips = currentFragment.context?.getString(R.string.sl_sure)
                val cancelTips = currentFragment.context?.getString(R.string.sl_cancel)
                val dialogListener = object : DialogManager.OnDialogListener {
                    override fun onConfirm() {
                        super.onConfirm()
                        // Sends the userId from the lookup result that this listener captured.
                        sendPlaymateInvite(it.userId)
                    }
                }
                DialogManager.showSLConfirmDialog(null,sureInvite,sureTips,cancelTips,dialogListener,currentFragment.childFragmentManager)
            }
        }
    }


    /**
     * Builds a PlayInviteRequest that holds only the invitee ID and sends its bytes to
     * USER_PLAY_INVITE. The reply is parsed as IncreaseExperienceResponse and its data is logged
     * as JSON, while failures go to ExceptionHandle.toast.
     */
    private fun sendPlaymateInvite(targetUID: Int) {
        val builder = Play.PlayInviteRequest.newBuilder()
        builder.inviteUserid = targetUID
        val obj = builder.build()
        val apiUrl = ApiUrl.USER_PLAY_INVITE
        NetWorkManager.getInstance().sentRequest(apiUrl, obj.toByteArray(), { inputStream ->
            val res = UserChatRoom.IncreaseExperienceResponse.parseFrom(inputStream)
            val jsonFormat = res.data
            SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(jsonFormat).toString())
        }) { _, error, _ ->
            ExceptionHandle.toast(error)
        }
    }

}
