/*
 * Represents a PK mic refusal as RongCloud custom message content backed by a protobuf builder.
 * Sending and parceling both serialize the built message and Base64-encode the bytes. Receiving
 * and unparceling decode that text through parseFrom. A payload that is not valid protobuf is
 * logged and ignored, so the instance keeps an empty message instead of failing.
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
 * @Description:    PK 连麦拒绝消息
 */
@MessageTag(flag = 3, value = "Open:Pk:Mic:Refused")
class PkMicRefusedMessage : MessageContent {

    var pkMicRefusedMsg: Rc.PkMicRefusedMsg.Builder = Rc.PkMicRefusedMsg.newBuilder()

    constructor() : super()

    constructor(data: ByteArray) : super() {
        parseFrom(data)?.let {
            pkMicRefusedMsg = it
        }
    }

    fun parseFrom(data: ByteArray): Rc.PkMicRefusedMsg.Builder? {
        return try {
            Rc.PkMicRefusedMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val bytes = Base64.encodeBase64(pkMicRefusedMsg.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(bytes))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(pkMicRefusedMsg.build().toByteArray())
    }

    constructor(source: Parcel) : super() {
        // Reads back the Base64 string written by writeToParcel; if it does not parse, the empty
        // default builder is kept.
        val data = parseFrom(ParcelUtils.readFromParcel(source).toByteArray())
        if (data != null) {
            pkMicRefusedMsg = data
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PkMicRefusedMessage> {

            override fun createFromParcel(source: Parcel): PkMicRefusedMessage {
                return PkMicRefusedMessage(source)
            }

            // Returns an array of the given size filled with nulls, which the Parcelable.Creator
            // contract requires of newArray.
            override fun newArray(size: Int): Array<PkMicRefusedMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

}
