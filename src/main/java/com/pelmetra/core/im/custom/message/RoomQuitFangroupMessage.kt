/*
 * Carries a fan-group quit notice as Rong IM message content, with a RoomQuitFansMsg protobuf
 * builder as its payload. encode and writeToParcel both turn the built message into Base64 text,
 * as bytes or as a string. The two data constructors feed that text to parseFrom, and they keep
 * the default builder when it yields null.
 */
package com.pelmetra.core.im.custom.message

import android.os.Parcel
import android.os.Parcelable

import com.google.protobuf.InvalidProtocolBufferException

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

import kotlin.text.Charsets

import org.apache.commons.codec.binary.Base64

import xuwu.solo.im.Rc

// 退出粉丝团消息
@MessageTag(value = "Open:Room:Quit:Fans",flag = MessageTag.ISCOUNTED)
class RoomQuitFangroupMessage : MessageContent {
    /**
     * The payload builder stays empty if the data could not be parsed as a RoomQuitFansMsg.
     */
    var roomQuitFansMsg = Rc.RoomQuitFansMsg.newBuilder()!!

    constructor(): super()

    constructor(data: ByteArray){
        parseFrom(data)?.let {
            roomQuitFansMsg = it
        }
    }

    constructor(source: Parcel) : super() {
        // The parcel string is the Base64 text from writeToParcel; its UTF-8 bytes decode the same
        // way as network data.
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray(Charsets.UTF_8))?.let { p ->
            roomQuitFansMsg = p
        }
    }

    fun parseFrom(data: ByteArray): Rc.RoomQuitFansMsg.Builder? {
        // Returns a builder for the decoded message. It returns null only when the protobuf bytes
        // are invalid, and other exceptions propagate.
        return try {
            Rc.RoomQuitFansMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(roomQuitFansMsg.build().toByteArray())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Matches encode's output, written as text so the Parcel constructor can read it back.
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(roomQuitFansMsg.build().toByteArray()), Charsets.UTF_8))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomQuitFangroupMessage> {
            override fun createFromParcel(source: Parcel): RoomQuitFangroupMessage =
                RoomQuitFangroupMessage(source)

            override fun newArray(size: Int): Array<RoomQuitFangroupMessage?> =
                arrayOfNulls(size)
        }
    }
}
