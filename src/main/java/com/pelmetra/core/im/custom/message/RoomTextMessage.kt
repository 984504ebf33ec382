/*
 * Wraps a room text message, holding text and sender info, as counted, persisted RongCloud
 * content. Unlike the other room messages, it uses android.util.Base64 with DEFAULT flags for its
 * text form, both on the network and in the Parcel. obtain builds an outgoing message, encode()
 * and writeToParcel serialize the builder, and the two decoding constructors rebuild it through
 * parseFrom.
 */
package com.pelmetra.core.im.custom.message

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

import com.google.protobuf.InvalidProtocolBufferException

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

import xuwu.solo.im.Rc

/**
 * 房间普通文字消息
 */

@MessageTag(value = "Open:Room:Text", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class RoomTextMessage : MessageContent {

    /**
     * Stays the empty builder when parseFrom returns null, so a message that fails to parse has
     * empty text and user info.
     */
    var roomTextMsg: Rc.RoomTextMsg.Builder = Rc.RoomTextMsg.newBuilder()

    constructor()

    constructor(source: Parcel) {
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let {
            this.roomTextMsg = it
        }
    }

    constructor(data: ByteArray) {
        parseFrom(data)?.let {
            this.roomTextMsg = it
        }
    }

    fun parseFrom(data: ByteArray): Rc.RoomTextMsg.Builder? {
        return try {
            // DEFAULT decoding skips the line breaks that DEFAULT encoding inserts. Badly padded
            // Base64 throws IllegalArgumentException, which this catch does not handle.
            Rc.RoomTextMsg.parseFrom(Base64.decode(data, Base64.DEFAULT)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // DEFAULT output wraps lines every 76 characters and ends with a newline, so this text is
        // not byte-identical to single-line Base64 of the same protobuf.
        ParcelUtils.writeToParcel(dest, Base64.encodeToString(this.roomTextMsg.build().toByteArray(), Base64.DEFAULT))
    }

    override fun encode(): ByteArray {
        return Base64.encode(this.roomTextMsg.build().toByteArray(), Base64.DEFAULT)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RoomTextMessage> = object : Parcelable.Creator<RoomTextMessage> {

            override fun createFromParcel(source: Parcel): RoomTextMessage {
                return RoomTextMessage(source)
            }

            override fun newArray(size: Int): Array<RoomTextMessage?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Fills a new message's builder with the text and sender info. The returned message is
         * ready for encode without further setup.
         */
        fun obtain(content: String, userInfos: Rc.RoomUserInfo): RoomTextMessage {
            val message = RoomTextMessage()
            message.roomTextMsg.setText(content)
            message.roomTextMsg.setUserInfo(userInfos)
            message.roomTextMsg.build()
            return message
        }
    }
}
