/*
 * Wraps a user mic status change in a protobuf builder that the IM library sends as Base64-encoded
 * protobuf bytes. Incoming payloads, whether raw bytes or a Parcel string, are decoded by
 * parseFrom. A successful result replaces the default builder. encode and writeToParcel emit the
 * same Base64 form, so parcelling round-trips through the identical decode path.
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
 * 用户麦位状态变更消息
 */
@MessageTag(value = "Open:User:MicStatus:Change", flag = 3)
class UserMicStatusChangeMessage : MessageContent {

    /**
     * Default empty builder, kept as the content whenever decoding returns null.
     */
    var micStatusChangeMsg: Rc.UserMicStatusChangeMsg.Builder =
        Rc.UserMicStatusChangeMsg.newBuilder()


    constructor() {}

    constructor(data: ByteArray) {
        val obj = parseFrom(data)
        if (obj != null) {
            micStatusChangeMsg = obj
        }
    }

    /**
     * Reverses encode: Base64-decodes, parses, and returns an editable builder, or null after
     * logging a malformed protobuf.
     */
    fun parseFrom(data: ByteArray): Rc.UserMicStatusChangeMsg.Builder? {
        val objectMsg: Rc.UserMicStatusChangeMsg.Builder?
        try {
            objectMsg =
                Rc.UserMicStatusChangeMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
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
            micStatusChangeMsg = obj
        }
    }

    /**
     * No file descriptors are held, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Stored as a String, which the Parcel constructor turns back into bytes before decoding.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val content = Base64.encodeBase64(micStatusChangeMsg.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(content))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(micStatusChangeMsg.build().toByteArray())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserMicStatusChangeMessage> =
            object : Parcelable.Creator<UserMicStatusChangeMessage> {
                override fun createFromParcel(source: Parcel): UserMicStatusChangeMessage {
                    return UserMicStatusChangeMessage(source)
                }

                override fun newArray(size: Int): Array<UserMicStatusChangeMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
