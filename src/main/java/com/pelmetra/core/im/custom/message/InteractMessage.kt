/*
 * Holds an Rc.IntTextMsg interaction text message for the IM layer, tagged as counted and
 * persisted. intTextMsg is the only state. Senders edit the builder and call encode, and receivers
 * get a builder from the ByteArray or Parcel constructor through parseFrom. CREATOR rebuilds
 * instances from parcels written by writeToParcel.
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
 * description: IM交互文字消息
 */
@MessageTag(value = "Open:User:Interact:Text:Msg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class InteractMessage : MessageContent {

    var intTextMsg: Rc.IntTextMsg.Builder = Rc.IntTextMsg.newBuilder()

    constructor()

    constructor(source: Parcel) {
        val base64Str = ParcelUtils.readFromParcel(source)
        parseFrom(base64Str.toByteArray())?.let {
            intTextMsg = it
        }
    }

    constructor(data: ByteArray) {
        parseFrom(data)?.let {
            intTextMsg = it
        }
    }

    /**
     * For example, an empty array decodes to zero protobuf bytes and returns a builder for an
     * all-default message. Bytes that are not valid protobuf after decoding return null.
     */
    fun parseFrom(data: ByteArray): Rc.IntTextMsg.Builder? {
        try {
            return Rc.IntTextMsg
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
                                intTextMsg.build()
                                        .toByteArray()
                        )
                )
        )
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(
                intTextMsg.build()
                        .toByteArray()
        )
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InteractMessage> = object : Parcelable.Creator<InteractMessage> {
            override fun createFromParcel(source: Parcel): InteractMessage = InteractMessage(source)

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<InteractMessage?> = arrayOfNulls(size)
        }
    }
}
