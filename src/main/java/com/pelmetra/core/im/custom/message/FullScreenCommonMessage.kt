/*
 * Packages an Rc.FullScreen protobuf as IM content tagged Full:Screen:Common with flag NONE. Data
 * moves through one format in both directions: the fullScreenCommonMsg builder is built,
 * serialized to protobuf bytes and Base64-encoded. Reading reverses these steps in parseFrom and
 * replaces the field with the parsed builder. Both encode and writeToParcel call build(), so
 * whatever state the builder holds at that moment is what gets written.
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
 * description: 公共的通知推送
 */
@MessageTag(value = "Full:Screen:Common", flag = MessageTag.NONE)
class FullScreenCommonMessage : MessageContent {

    var fullScreenCommonMsg: Rc.FullScreen.Builder = Rc.FullScreen.newBuilder()

    constructor()

    constructor(source: Parcel) {
        val base64Str = ParcelUtils.readFromParcel(source)
        parseFrom(base64Str.toByteArray())?.let {
            fullScreenCommonMsg = it
        }
    }

    /**
     * This constructor expects the Base64 text that encode returns, not raw protobuf bytes,
     * because parseFrom Base64-decodes its input before parsing.
     */
    constructor(data: ByteArray) {
        parseFrom(data)?.let {
            fullScreenCommonMsg = it
        }
    }

    fun parseFrom(data: ByteArray): Rc.FullScreen.Builder? {
        try {
            return Rc.FullScreen
                    .parseFrom(Base64.decodeBase64(data))
                    .toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Base64 bytes are turned into a String because ParcelUtils is given text here, and
        // the Parcel constructor reads it back as text.
        ParcelUtils.writeToParcel(
                dest,
                String(
                        Base64.encodeBase64(
                                fullScreenCommonMsg.build()
                                        .toByteArray()
                        )
                )
        )
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(
                fullScreenCommonMsg.build()
                        .toByteArray()
        )
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FullScreenCommonMessage> =
                object : Parcelable.Creator<FullScreenCommonMessage> {
                    override fun createFromParcel(source: Parcel): FullScreenCommonMessage =
                            FullScreenCommonMessage(source)

                    override fun newArray(size: Int): Array<FullScreenCommonMessage?> =
                            arrayOfNulls(size)
                }
    }
}
