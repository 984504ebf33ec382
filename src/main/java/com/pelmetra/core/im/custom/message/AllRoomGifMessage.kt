/*
 * Wraps an Rc.RoomGiftAll protobuf as a Rong IM message content that travels as Base64 text.
 * encode and writeToParcel both Base64-encode the built protobuf, and the ByteArray and Parcel
 * constructors undo this through parseFrom, so both directions must keep the same encoding. When
 * the input cannot be parsed, the default empty builder is kept.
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

@MessageTag(value = "Open:Room:Gift:AllRoom", flag = MessageTag.ISCOUNTED)
class AllRoomGifMessage(): MessageContent() {
    /**
     * A builder rather than a built message, so callers can set fields before sending; it is
     * replaced only when parsing succeeds.
     */
    var roomGiftAll: Rc.RoomGiftAll.Builder = Rc.RoomGiftAll.newBuilder()

    constructor(source: Parcel) : this() {
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let {
            this.roomGiftAll = it
        }
    }

    constructor(data: ByteArray) : this() {
        val bean = parseFrom(data)
        bean?.let {
            this.roomGiftAll = it
        }
    }

    /**
     * Decodes the Base64 first, then parses the protobuf; only InvalidProtocolBufferException is
     * caught and turned into null.
     */
    fun parseFrom(data: ByteArray): Rc.RoomGiftAll.Builder? {
        return try {
            Rc.RoomGiftAll.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Uses the same Base64 form as encode, written as a String so the Parcel constructor can
        // read it back into bytes.
        val rawBytes = Base64.encodeBase64(roomGiftAll.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(rawBytes))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(roomGiftAll.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how Android finds a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AllRoomGifMessage> = object : Parcelable.Creator<AllRoomGifMessage> {
            override fun createFromParcel(parcel: Parcel) = AllRoomGifMessage(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AllRoomGifMessage>(size)
        }
    }

}
