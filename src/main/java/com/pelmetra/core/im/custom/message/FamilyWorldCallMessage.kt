/*
 * Wraps an Rc.FamilyWorldCall protobuf, held in worldCallMsg as a builder, as IM content tagged
 * with the counted and persisted flags. The wire form from encode and the Parcel form from
 * writeToParcel are the same Base64 text of the serialized message. Both readers route that text
 * through parseFrom, so either form can be rebuilt from the other's output.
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
 * description: 家族世界消息推送
 */
@MessageTag(value = "Open:Family:World:Call", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class FamilyWorldCallMessage : MessageContent {

    var worldCallMsg: Rc.FamilyWorldCall.Builder = Rc.FamilyWorldCall.newBuilder()

    constructor()

    constructor(source: Parcel) {
        // The string is Base64, which is plain ASCII, so converting it back to bytes with the
        // default charset gives the same characters that encode produced.
        val base64Str = ParcelUtils.readFromParcel(source)
        parseFrom(base64Str.toByteArray())?.let {
            worldCallMsg = it
        }
    }

    constructor(data: ByteArray) {
        parseFrom(data)?.let {
            worldCallMsg = it
        }
    }

    fun parseFrom(data: ByteArray): Rc.FamilyWorldCall.Builder? {
        try {
            return Rc.FamilyWorldCall
                    .parseFrom(Base64.decodeBase64(data))
                    .toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(
                dest,
                String(
                        Base64.encodeBase64(
                                worldCallMsg.build()
                                        .toByteArray()
                        )
                )
        )
    }

    override fun encode(): ByteArray {
        // The output is about a third larger than the raw message. For example, a 5-byte
        // serialized message becomes 8 Base64 characters, padding included.
        return Base64.encodeBase64(
                worldCallMsg.build()
                        .toByteArray()
        )
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FamilyWorldCallMessage> =
                object : Parcelable.Creator<FamilyWorldCallMessage> {
                    override fun createFromParcel(source: Parcel): FamilyWorldCallMessage =
                            FamilyWorldCallMessage(source)

                    override fun newArray(size: Int): Array<FamilyWorldCallMessage?> =
                            arrayOfNulls(size)
                }
    }
}
