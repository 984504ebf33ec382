/*
 * Plays a car entry SVGA in the car container, using the source string passed in, with the
 * nickname and wealth rank image of the joining user. When playback ends, it clears the container,
 * clears isShowCarAni, and asks the handler for the next car if carShowList still has entries.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.widget.svga.OnSvgaPlayListener
import com.pelmetra.core.widget.svga.SvgaPlaer
import kotlin.jvm.internal.Ref
import xuwu.solo.im.Rc

internal class CarEntryPlayCallback(
    private val thisRun: VoiceChatRoomActivity.MessageHandler,
    private val userJoinMsg: Ref.ObjectRef<Any?>,
    private val outer: VoiceChatRoomActivity.MessageHandler,
    private val msg: Message
) : (String) -> Unit {
    override fun invoke(it: String) {
        SvgaPlaer.getInstance(outer.activity)
            .playEntry(
                false,
                it,
                SvgaPlaer.getInstance(outer.activity)
                    .generateSVGADynamicEntity(
                        (userJoinMsg.element as Rc.UserJoinRoomMsg.Builder).userInfo.nickname,
                        (userJoinMsg.element as Rc.UserJoinRoomMsg.Builder).userInfo.rankWealthSmallImage
                    ),
                outer.activity.binding.caranimcontainerVcr,
                object : OnSvgaPlayListener {
                    override fun onFinished() {
                        SLLogger.kklog("onFinished")
                        outer.activity.binding.caranimcontainerVcr.removeAllViews()
                        // The flag is cleared before HANDLER_SHOWCAR is sent, so queued cars play
                        // one after another instead of overlapping.
                        outer.activity.isShowCarAni = false
                        if (!outer.activity.carShowList.isEmpty()) {
                            thisRun.sendEmptyMessage(outer.activity.HANDLER_SHOWCAR)
                        }
                    }
                })
    }
}
