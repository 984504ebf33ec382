/*
 * Plays a user's entry SVGA animation for a given URL, labelled with the joining user's nickname
 * and wealth rank image, inside the activity's car animation container. When playback finishes, it
 * clears the container and marks no car animation as showing. If cars are still queued, it asks
 * the run handler to show the next one.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.svga.OnSvgaPlayListener
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.im.Rc

internal class JoinEntryPlayer(
    private val runHandler: RoomHandler,
    private val userJoinMsg: Rc.UserJoinRoomMsg.Builder,
    private val handler: RoomHandler,
    private val msg: Message,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Skips the animation while a game is running, so the showing flag and the car queue stay
        // as they are.
        if (handler.activity.isGameStart)
            return
        SvgaPlaer.getInstance(handler.activity).playEntry(
            false,
            url,
            SvgaPlaer.getInstance(handler.activity).generateSVGADynamicEntity(userJoinMsg.userInfo.nickname, userJoinMsg.userInfo.rankWealthSmallImage),
            handler.activity.binding.caranimcontainerFcr,
            object : OnSvgaPlayListener {
                override fun onFinished() {
                    SLLogger.kklog("onFinished")
                    handler.activity.binding.caranimcontainerFcr.removeAllViews()

                    handler.activity.isShowCarAni = false
                    if (!handler.activity.carShowList.isEmpty())
                        runHandler.sendEmptyMessage(handler.activity.HANDLER_SHOWCAR)
                }
            }
        )
    }
}
