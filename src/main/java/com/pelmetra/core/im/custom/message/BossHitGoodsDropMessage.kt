/*
 * Packs an Rc.AnchorConStatusChangeMsg protobuf under the "Boss:Hit:goods:drop" tag with the NONE
 * flag. It uses the same Base64 protobuf format as AnchorConStatusChangeMessage, so both classes
 * read the same bytes. encode and writeToParcel serialize the builder, and the ByteArray and
 * Parcel constructors rebuild it through parseFrom. If decoding fails, the fresh empty builder is
 * kept.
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

@MessageTag(value = "Boss:Hit:goods:drop", flag = MessageTag.NONE)
class BossHitGoodsDropMessage() : MessageContent() {
    /**
     * Starts as an empty builder, so an instance whose input failed to parse still encodes as an
     * empty message.
     */
    var conStatusChangeMsg: Rc.AnchorConStatusChangeMsg.Builder = Rc.AnchorConStatusChangeMsg.newBuilder()
    constructor(source: Parcel) : this() {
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

    fun parseFrom(data: ByteArray): Rc.AnchorConStatusChangeMsg.Builder? {
        // Base64 decoding must come before protobuf parsing, because encode applies them in the
        // reverse order.
        return try {
            Rc.AnchorConStatusChangeMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the same text as encode keeps the Parcel constructor and the ByteArray
        // constructor on one parsing path.
        val rawBytes = Base64.encodeBase64(conStatusChangeMsg.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(rawBytes))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(conStatusChangeMsg.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BossHitGoodsDropMessage> = object : Parcelable.Creator<BossHitGoodsDropMessage> {
            // Delegates to the Parcel constructor, which expects exactly the String written by
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel) = BossHitGoodsDropMessage(parcel)
            override fun newArray(size: Int) = arrayOfNulls<BossHitGoodsDropMessage>(size)
        }
    }

}
