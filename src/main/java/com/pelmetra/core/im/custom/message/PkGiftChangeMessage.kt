/*
 * Wraps a PK gift change protobuf message as RongCloud custom message content. The mutable builder
 * field holds the payload. encode and writeToParcel build it and emit Base64 text of its protobuf
 * bytes, and the byte-array and Parcel constructors reverse that path through parseFrom. Both
 * directions share one format, so bytes from encode or a Parcel from writeToParcel are read back
 * by the matching constructor.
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
 * @Description:    PK 礼物变更消息
 */
@MessageTag(flag = 3, value = "Open:Pk:Gift:Change")
class PkGiftChangeMessage : MessageContent {

    /**
     * Starts empty and is replaced only when a parse succeeds, so invalid protobuf data leaves the
     * default field values in place.
     */
    var pkGiftChangeMsg: Rc.PkGiftChangeMsg.Builder = Rc.PkGiftChangeMsg.newBuilder()

    constructor() : super()

    constructor(data: ByteArray) : super() {
        parseFrom(data)?.let {
            pkGiftChangeMsg = it
        }
    }

    fun parseFrom(data: ByteArray): Rc.PkGiftChangeMsg.Builder? {
        return try {
            Rc.PkGiftChangeMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val bytes = Base64.encodeBase64(pkGiftChangeMsg.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(bytes))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(pkGiftChangeMsg.build().toByteArray())
    }

    constructor(source: Parcel) : super() {
        val data = parseFrom(ParcelUtils.readFromParcel(source).toByteArray())
        if (data != null) {
            pkGiftChangeMsg = data
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PkGiftChangeMessage> {

            override fun createFromParcel(source: Parcel): PkGiftChangeMessage {
                return PkGiftChangeMessage(source)
            }

            override fun newArray(size: Int): Array<PkGiftChangeMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

}
