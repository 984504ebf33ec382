/*
 * Holds a room user quit notice as a protobuf builder and serializes it as Base64-encoded protobuf
 * bytes for the IM library. The byte and Parcel constructors both feed parseFrom. They keep the
 * empty default builder if the payload is not a valid protobuf. Sending and parcelling both build
 * the builder and Base64-encode the result.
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
 * 房间用户退出消息
 */
@MessageTag(value = "Open:Room:User:Quit", flag = 3)
class UserQuitRoomMessage : MessageContent {

    /**
     * Replaced by the constructors only when parsing succeeds; otherwise it remains an empty
     * builder.
     */
    var userQuitMsg: Rc.UserQuitRoomMsg.Builder = Rc.UserQuitRoomMsg.newBuilder()


    constructor() {}

    constructor(data: ByteArray) {
        val obj = parseFrom(data)
        if (obj != null) {
            userQuitMsg = obj
        }
    }

    /**
     * Undoes the Base64 wrapping applied by encode before protobuf parsing; returns null when the
     * parse fails.
     */
    fun parseFrom(data: ByteArray): Rc.UserQuitRoomMsg.Builder? {
        val objectMsg: Rc.UserQuitRoomMsg.Builder?
        try {
            objectMsg = Rc.UserQuitRoomMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            return null
        }

        return objectMsg
    }

    constructor(source: Parcel) {
        val content = ParcelUtils.readFromParcel(source)
        val obj = parseFrom(content.toByteArray())
        if (obj != null) {
            userQuitMsg = obj
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Builds a snapshot of the current builder, so later edits to userQuitMsg do not affect
        // what was written.
        val content = Base64.encodeBase64(userQuitMsg.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(content))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(userQuitMsg.build().toByteArray())
    }

    companion object {

        /**
         * Exposed as a static Java field so Android can find it by name when recreating the
         * message from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserQuitRoomMessage> =
            object : Parcelable.Creator<UserQuitRoomMessage> {
                override fun createFromParcel(source: Parcel): UserQuitRoomMessage {
                    return UserQuitRoomMessage(source)
                }

                override fun newArray(size: Int): Array<UserQuitRoomMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
