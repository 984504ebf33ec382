/*
 * Carries a family top-message payload as custom IM content. It uses the same protobuf message
 * type as the world-plaza message but is registered under its own tag. The builder sits in a
 * lateinit field that every constructor assigns first, so `encode` and `writeToParcel` never read
 * it uninitialised. Encoding turns the built message into Base64 bytes, and decoding reverses this
 * through `parseFrom`, falling back to an empty builder when parsing fails.
 */
package com.pelmetra.core.im.custom.message

import android.os.Parcel
import android.os.Parcelable
import com.google.protobuf.InvalidProtocolBufferException
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.apache.commons.codec.binary.Base64
import xuwu.solo.room.Family

/**
 * These flags ask the IM library to store the messages and count them as unread.
 */
@MessageTag(value = "Open:Family:Top:Msg", flag =  MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class WorldPlazaTopMessage : MessageContent {
    lateinit var worldMsg: Family.GetTopMsgResponseData.Builder

    constructor() {
        worldMsg = Family.GetTopMsgResponseData.newBuilder()
    }

    constructor(source: Parcel) {
        worldMsg = Family.GetTopMsgResponseData.newBuilder()
        val str = ParcelUtils.readFromParcel(source)
        worldMsg = parseFrom(str.toByteArray()) ?: Family.GetTopMsgResponseData.newBuilder()
    }

    constructor(data: ByteArray) {
        worldMsg = Family.GetTopMsgResponseData.newBuilder()
        worldMsg = parseFrom(data) ?: Family.GetTopMsgResponseData.newBuilder()
    }


    fun parseFrom(data: ByteArray): Family.GetTopMsgResponseData.Builder? {
        try {
            return Family.GetTopMsgResponseData.parseFrom(Base64.decodeBase64(data))
                .toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }

        return null
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, 3 protobuf bytes become 4 Base64 characters; the string is written as
        // UTF-8, which encodes these characters the same way ASCII does.
        val base64Encoded = Base64.encodeBase64(worldMsg.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(base64Encoded, Charsets.UTF_8))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(worldMsg.build().toByteArray())
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WorldPlazaTopMessage> =
            object : Parcelable.Creator<WorldPlazaTopMessage> {
                override fun createFromParcel(source: Parcel): WorldPlazaTopMessage {
                    return WorldPlazaTopMessage(source)
                }
                override fun newArray(size: Int): Array<WorldPlazaTopMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
