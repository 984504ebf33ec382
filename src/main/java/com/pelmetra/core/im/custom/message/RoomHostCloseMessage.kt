/*
 * Carries a Rc.RoomHostCloseMsg protobuf as IM message content. Sending and parcelling both build
 * the builder and Base64-encode its protobuf bytes, and the byte-array and Parcel constructors
 * decode the same text through parseFrom. A payload that fails protobuf parsing leaves in place
 * the empty builder that each constructor sets at the start.
 */
package com.pelmetra.core.im.custom.message

import android.os.Parcel
import android.os.Parcelable
import com.google.protobuf.InvalidProtocolBufferException
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.apache.commons.codec.binary.Base64
import xuwu.solo.im.Rc

/**
 * This class uses flag 3, unlike the game messages' flag 0, which changes how the IM SDK stores
 * and counts this message.
 */
@MessageTag(flag = 3, value = "Open:Room:Host:Close")
class RoomHostCloseMessage : MessageContent {
    var hostCloseMsg: Rc.RoomHostCloseMsg.Builder

    constructor() : super() {
        hostCloseMsg = Rc.RoomHostCloseMsg.newBuilder()
    }

    constructor(source: Parcel) : super() {
        hostCloseMsg = Rc.RoomHostCloseMsg.newBuilder()
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let {
            hostCloseMsg = it
        }
    }

    constructor(data: ByteArray) : super() {
        hostCloseMsg = Rc.RoomHostCloseMsg.newBuilder()
        parseFrom(data)?.let {
            hostCloseMsg = it
        }
    }

    // Decodes the Base64 protobuf payload; null when it is not a valid message.
    fun parseFrom(data: ByteArray): Rc.RoomHostCloseMsg.Builder? {
        try {
            // Base64 maps each 3 bytes to 4 characters, so a 6-byte protobuf arrives as 8
            // characters and decodes back to 6 bytes.
            return Rc.RoomHostCloseMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val encodeBytes: ByteArray = Base64.encodeBase64(hostCloseMsg.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(encodeBytes))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(hostCloseMsg.build().toByteArray())
    }

    /**
     * No file descriptors are written, so the content mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomHostCloseMessage> = object : Parcelable.Creator<RoomHostCloseMessage> {
            override fun createFromParcel(source: Parcel): RoomHostCloseMessage {
                return RoomHostCloseMessage(source)
            }

            override fun newArray(size: Int): Array<RoomHostCloseMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

}
