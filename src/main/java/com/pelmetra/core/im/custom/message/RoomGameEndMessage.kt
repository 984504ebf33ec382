/*
 * Carries a Rc.RoomGameApplyMsg protobuf as IM content under its own tag, so it shares its payload
 * type with the apply message. Both encode() and writeToParcel() build the builder and
 * Base64-encode its protobuf bytes. The Parcel and byte-array constructors undo that through
 * parseFrom and keep an empty builder when parsing fails.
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
 * Received content with this tag value is decoded into this class rather than into the apply
 * message.
 */
@MessageTag(flag = 0, value = "Open:Room:Game:End")
class RoomGameEndMessage : MessageContent {
    var roomGameApplyMsg: Rc.RoomGameApplyMsg.Builder

    constructor() : super() {
        roomGameApplyMsg = Rc.RoomGameApplyMsg.newBuilder()
    }

    constructor(source: Parcel) : super() {
        roomGameApplyMsg = Rc.RoomGameApplyMsg.newBuilder()
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let {
            roomGameApplyMsg = it
        }
    }

    /**
     * This constructor takes data received over the network, which is Base64 text bytes rather
     * than raw protobuf bytes.
     */
    constructor(data: ByteArray) : super() {
        roomGameApplyMsg = Rc.RoomGameApplyMsg.newBuilder()
        parseFrom(data)?.let {
            roomGameApplyMsg = it
        }
    }

    // Decodes the Base64 protobuf payload; null when it is not a valid message.
    fun parseFrom(data: ByteArray): Rc.RoomGameApplyMsg.Builder? {
        try {
            return Rc.RoomGameApplyMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Base64 output is ASCII, so turning it into a String here and back into bytes in the
        // Parcel constructor keeps every byte.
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
        val CREATOR: Parcelable.Creator<RoomGameEndMessage> = object : Parcelable.Creator<RoomGameEndMessage> {
            override fun createFromParcel(source: Parcel): RoomGameEndMessage {
                return RoomGameEndMessage(source)
            }

            override fun newArray(size: Int): Array<RoomGameEndMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

}
