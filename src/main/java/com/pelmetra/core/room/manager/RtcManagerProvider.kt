package com.pelmetra.core.room.manager

import com.pelmetra.core.solosdk.SoloLive

internal object RtcManagerProvider : () -> RtcManager? {

    /**
     * Null while SoloLive has no context, otherwise a new RtcManager on each call.
     */
    override fun invoke(): RtcManager? =
        SoloLive.getInstance().slContext?.let {
            RtcManager(it)
        }
}
