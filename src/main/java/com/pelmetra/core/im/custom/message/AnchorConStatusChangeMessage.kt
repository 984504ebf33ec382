/*
 * Carries an Rc.AnchorConStatusChangeMsg protobuf as a Rong IM message content. Outgoing, the
 * builder is built, serialized and Base64-encoded, either as raw bytes in encode or as a String in
 * writeToParcel. Incoming bytes or Parcel strings go through parseFrom, which reverses those two
 * steps in the opposite order. On a parse failure the empty default builder stays in
 * conStatusChangeMsg.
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
 * The tag value is the type name the message is sent under, and ISCOUNTED is the flag given to it
 * here.
 */
@MessageTag(value = "Open:Anchor:ConStatus:Change", flag = MessageTag.ISCOUNTED)
class AnchorConStatusChangeMessage() : MessageContent() {
    var conStatusChangeMsg: Rc.AnchorConStatusChangeMsg.Builder = Rc.AnchorConStatusChangeMsg.newBuilder()
    constructor(source: Parcel) : this() {
        // Reads the Base64 String written by writeToParcel and turns it back into bytes for
        // parseFrom.
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let {
            this.conStatusChangeMsg = it
        }
    }

    constructor(data: ByteArray) : this() {
        val bean = parseFrom(data)
        bean?.let {
            this.conStatusChangeMsg = it
        }
    }

    /**
     * Returns null instead of throwing on bad protobuf bytes, which lets both constructors keep
     * the default builder.
     */
    fun parseFrom(data: ByteArray): Rc.AnchorConStatusChangeMsg.Builder? {
        return try {
            Rc.AnchorConStatusChangeMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val rawBytes = Base64.encodeBase64(conStatusChangeMsg.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(rawBytes))
    }

    override fun encode(): ByteArray {
        // The output is Base64 text, so the ByteArray constructor can take it back as it is.
        return Base64.encodeBase64(conStatusChangeMsg.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnchorConStatusChangeMessage> = object : Parcelable.Creator<AnchorConStatusChangeMessage> {
            override fun createFromParcel(parcel: Parcel) = AnchorConStatusChangeMessage(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AnchorConStatusChangeMessage>(size)
        }
    }

}
