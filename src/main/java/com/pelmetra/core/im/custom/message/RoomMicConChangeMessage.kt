/*
 * Carries a mic connection state change as Rong IM message content, with a RoomMicConChangeMsg
 * protobuf builder as its payload. Outgoing data is the built protobuf serialized and then Base64
 * encoded. The byte-array constructor and the Parcel constructor both run that text back through
 * parseFrom. A null result from parseFrom leaves the empty builder in place.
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

// 连麦状态变更消息
@MessageTag(value = "Open:Room:Mic:Con:Change",flag = MessageTag.ISCOUNTED)
class RoomMicConChangeMessage : MessageContent {
    /**
     * Empty until a constructor parses data; a failed parse keeps this empty builder instead of
     * leaving the field unset.
     */
    var micConChangeMsg = Rc.RoomMicConChangeMsg.newBuilder()!!

    constructor(): super()

    constructor(data: ByteArray){
        parseFrom(data)?.let {
            micConChangeMsg = it
        }
    }

    constructor(source: Parcel) : super() {
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray(Charsets.UTF_8))?.let { p ->
            micConChangeMsg = p
        }
    }

    fun parseFrom(data: ByteArray): Rc.RoomMicConChangeMsg.Builder? {
        // Base64 decoding runs first, then protobuf parsing, mirroring encode in reverse. Only an
        // invalid protobuf yields null; other exceptions are not caught.
        return try {
            Rc.RoomMicConChangeMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(micConChangeMsg.build().toByteArray())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the Base64 form as a string, the form the Parcel constructor expects.
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(micConChangeMsg.build().toByteArray()), Charsets.UTF_8))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomMicConChangeMessage> {
            override fun createFromParcel(source: Parcel): RoomMicConChangeMessage =
                RoomMicConChangeMessage(source)

            override fun newArray(size: Int): Array<RoomMicConChangeMessage?> =
                arrayOfNulls(size)
        }
    }
}
