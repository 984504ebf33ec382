/*
 * Represents a room-close notice as a RongCloud custom message whose state is a protobuf builder,
 * registered under its tag with ISCOUNTED. Outgoing content and Parcel data are Base64 of
 * build().toByteArray(). Incoming bytes and Parcel strings are Base64-decoded and parsed in
 * parseFrom, and the empty builder is kept when parsing fails.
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

@MessageTag(value = "Open:Room:Close", flag = MessageTag.ISCOUNTED)
class RoomCloseMessage : MessageContent {

    /**
     * Assigned in every constructor before use; build() on it backs both encode and writeToParcel.
     */
    lateinit var roomCloseMsg: Rc.RoomCloseMsg.Builder

    constructor() {
        roomCloseMsg = Rc.RoomCloseMsg.newBuilder()
    }

    constructor(data: ByteArray) {
        roomCloseMsg = Rc.RoomCloseMsg.newBuilder()

        parseFrom(data)?.let { roomCloseMsg = it }
    }

    fun parseFrom(data: ByteArray): Rc.RoomCloseMsg.Builder? {
        var start: Rc.RoomCloseMsg.Builder? = null
        try {
            // Commons Codec decodeBase64 takes the Base64 text bytes, so callers pass encoded
            // text, not raw protobuf bytes.
            val proto = Rc.RoomCloseMsg.parseFrom(Base64.decodeBase64(data))
            start = proto.toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return start
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(roomCloseMsg.build().toByteArray())
    }

    constructor(source: Parcel) {
        roomCloseMsg = Rc.RoomCloseMsg.newBuilder()

        val value: String = ParcelUtils.readFromParcel(source)
        parseFrom(value.toByteArray())?.let { roomCloseMsg = it }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(roomCloseMsg.build().toByteArray())))
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomCloseMessage> = object : Parcelable.Creator<RoomCloseMessage> {
            override fun createFromParcel(source: Parcel): RoomCloseMessage = RoomCloseMessage(source)
            override fun newArray(size: Int): Array<RoomCloseMessage?> = arrayOfNulls(size)
        }
    }
}
