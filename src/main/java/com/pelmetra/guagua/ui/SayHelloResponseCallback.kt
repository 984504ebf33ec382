/*
 * Handles the say-hello response reached through SayHelloDialogCallback: it parses the stream,
 * logs the data, and when the list has any entry shows SayHelloShowDialog with that data.
 * Confirming records a home_recommend_hi event and sends the default greeting string as a private
 * text message to every listed user. Cancelling records the same event with another type value.
 * Both buttons then store show_say_hello_tag as true and call the activity's
 * fetchaActiveListDialog, so the next dialog step follows whichever button is chosen.
 */
package com.pelmetra.guagua.ui

import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.guagua.R
import com.pelmetra.guagua.dialog.SayHelloShowDialog
import com.pelmetra.lib_common.utils.PreferenceTool
import io.rong.imlib.model.Conversation
import java.io.InputStream
import xuwu.solo.friend.Friend

/**
 * Only outer's activity is used, for the fragment manager, the analytics context and the greeting
 * string.
 */
internal class SayHelloResponseCallback(private val outer: SayHelloDialogCallback) :
    (InputStream) -> Unit {
    override fun invoke(input: InputStream) {
        val rsp = Friend.SayHelloResponse.parseFrom(input)
        val data = rsp.data
        SLLogger.kklog("sayHello:" + NetWorkManager.getInstance().jsonFormat(data))

        // An empty list shows nothing and never reaches fetchaActiveListDialog.
        if (data.listCount > 0) {
            val sayHelloShowDialog = SayHelloShowDialog.init(outer.activity.supportFragmentManager)
            sayHelloShowDialog
                .setParameter(data)
                .setOnDialogListener(object : DialogManager.OnDialogListener {
                    override fun onConfirm() {
                        MobclickAgent.onEventObject(
                            outer.activity,
                            "home_recommend_hi",
                            HashMap<String, Any>().apply {
                                put("type", "打招呼")
                            })
                        // Each entry gets its own message, so three listed users get three
                        // separate messages with identical text.
                        for (item in data.listList) {
                            RongYunManager.getInstance()
                                .sendTextMessage(
                                    Conversation.ConversationType.PRIVATE, item.rcUid ?: "",
                                    outer.activity.getString(R.string.send_say_hello_default)
                                )
                        }

                        PreferenceTool.putBoolean("show_say_hello_tag", true)
                        PreferenceTool.commit()

                        outer.activity.fetchaActiveListDialog()
                    }

                    override fun onCancel() {
                        MobclickAgent.onEventObject(
                            outer.activity,
                            "home_recommend_hi",
                            HashMap<String, Any>().apply {
                                put("type", "跳过")
                            })
                        PreferenceTool.putBoolean("show_say_hello_tag", true)
                        PreferenceTool.commit()
                        outer.activity.fetchaActiveListDialog()
                    }
                })
                .show()
        }
    }
}
