/*
 * Wraps a PbPrivateUserMsg protobuf builder as chat message content under the tag
 * "Open:Private:Bos:Seed", and carries it as Base64 text. Raw bytes and parcels coming in both
 * pass through parseFrom, which Base64-decodes them, parses the protobuf and returns a builder or
 * null. Going out, encode and writeToParcel both build the message and Base64 it, so each
 * direction reads what the other writes.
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

@MessageTag(flag = 3, value = "Open:Private:Bos:Seed")
class PrivateBoxSeedMessage : MessageContent {

    /**
     * Every constructor assigns this before doing anything else, so it is never left
     * uninitialized; when parsing fails it stays an empty builder.
     */
    lateinit var privateUserMsg: PbPrivateUserMsg.Builder

    constructor() {
        privateUserMsg = PbPrivateUserMsg.newBuilder()
    }

    constructor(source: Parcel) {
        privateUserMsg = PbPrivateUserMsg.newBuilder()
        // The parcel holds the Base64 string from writeToParcel, turned back into bytes so that
        // parseFrom can decode it.
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let { privateUserMsg = it }
    }

    constructor(data: ByteArray) {
        privateUserMsg = PbPrivateUserMsg.newBuilder()
        parseFrom(data)?.let { privateUserMsg = it }
    }

    fun parseFrom(data: ByteArray): PbPrivateUserMsg.Builder? {
        var chatRoomMessage: PbPrivateUserMsg? = null
        try {
            chatRoomMessage = PbPrivateUserMsg.parseFrom(Base64.decodeBase64(data))
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return chatRoomMessage?.toBuilder()
    }

    override fun encode(): ByteArray {
        val data = privateUserMsg.build().toByteArray()
        return Base64.encodeBase64(data)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(privateUserMsg.build().toByteArray())))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivateBoxSeedMessage> = object : Parcelable.Creator<PrivateBoxSeedMessage> {
            override fun createFromParcel(source: Parcel): PrivateBoxSeedMessage {
                return PrivateBoxSeedMessage(source)
            }

            override fun newArray(size: Int): Array<PrivateBoxSeedMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
