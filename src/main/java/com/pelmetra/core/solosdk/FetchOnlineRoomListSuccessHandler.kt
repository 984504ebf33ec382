/*
 * Parses a room-list response from the stream and hands its data to the success lambda as JSON
 * text.
 */
package com.pelmetra.core.solosdk

import com.googlecode.protobuf.format.JsonFormat
import java.io.InputStream
import xuwu.solo.room.Room

@Suppress("FunctionName")
internal class FetchOnlineRoomListSuccessHandler(
    private val success: (jsonText: String) -> Unit
) : Function1<InputStream, Unit> {
    override operator fun invoke(input: InputStream) {
        // parseFrom reads the whole stream and throws on malformed protobuf, in which case success
        // is never called.
        val response = Room.RoomListResponse.parseFrom(input)
        val data = response.data
        val jsonText = JsonFormat().printToString(data)
        success(jsonText)
    }


}
