/*
 * Carries a room gift-sending protobuf message through the RongCloud message layer, using one text
 * form for both network and Parcel: the Base64 of the protobuf bytes of sendGiftMsg. Its tag flag
 * is NONE, unlike the other room messages, so the library neither stores it locally nor counts it
 * as unread.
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
 * 房间赠送礼物消息
 */
@MessageTag(value = "Open:Room:Gift:SendGift", flag = MessageTag.NONE)
class RoomSendGiftMessage: MessageContent {

    /**
     * Starts as an empty builder, and only a successful parseFrom in a decoding constructor
     * replaces it.
     */
    var sendGiftMsg: Rc.RoomSendGift.Builder = Rc.RoomSendGift.newBuilder()

    constructor() {}

    constructor(source: Parcel) {
        // Reads back the Base64 string that writeToParcel wrote and takes its bytes for parseFrom,
        // so the two methods must keep the same format.
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let {
            this.sendGiftMsg = it
        }
    }

    constructor(data: ByteArray) {
        parseFrom(data)?.let {
            this.sendGiftMsg = it
        }
    }

    /**
     * A malformed protobuf payload is logged and gives null. Exceptions of other types are not
     * caught here.
     */
    fun parseFrom(data: ByteArray): Rc.RoomSendGift.Builder? {
        return try {
            Rc.RoomSendGift.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(this.sendGiftMsg.build().toByteArray())))
    }

    /**
     * Returns the same Base64 text that writeToParcel stores, here as bytes for sending instead of
     * as a String.
     */
    override fun encode(): ByteArray {
        return Base64.encodeBase64(this.sendGiftMsg.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomSendGiftMessage> = object : Parcelable.Creator<RoomSendGiftMessage> {

            override fun createFromParcel(source: Parcel): RoomSendGiftMessage {
                return RoomSendGiftMessage(source)
            }

            override fun newArray(size: Int): Array<RoomSendGiftMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
