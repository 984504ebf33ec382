/*
 * Carries a block-user room notification as RongCloud message content whose payload is an
 * ActionBlack protobuf. Outgoing content is the protobuf bytes Base64-encoded. Incoming bytes and
 * parcels are Base64-decoded and parsed back into the builder, and a parse failure leaves the
 * default empty builder in place.
 */
package com.pelmetra.core.im.custom.message

import android.os.Parcel
import android.os.Parcelable

import com.google.protobuf.InvalidProtocolBufferException

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

import org.apache.commons.codec.binary.Base64

import xuwu.solo.im.Rc.ActionBlack

/**
 * 拉黑
 */
@MessageTag(value = "Open:Room:ActionBlack", flag = MessageTag.ISCOUNTED)
class ActionBlackMessage : MessageContent {

    /**
     * Held as a Builder so callers can fill fields before sending; every encode or parcel write
     * calls build() afresh, capturing the fields as they are at that moment.
     */
    var actionBlackMsg: ActionBlack.Builder = ActionBlack.newBuilder()

    constructor() : super()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(actionBlackMsg.build().toByteArray())))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(actionBlackMsg.build().toByteArray())
    }

    /**
     * Reads back the Base64 string stored by writeToParcel and feeds its bytes through the same
     * decode-and-parse path as the ByteArray constructor.
     */
    constructor(source: Parcel) {
        val s = ParcelUtils.readFromParcel(source)
        parseFrom(s.toByteArray())?.let {
            actionBlackMsg = it
        }
    }

    constructor(data: ByteArray) {
        parseFrom(data)?.let {
            actionBlackMsg = it
        }

    }

    /**
     * Returns a new builder without touching actionBlackMsg, or null when the bytes are not a
     * valid ActionBlack. Empty input decodes to zero bytes, which protobuf parses as a default
     * message rather than failing.
     */
    fun parseFrom(data: ByteArray): ActionBlack.Builder? {
        var builder: ActionBlack.Builder? = null
        try {
            builder = ActionBlack.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return builder
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionBlackMessage> =
            object : Parcelable.Creator<ActionBlackMessage> {
                override fun createFromParcel(source: Parcel): ActionBlackMessage {
                    return ActionBlackMessage(source)
                }


                override fun newArray(size: Int): Array<ActionBlackMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
