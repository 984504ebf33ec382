/*
 * Wraps a room rank-change protobuf message as RongCloud message content, counted and stored by
 * the library. The network payload and the Parcel share one text form, the commons-codec Base64 of
 * the protobuf bytes of roomRankChangeMsg. encode() and writeToParcel produce that text, and the
 * byte-array and Parcel constructors pass it back through parseFrom to rebuild the builder.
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
 * 房间房间排行榜变化消息
 */

@MessageTag(value = "Open:Room:Rank:Change", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class RoomRankChangeMessage : MessageContent {

    /**
     * Callers fill this builder before sending. It starts empty, and the decoding constructors
     * keep it when parseFrom returns null, so a bad payload gives default field values instead of
     * an exception.
     */
    var roomRankChangeMsg: Rc.RoomRankChangeMsg.Builder = Rc.RoomRankChangeMsg.newBuilder()

    constructor()

    constructor(source: Parcel) {
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let {
            this.roomRankChangeMsg = it
        }
    }

    constructor(data: ByteArray) {
        parseFrom(data)?.let {
            this.roomRankChangeMsg = it
        }
    }

    /**
     * Decodes Base64 first, then parses the protobuf. commons-codec skips characters outside the
     * Base64 alphabet, so stray whitespace alone does not cause a null result.
     */
    fun parseFrom(data: ByteArray): Rc.RoomRankChangeMsg.Builder? {
        return try {
            Rc.RoomRankChangeMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(this.roomRankChangeMsg.build().toByteArray())))
    }

    /**
     * Each call builds a new message from the builder, so edits made after one encode appear in
     * the next payload.
     */
    override fun encode(): ByteArray {
        return Base64.encodeBase64(this.roomRankChangeMsg.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomRankChangeMessage> = object : Parcelable.Creator<RoomRankChangeMessage> {

            override fun createFromParcel(source: Parcel): RoomRankChangeMessage {
                return RoomRankChangeMessage(source)
            }

            override fun newArray(size: Int): Array<RoomRankChangeMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
