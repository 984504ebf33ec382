/*
 * Handles a third-party login response. It saves the user ID, kkToken and rcToken to preferences
 * and rebuilds the user agent. It then starts a RongYun connection whose result triggers joining
 * world chat, and reports the response code.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.im.manager.RongYunManager

import java.io.InputStream

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import xuwu.solo.user.User

internal class LoginResponseHandler(
    val soloLive: SoloLive,
    private val callback: (ErrorCode) -> Unit
) : (InputStream) -> Unit {
    override fun invoke(inputStream: InputStream) {
        val response = User.ThirdLoginResponse.parseFrom(inputStream)
        SLPreference.saveUserID(response.data.userId)
        SLPreference.savekkToken(response.data.kkToken)
        SLPreference.saveRCToken(response.data.rcToken)
        SLConstant.initUserAgent()
        RongYunManager.getInstance()
            .connect(response.data.userId, response.data.rcToken, SoloLiveLoginConnectCallback(this))
        // The caller gets response.code as soon as connect has been called; it does not depend on
        // the connect result.
        callback.invoke(response.code)
    }
}
