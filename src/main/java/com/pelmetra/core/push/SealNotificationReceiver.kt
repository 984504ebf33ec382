/*
 * Receives push notification callbacks. The arrival and click handlers read none of their
 * arguments and return false. Changes in third-party push state are passed to the base receiver.
 */
package com.pelmetra.core.push

import android.content.Context
import io.rong.push.PushType
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage

class SealNotificationReceiver : PushMessageReceiver() {
    override fun onNotificationMessageArrived(
        context: Context?,
        pushType: PushType?,
        message: PushNotificationMessage?
    ): Boolean {
        return false
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        pushType: PushType?,
        message: PushNotificationMessage?
    ): Boolean {
        return false
    }

    /**
     * The base implementation runs first for every push type. Each branch of the when below is
     * empty, so nothing further happens for any type.
     */
    override fun onThirdPartyPushState(pushType: PushType, action: String?, resultCode: Long) {
        super.onThirdPartyPushState(pushType, action, resultCode)
        when (pushType) {
            PushType.HUAWEI,
            PushType.MEIZU,
            PushType.MI,
            PushType.OPPO,
            PushType.VIVO -> {
            }
            else -> {
            }
        }
    }
}
