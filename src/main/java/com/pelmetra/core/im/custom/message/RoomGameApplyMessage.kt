/*
 * Carries a Rc.RoomGameApplyMsg protobuf as IM message content. Both encode() and writeToParcel()
 * build the builder, serialize it to protobuf bytes and Base64-encode those bytes, and the
 * byte-array and Parcel constructors reverse this through parseFrom. Each constructor installs an
 * empty builder first, so a payload that fails protobuf parsing yields a default message.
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
 * The IM SDK uses this tag value to choose this class when it decodes received content.
 */
@MessageTag(flag = 0, value = "Open:Room:Game:Apply")
class RoomGameApplyMessage : MessageContent {
    /**
     * Callers set fields on this builder, and it is only built when the message is encoded or
     * parcelled.
     */
    var roomGameApplyMsg: Rc.RoomGameApplyMsg.Builder

    constructor() : super() {
        roomGameApplyMsg = Rc.RoomGameApplyMsg.newBuilder()
    }

    constructor(source: Parcel) : super() {
        roomGameApplyMsg = Rc.RoomGameApplyMsg.newBuilder()
        // The parcel holds the Base64 text from writeToParcel, so its bytes decode the same way as
        // network data.
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let {
            roomGameApplyMsg = it
        }
    }

    constructor(data: ByteArray) : super() {
        roomGameApplyMsg = Rc.RoomGameApplyMsg.newBuilder()
        parseFrom(data)?.let {
            roomGameApplyMsg = it
        }
    }

    // Decodes the Base64 protobuf payload; null when it is not a valid message.
    fun parseFrom(data: ByteArray): Rc.RoomGameApplyMsg.Builder? {
        try {
            // Only InvalidProtocolBufferException is caught, so other exceptions thrown while
            // decoding reach the caller.
            return Rc.RoomGameApplyMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val encodeBytes: ByteArray = Base64.encodeBase64(roomGameApplyMsg.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(encodeBytes))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(roomGameApplyMsg.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomGameApplyMessage> = object : Parcelable.Creator<RoomGameApplyMessage> {
            override fun createFromParcel(source: Parcel): RoomGameApplyMessage {
                return RoomGameApplyMessage(source)
            }

            override fun newArray(size: Int): Array<RoomGameApplyMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

}
