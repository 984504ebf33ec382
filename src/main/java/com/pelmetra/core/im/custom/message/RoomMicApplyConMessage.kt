/*
 * Carries a request to join the mic as Rong IM message content, with a RoomMicApplyConMsg protobuf
 * builder as its payload. Sending and parceling use one format: the built protobuf bytes encoded
 * as Base64. Both the byte-array and Parcel constructors reverse this through parseFrom, and they
 * keep the default empty builder when parsing returns null.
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

// 申请连麦消息
@MessageTag(value = "Open:Room:Mic:Apply:Con",flag = MessageTag.ISCOUNTED)
class RoomMicApplyConMessage : MessageContent {
    /**
     * Holds the payload; encode and writeToParcel each call build on it, so they reflect its state
     * at that moment.
     */
    var micApplyConMsg = Rc.RoomMicApplyConMsg.newBuilder()!!

    constructor(): super()

    constructor(data: ByteArray){
        parseFrom(data)?.let {
            micApplyConMsg = it
        }
    }

    constructor(source: Parcel) : super() {
        // Reads back the Base64 string that writeToParcel stored and parses its UTF-8 bytes like
        // incoming message data.
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray(Charsets.UTF_8))?.let { p ->
            micApplyConMsg = p
        }
    }

    fun parseFrom(data: ByteArray): Rc.RoomMicApplyConMsg.Builder? {
        return try {
            Rc.RoomMicApplyConMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(micApplyConMsg.build().toByteArray())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Same Base64 bytes as encode, wrapped in a UTF-8 string so the Parcel constructor can
        // read them back.
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(micApplyConMsg.build().toByteArray()), Charsets.UTF_8))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomMicApplyConMessage> {
            override fun createFromParcel(source: Parcel): RoomMicApplyConMessage =
                RoomMicApplyConMessage(source)

            override fun newArray(size: Int): Array<RoomMicApplyConMessage?> =
                arrayOfNulls(size)
        }
    }
}
