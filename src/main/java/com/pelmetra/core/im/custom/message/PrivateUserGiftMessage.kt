/*
 * Carries a PbPrivateUserMsg builder as the content of messages tagged "Open:Private:User:Gift".
 * The content is kept as Base64 text of the serialized protobuf: encode and writeToParcel produce
 * it, and the ByteArray and Parcel constructors read it back through parseFrom. When decoding
 * fails, the instance keeps the empty builder it was given first.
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

@MessageTag(flag = 3, value = "Open:Private:User:Gift")
class PrivateUserGiftMessage : MessageContent {

    /**
     * Mutable builder shared by encode and writeToParcel, so changes made to it after construction
     * show up in both outputs.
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
        parseFrom(data)?.let { privateUserMsg = it }
    }

    fun parseFrom(data: ByteArray): PbPrivateUserMsg.Builder? {
        var chatRoomMessage: PbPrivateUserMsg? = null
        try {
            // The input is Base64 text, so it is decoded to raw protobuf bytes before parsing.
            chatRoomMessage = PbPrivateUserMsg.parseFrom(Base64.decodeBase64(data))
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return chatRoomMessage?.toBuilder()
    }

    override fun encode(): ByteArray {
        val data = privateUserMsg.build().toByteArray()
        // Returns Base64 text bytes, which is the same form the ByteArray constructor expects
        // back.
        return Base64.encodeBase64(data)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(privateUserMsg.build().toByteArray())))
    }

    override fun describeContents(): Int {
        // Zero because the parcel holds only a string and no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivateUserGiftMessage> = object : Parcelable.Creator<PrivateUserGiftMessage> {
            override fun createFromParcel(source: Parcel): PrivateUserGiftMessage {
                return PrivateUserGiftMessage(source)
            }

            override fun newArray(size: Int): Array<PrivateUserGiftMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
