/*
 * Carries a fan-group join notice as Rong IM message content, with a RoomJoinFansMsg protobuf
 * builder as its payload. encode produces the Base64 text of the built protobuf bytes, and
 * writeToParcel stores that same text as a string. The byte-array and Parcel constructors both
 * hand their data to parseFrom to reverse this.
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

// 加入粉丝团消息
@MessageTag(value = "Open:Room:Join:Fans",flag = MessageTag.ISCOUNTED)
class RoomJoinFangroupMessage : MessageContent {
    /**
     * Starts as an empty builder and is replaced only when parsing succeeds, so bad input leaves
     * an empty payload.
     */
    var roomJoinFans = Rc.RoomJoinFansMsg.newBuilder()!!

    constructor(): super()

    constructor(data: ByteArray){
        parseFrom(data)?.let {
            roomJoinFans = it
        }
    }

    constructor(source: Parcel) : super() {
        // The parcel holds the Base64 string from writeToParcel; its UTF-8 bytes go through the
        // same decoding as network data.
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray(Charsets.UTF_8))?.let { p ->
            roomJoinFans = p
        }
    }

    fun parseFrom(data: ByteArray): Rc.RoomJoinFansMsg.Builder? {
        // Returns null only for InvalidProtocolBufferException; any other exception from decoding
        // or parsing reaches the caller.
        return try {
            Rc.RoomJoinFansMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(roomJoinFans.build().toByteArray())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(roomJoinFans.build().toByteArray()), Charsets.UTF_8))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomJoinFangroupMessage> {
            override fun createFromParcel(source: Parcel): RoomJoinFangroupMessage =
                RoomJoinFangroupMessage(source)

            override fun newArray(size: Int): Array<RoomJoinFangroupMessage?> =
                arrayOfNulls(size)
        }
    }
}
