/*
 * Wraps a protobuf RoomGrantWeddingCandiesMsg as a RongCloud message content tagged
 * "Open:Room:Grant:Wedding:Candies". encode and writeToParcel both build the builder and emit the
 * serialized bytes as Base64. The byte-array and Parcel constructors pass that Base64 form to
 * parseFrom and replace the builder only when parsing succeeds. A malformed payload therefore
 * yields a message with an empty candies builder instead of an exception.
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
 * @desc 群聊-喜糖派发
 */
@MessageTag(value = "Open:Room:Grant:Wedding:Candies", flag = MessageTag.NONE)
class MarryRoomCandiesMessage : MessageContent {
    /**
     * Callers set fields on this builder before sending. Each encode builds a fresh message from
     * its current state.
     */
    var roomCandiesMessage: Rc.RoomGrantWeddingCandiesMsg.Builder = Rc.RoomGrantWeddingCandiesMsg.newBuilder()

    override fun encode(): ByteArray {
        return Base64.encodeBase64(this.roomCandiesMessage.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel stores the same Base64 text that encode returns, as a string, so the Parcel
        // constructor can read it back as bytes and reuse parseFrom.
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(this.roomCandiesMessage.build().toByteArray())))
    }

    constructor()
    constructor(source: Parcel) {
        this.parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.also {
            this.roomCandiesMessage = it
        }
    }

    /**
     * This constructor expects the Base64 bytes that encode produces, not raw protobuf bytes. If
     * the data cannot be parsed, the field stays unchanged.
     */
    constructor(data: ByteArray) {
        this.parseFrom(data)?.also {
            this.roomCandiesMessage = it
        }
    }

    fun parseFrom(data: ByteArray): Rc.RoomGrantWeddingCandiesMsg.Builder? {
        try {
            return Rc.RoomGrantWeddingCandiesMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        // Reached only after a parse failure. The null is the constructors' cue to keep the empty
        // default.
        return null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarryRoomCandiesMessage> = object : Parcelable.Creator<MarryRoomCandiesMessage> {
            override fun createFromParcel(source: Parcel): MarryRoomCandiesMessage {
                return MarryRoomCandiesMessage(source)
            }

            override fun newArray(size: Int): Array<MarryRoomCandiesMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
