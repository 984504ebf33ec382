/*
 * Turns a room tail protobuf message into RongCloud message content that is counted and persisted.
 * The builder in roomTailMsg is the only state. encode() and writeToParcel serialize a fresh build
 * of it to commons-codec Base64, and the two decoding constructors reverse this through parseFrom,
 * keeping the empty builder if parsing fails.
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
 * 房间 Tail 消息
 */

@MessageTag(value = "Open:Room:Tail", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class RoomTailMessage : MessageContent {

    /**
     * Mutable, so fields set here after construction are picked up by the next encode or
     * writeToParcel.
     */
    var roomTailMsg: Rc.RoomTailMsg.Builder = Rc.RoomTailMsg.newBuilder()

    constructor()

    constructor(source: Parcel) {
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let {
            this.roomTailMsg = it
        }
    }

    /**
     * Receives Base64 text bytes, not raw protobuf bytes, which is what encode produces.
     */
    constructor(data: ByteArray) {
        parseFrom(data)?.let {
            this.roomTailMsg = it
        }
    }

    /**
     * Decoding comes before parsing, so the input must be Base64. Unparseable protobuf content
     * gives null rather than an exception.
     */
    fun parseFrom(data: ByteArray): Rc.RoomTailMsg.Builder? {
        return try {
            Rc.RoomTailMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(this.roomTailMsg.build().toByteArray())))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(this.roomTailMsg.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomTailMessage> = object : Parcelable.Creator<RoomTailMessage> {

            override fun createFromParcel(source: Parcel): RoomTailMessage {
                return RoomTailMessage(source)
            }

            override fun newArray(size: Int): Array<RoomTailMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
