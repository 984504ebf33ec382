/*
 * Success path of the user info update: it broadcasts a refresh-user-info event on ChannelBus,
 * then hides the activity's wait indicator. The response stream is never read.
 */
package com.pelmetra.core.personal.ui.activity

import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import java.io.InputStream

internal class SaveInfoSuccessCallback(
    private val handler: SaveInfoResponseHandler
) : (InputStream) -> Unit {
    override fun invoke(it: InputStream) {
        ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_USERINFO))
        handler.activity.hideWait()
    }
}
