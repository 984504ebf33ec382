/*
 * Represents a chat message tagged "Open:Private:User:Invite" whose body is a PbPrivateUserMsg
 * builder. Serialization always builds the protobuf and Base64-encodes it, both for the message
 * encoding and for parcels. Deserialization, whether from bytes or from a Parcel, goes through
 * parseFrom and keeps an empty builder when the data cannot be parsed.
 */
package com.pelmetra.core.im.custom.message

import android.os.Parcel
import android.os.Parcelable

import com.google.protobuf.InvalidProtocolBufferException

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

import org.apache.commons.codec.binary.Base64

import xuwu.solo.im.Rc.PbPrivateUserMsg

@MessageTag(flag = 3, value = "Open:Private:User:Invite")
class PrivateUserInviteMessage : MessageContent {

    /**
     * Initialized by every constructor, and replaced only when a parse succeeds.
     */
    lateinit var privateUserMsg: PbPrivateUserMsg.Builder

    constructor() {
        privateUserMsg = PbPrivateUserMsg.newBuilder()
    }

    constructor(source: Parcel) {
        privateUserMsg = PbPrivateUserMsg.newBuilder()
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let { privateUserMsg = it }
    }

    constructor(data: ByteArray) {
        privateUserMsg = PbPrivateUserMsg.newBuilder()
        // If parseFrom returns null because of bad input, let is skipped and the empty builder
        // assigned above remains.
        parseFrom(data)?.let { privateUserMsg = it }
    }

    fun parseFrom(data: ByteArray): PbPrivateUserMsg.Builder? {
        var chatRoomMessage: PbPrivateUserMsg? = null
        try {
            chatRoomMessage = PbPrivateUserMsg.parseFrom(Base64.decodeBase64(data))
        } catch (e: InvalidProtocolBufferException) {
            // The exception is printed and then dropped, so the caller sees only a null return.
            e.printStackTrace()
        }
        return chatRoomMessage?.toBuilder()
    }

    override fun encode(): ByteArray {
        val data = privateUserMsg.build().toByteArray()
        return Base64.encodeBase64(data)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the same Base64 form that encode produces, as a string, and the Parcel
        // constructor reads it back as that string.
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(privateUserMsg.build().toByteArray())))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivateUserInviteMessage> = object : Parcelable.Creator<PrivateUserInviteMessage> {
            override fun createFromParcel(source: Parcel): PrivateUserInviteMessage {
                return PrivateUserInviteMessage(source)
            }

            override fun newArray(size: Int): Array<PrivateUserInviteMessage?> {
                // Returns an array of nulls of the requested size for the Parcelable framework to
                // fill.
                return arrayOfNulls(size)
            }
        }
    }
}
