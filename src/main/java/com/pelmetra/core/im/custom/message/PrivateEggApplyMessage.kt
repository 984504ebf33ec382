/*
 * Holds a PbPrivateUserMsg builder as chat message content tagged "Open:Private:Egg:Apply". On the
 * way out, encode and writeToParcel build the protobuf and turn it into Base64. On the way in, the
 * byte and Parcel constructors hand that text to parseFrom, which reverses both steps. A failed
 * parse never replaces the default empty builder, so the object is always usable, though it may
 * carry no fields.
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

@MessageTag(flag = 3, value = "Open:Private:Egg:Apply")
class PrivateEggApplyMessage : MessageContent {

    lateinit var privateUserMsg: PbPrivateUserMsg.Builder

    constructor() {
        privateUserMsg = PbPrivateUserMsg.newBuilder()
    }

    constructor(source: Parcel) {
        privateUserMsg = PbPrivateUserMsg.newBuilder()
        // Starts from an empty builder and replaces it only when parseFrom returns a result, so a
        // bad parcel gives an empty message instead of an exception.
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
        // Null exactly when parsing threw, which is the signal the constructors use to keep their
        // default builder.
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
        val CREATOR: Parcelable.Creator<PrivateEggApplyMessage> = object : Parcelable.Creator<PrivateEggApplyMessage> {
            override fun createFromParcel(source: Parcel): PrivateEggApplyMessage {
                return PrivateEggApplyMessage(source)
            }

            override fun newArray(size: Int): Array<PrivateEggApplyMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
