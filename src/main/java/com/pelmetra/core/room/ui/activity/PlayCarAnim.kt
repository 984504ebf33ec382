/*
 * Plays a car animation SVGA from a URL, showing the joining user's nickname and wealth image.
 * When playback finishes, it clears the car container and, if cars are still queued, has the
 * handler show the next one.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.svga.OnSvgaPlayListener
import com.pelmetra.core.widget.svga.SvgaPlaer
import kotlin.jvm.internal.Ref
import xuwu.solo.im.Rc

internal class PlayCarAnim(
    private val runHandler: RoomHandler,
    private val userJoinMsg: Ref.ObjectRef<Rc.UserJoinRoomMsg.Builder>,
    private val handler: RoomHandler,
    private val msg: Message
) : (String) -> Unit {
    override fun invoke(url: String) {
        // userJoinMsg is a Ref, so the builder is read when invoke runs, not when this object is
        // built.
        SvgaPlaer.getInstance(handler.activity).playEntry(
            false,
            url,
            SvgaPlaer.getInstance(handler.activity).generateSVGADynamicEntity(
                userJoinMsg.element.userInfo.nickname,
                userJoinMsg.element.userInfo.rankWealthSmallImage
            ),
            handler.activity.binding.caranimcontainerFcr,
            object : OnSvgaPlayListener {
                override fun onFinished() {
                    SLLogger.kklog("onFinished")
                    handler.activity.binding.caranimcontainerFcr.removeAllViews()
                    // Cleared first, so a HANDLER_SHOWCAR message sent below sees that no car
                    // animation is running.
                    handler.activity.isShowCarAni = false
                    if (handler.activity.carShowList.isNotEmpty()) {
                        runHandler.sendEmptyMessage(handler.activity.HANDLER_SHOWCAR)
                    }
                }
            }
        )
    }
}
