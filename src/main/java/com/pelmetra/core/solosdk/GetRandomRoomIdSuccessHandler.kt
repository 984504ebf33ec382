/*
 * Parses a random-room response and immediately asks SoloLive to join that room, using the context
 * captured at construction and discarding the join result.
 */
package com.pelmetra.core.solosdk

import android.content.Context
import java.io.InputStream
import xuwu.solo.play.Play

@Suppress("FunctionName")
internal class GetRandomRoomIdSuccessHandler(
    private val context: Context
) : Function1<InputStream, Unit> {
    override operator fun invoke(input: InputStream) {
        val response = Play.RandomRoomResponse.parseFrom(input)
        response.data.let {
            SoloLive.getInstance().joinRoom(context, it.roomId, GetRandomRoomIdIgnoreResult)
        }
    }
}
