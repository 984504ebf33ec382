/*
 * After the RongYun connect attempt, joins world chat through the login handler's SoloLive,
 * whatever the Boolean result.
 */
package com.pelmetra.core.solosdk

internal class SoloLiveLoginConnectCallback(
    private val handler: LoginResponseHandler
) : (Boolean) -> Unit {
    override fun invoke(p: Boolean) {
        handler.soloLive.joinWorldChat()
    }

}
