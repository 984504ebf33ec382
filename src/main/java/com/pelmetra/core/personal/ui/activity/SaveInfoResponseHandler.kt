/*
 * Builds an update request from the current user info, keeping nickname, gender and birthday and
 * attaching the new album URLs. It then logs the request and sends it to USERUPDATEINFO with the
 * save callbacks.
 */
package com.pelmetra.core.personal.ui.activity

import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import xuwu.solo.user.User

internal class SaveInfoResponseHandler(
    internal val activity: SlPersonalInfoActivity,
    private val albumList: ArrayList<String>
) : (User.InfoResponseData) -> Unit {
    override fun invoke(infoResponseData: User.InfoResponseData) {
        val request = User.UpdateInfoRequest.newBuilder().apply {
            nickname = infoResponseData.nickname
            gender = infoResponseData.gender
            birthday = infoResponseData.birthday
            // The builder is new, so its album field starts empty and the request carries exactly
            // albumList.
            addAllAlbum(albumList)
        }.build()
        SLLogger.kklog("request:" + NetWorkManager.getInstance().jsonFormat(request))
        // Both callbacks receive this handler so they can reach the activity.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USERUPDATEINFO,
            request.toByteArray(),
            SaveInfoSuccessCallback(this),
            SaveInfoErrorCallback(this)
        )
    }
}
