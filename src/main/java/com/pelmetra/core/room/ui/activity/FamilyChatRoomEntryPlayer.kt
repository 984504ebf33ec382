/*
 * Plays a room-entry SVGA animation for the given resource string, showing the joining user's
 * nickname and wealth rank image. Nothing plays once a game has started. When the animation
 * finishes, the listener clears the car animation container and resets isShowCarAni. If
 * carShowList still holds entries, it posts HANDLER_SHOWCAR so the handler plays the next one.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.svga.OnSvgaPlayListener
import com.pelmetra.core.widget.svga.SvgaPlaer
import kotlin.jvm.internal.Ref
import xuwu.solo.im.Rc

internal class FamilyChatRoomEntryPlayer(private val activity: FamilyChatRoomActivity, private val userJoinMsg: Ref.ObjectRef<Rc.UserJoinRoomMsg.Builder>, private val handler: FamilyChatRoomActivity.RoomHandler, private val msg: Message) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (activity.isGameStart) return
        // With no slContext nothing plays and onFinished never fires, so isShowCarAni keeps its
        // current value.
        SoloLive.getInstance().slContext?.let { slContext ->
            val instance1 = SvgaPlaer.getInstance(slContext)
            val svgaPlaer = SvgaPlaer.getInstance(slContext)
            instance1.playEntry(false,
                it,
                svgaPlaer.generateSVGADynamicEntity(userJoinMsg.element.userInfo.nickname, userJoinMsg.element.userInfo.rankWealthSmallImage),
                activity.binding.caranimcontainerFcr,
                object : OnSvgaPlayListener {
                    override fun onFinished() {
                        SLLogger.kklog("onFinished")
                        activity.binding.caranimcontainerFcr.removeAllViews()
                        activity.isShowCarAni = false
                        if (activity.carShowList.isNotEmpty()) {
                            handler.sendEmptyMessage(activity.HANDLER_SHOWCAR)
                        }
                    }
                })
        }
    }

}
