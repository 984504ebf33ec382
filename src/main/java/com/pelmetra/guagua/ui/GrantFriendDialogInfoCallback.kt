/*
 * Runs once user info arrives and, only for users whose isThirdNew is true, chains two network
 * calls on the activity. A say-hello request for one entry goes first. If its response lists
 * anyone, a request for six random hello messages follows, and its reply goes to
 * GrantFriendResponseCallback together with the say-hello data. A failure in either request posts
 * HANDLER_HOME_GRANT_FRIEND_LISTENER to the activity's homeHandler and sets
 * isResumeCanSendGrantMessage to true.
 */
package com.pelmetra.guagua.ui

import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import java.io.InputStream
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.friend.Friend
import xuwu.solo.user.User

internal class GrantFriendDialogInfoCallback(private val activity: MainPageActivity) :
    (User.InfoResponseData) -> Unit {
    override fun invoke(info: User.InfoResponseData) {
        val isNewThreeDays = info.isThirdNew

        if (isNewThreeDays) {
            val listener = { input: InputStream ->

                val rsp = Friend.SayHelloResponse.parseFrom(input)
                val data = rsp.data

                SLLogger.kklog("sayHello:" + NetWorkManager.getInstance().jsonFormat(data))

                if (data.listCount > 0) {
                    // Reached only for a non-empty list; an empty list sends no second request and
                    // leaves both the handler and the flag untouched.
                    val request = Friend.RandHelloMsgRequest.newBuilder().apply {
                        num = 6
                    }.build()

                    NetWorkManager.getInstance().sentRequest(
                        ApiUrl.FRIEND_RAND_HELLO_MSG, request.toByteArray(),
                        GrantFriendResponseCallback(
                            activity,
                            data
                        ),
                        { _, _, _ ->
                            activity.homeHandler.obtainMessage().run {
                                // This sends the same message and sets the same flag as
                                // errorListener, so the activity is signalled the same way
                                // whichever request fails.
                                what = activity.HANDLER_HOME_GRANT_FRIEND_LISTENER
                                activity.homeHandler.sendMessage(this)
                            }
                            activity.isResumeCanSendGrantMessage = true
                        }
                    )
                }
            }

            val errorListener = { code: CodeOuterClass.Code.ErrorCode, s: String, t: ByteArray ->
                activity.homeHandler.obtainMessage().run {
                    what = activity.HANDLER_HOME_GRANT_FRIEND_LISTENER
                    activity.homeHandler.sendMessage(this)
                }
                activity.isResumeCanSendGrantMessage = true
            }

            val request = Friend.SayHelloRequest.newBuilder().apply {
                num = 1
            }.build()

            NetWorkManager.getInstance()
                .sentRequest(ApiUrl.FRIEND_SAY_HELLO, request.toByteArray(), listener, errorListener)
        }
    }
}
