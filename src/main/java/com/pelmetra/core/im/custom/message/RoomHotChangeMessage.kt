/*
 * Carries a Rc.RoomHotChangeMsg protobuf as IM message content. Both encode() and writeToParcel()
 * build the current builder and Base64-encode its protobuf bytes, and the Parcel and byte-array
 * constructors feed that text to parseFrom. Each constructor sets an empty builder before parsing,
 * so a protobuf parse error produces a default message instead of an exception.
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

@MessageTag(flag = 3, value = "Open:Room:Hot:Change")
class RoomHotChangeMessage : MessageContent {
    /**
     * This field is reassigned only when parseFrom returns a builder; otherwise the fresh empty
     * builder stays.
     */
    var roomHotChangeMsg: Rc.RoomHotChangeMsg.Builder

    constructor() : super() {
        roomHotChangeMsg = Rc.RoomHotChangeMsg.newBuilder()
    }

    constructor(source: Parcel) : super() {
        roomHotChangeMsg = Rc.RoomHotChangeMsg.newBuilder()
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let {
            roomHotChangeMsg = it
        }
    }

    constructor(data: ByteArray) : super() {
        roomHotChangeMsg = Rc.RoomHotChangeMsg.newBuilder()
        parseFrom(data)?.let {
            roomHotChangeMsg = it
        }
    }

    // Decodes the Base64 protobuf payload; null when it is not a valid message.
    fun parseFrom(data: ByteArray): Rc.RoomHotChangeMsg.Builder? {
        // This returns a new builder from toBuilder, so editing it does not change the parsed
        // message.
        try {
            return Rc.RoomHotChangeMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val encodeBytes: ByteArray = Base64.encodeBase64(roomHotChangeMsg.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(encodeBytes))
    }

    /**
     * Each call builds a fresh message, so fields set on the builder after an earlier encode
     * appear in the next one.
     */
    override fun encode(): ByteArray {
        return Base64.encodeBase64(roomHotChangeMsg.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * CREATOR lets Android rebuild this content from a Parcel through the Parcel constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RoomHotChangeMessage> = object : Parcelable.Creator<RoomHotChangeMessage> {
            override fun createFromParcel(source: Parcel): RoomHotChangeMessage {
                return RoomHotChangeMessage(source)
            }

            override fun newArray(size: Int): Array<RoomHotChangeMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

}
