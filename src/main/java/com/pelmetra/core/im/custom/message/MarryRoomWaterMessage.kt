/*
 * Wraps a protobuf MarryRoomWaterMsg as RongCloud message content tagged "Open:Room:Marry:Water".
 * Outgoing data, whether sent through encode or written to a Parcel, is the built builder
 * serialized and Base64-encoded. Both constructors that take data reverse this through parseFrom
 * and assign the result only when it is non-null. Invalid input therefore leaves the empty builder
 * from the field initializer.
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
 * MessageTag.NONE means the SDK neither stores nor counts this message type, unlike the persisted
 * and counted PK application tag.
 */
@MessageTag(value = "Open:Room:Marry:Water", flag = MessageTag.NONE)
class MarryRoomWaterMessage : MessageContent {
    var marryRoomWaterMessage: Rc.MarryRoomWaterMsg.Builder = Rc.MarryRoomWaterMsg.newBuilder()

    override fun encode(): ByteArray {
        return Base64.encodeBase64(this.marryRoomWaterMessage.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(this.marryRoomWaterMessage.build().toByteArray())))
    }

    constructor()
    constructor(source: Parcel) {
        // The Base64 string read from the parcel is converted back to bytes so it follows the same
        // decoding path as data received over the wire.
        this.parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.also {
            this.marryRoomWaterMessage = it
        }
    }

    constructor(data: ByteArray) {
        this.parseFrom(data)?.also {
            this.marryRoomWaterMessage = it
        }
    }

    fun parseFrom(data: ByteArray): Rc.MarryRoomWaterMsg.Builder? {
        try {
            // Base64 is decoded first and the protobuf is parsed afterwards. The parsed message is
            // returned as a builder so callers can keep modifying it.
            return Rc.MarryRoomWaterMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarryRoomWaterMessage> = object : Parcelable.Creator<MarryRoomWaterMessage> {
            override fun createFromParcel(source: Parcel): MarryRoomWaterMessage {
                return MarryRoomWaterMessage(source)
            }

            override fun newArray(size: Int): Array<MarryRoomWaterMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
