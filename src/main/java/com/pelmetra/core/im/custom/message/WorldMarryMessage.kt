/*
 * Carries a world broadcast whose body is a marry room list entry, kept as a protobuf builder. It
 * moves through the IM library as Base64-encoded protobuf bytes. Incoming raw bytes and Parcel
 * strings both decode through parseFrom. encode and writeToParcel produce the matching Base64
 * output from the builder's current state.
 */
package com.pelmetra.core.im.custom.message

import android.os.Parcel
import android.os.Parcelable

import com.google.protobuf.InvalidProtocolBufferException

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

import org.apache.commons.codec.binary.Base64

import xuwu.solo.room.MarryRoom

/**
 * 世界播报消息
 */
@MessageTag(value = "Open:Marry:Room:World:Msg", flag = 3)
class WorldMarryMessage : MessageContent {

    /**
     * Reuses the room list entry message type as the broadcast body; it starts empty and is
     * replaced only by a successful parse.
     */
    var worldMsg: MarryRoom.MarryRoomListResponseDataList.Builder = MarryRoom.MarryRoomListResponseDataList.newBuilder()


    constructor() {}

    constructor(data: ByteArray) {
        val obj = parseFrom(data)
        if (obj != null) {
            worldMsg = obj
        }
    }

    /**
     * Expects the same Base64 text that encode produces; a malformed protobuf is logged and
     * reported as null.
     */
    fun parseFrom(data: ByteArray): MarryRoom.MarryRoomListResponseDataList.Builder? {
        val objectMsg: MarryRoom.MarryRoomListResponseDataList.Builder?
        try {
            objectMsg = MarryRoom.MarryRoomListResponseDataList.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            return null
        }

        return objectMsg
    }

    /**
     * Restores a message written by writeToParcel by decoding its stored Base64 string.
     */
    constructor(source: Parcel) {
        val content = ParcelUtils.readFromParcel(source)
        val obj = parseFrom(content.toByteArray())
        if (obj != null) {
            worldMsg = obj
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val content = Base64.encodeBase64(worldMsg.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(content))
    }

    /**
     * Output is Base64 ASCII rather than raw protobuf bytes, matching what the byte constructor
     * expects.
     */
    override fun encode(): ByteArray {
        return Base64.encodeBase64(worldMsg.build().toByteArray())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WorldMarryMessage> =
            object : Parcelable.Creator<WorldMarryMessage> {
                override fun createFromParcel(source: Parcel): WorldMarryMessage {
                    return WorldMarryMessage(source)
                }

                override fun newArray(size: Int): Array<WorldMarryMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
