/*
 * Packs a RoomGameApplyMsg protobuf as the content of the RC:PopupMsg message type. The round trip
 * matches the other custom messages: Base64 of the protobuf bytes going out, and Base64-decode
 * then parse coming in, with the default builder kept on failure.
 */
package com.pelmetra.core.im.custom.message

import android.os.Parcel
import android.os.Parcelable

import com.google.protobuf.InvalidProtocolBufferException

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

import org.apache.commons.codec.binary.Base64

import xuwu.solo.im.Rc.RoomGameApplyMsg

/**
 * Flag NONE means the SDK neither stores this message nor adds it to unread counts, unlike the
 * ISCOUNTED room messages.
 */
@MessageTag(value = "RC:PopupMsg", flag = MessageTag.NONE)
class ActivePopupMsgMessage : MessageContent {

    /**
     * Starts as an empty builder, and a failed parse in either constructor leaves it that way, so
     * consumers cannot tell a bad payload from an empty one.
     */
    var roomGameApplyMsg: RoomGameApplyMsg.Builder = RoomGameApplyMsg.newBuilder()

    constructor() : super()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(roomGameApplyMsg.build().toByteArray())))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(roomGameApplyMsg.build().toByteArray())
    }

    constructor(source: Parcel) {
        val s = ParcelUtils.readFromParcel(source)
        parseFrom(s.toByteArray())?.let {
            roomGameApplyMsg = it
        }
    }

    constructor(data: ByteArray) {
        parseFrom(data)?.let {
            roomGameApplyMsg = it
        }

    }

    /**
     * Decoding strips the Base64 layer first, and only protobuf parse errors are caught, so any
     * other exception propagates to the caller.
     */
    fun parseFrom(data: ByteArray): RoomGameApplyMsg.Builder? {
        var builder: RoomGameApplyMsg.Builder? = null
        try {
            builder = RoomGameApplyMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return builder
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivePopupMsgMessage> =
            object : Parcelable.Creator<ActivePopupMsgMessage> {
                override fun createFromParcel(source: Parcel): ActivePopupMsgMessage {
                    return ActivePopupMsgMessage(source)
                }


                // newArray only allocates nulls; the elements are filled in by createFromParcel.
                override fun newArray(size: Int): Array<ActivePopupMsgMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
