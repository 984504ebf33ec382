/*
 * Parses a follow-anchor response from the stream and passes its data, printed as JSON text, to
 * the callback with a SUCCESS code; a parse failure throws instead of calling back.
 */
package com.pelmetra.core.solosdk

import com.googlecode.protobuf.format.JsonFormat
import java.io.InputStream
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.friend.Friend

class FollowAnchorListCallback(private val callback:(CodeOuterClass.Code.ErrorCode,String)->Unit):(InputStream) ->Unit{
    override fun invoke(inputStream: InputStream) {
        Friend.FollowAnchorResponse.parseFrom(inputStream).data.run {
            callback(CodeOuterClass.Code.ErrorCode.SUCCESS,JsonFormat().printToString(this))
        }
    }
}
