/*
 * Transports an Rc.BoxSeedRewardChange protobuf as a Rong IM message content with the NONE flag.
 * The protobuf is Base64-encoded for both encode and writeToParcel, and the Parcel and ByteArray
 * constructors feed that text back through parseFrom. A failed parse leaves boxRewardChangeMsg as
 * the empty default builder, so decoding never throws for malformed protobuf.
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

@MessageTag(value = "Box:Seed:Reward:Change", flag = MessageTag.NONE)
class BoxRewardChangeMessage() : MessageContent() {
    /**
     * Holds a builder so fields can still be changed; each encode or parcel write builds a fresh
     * message from its current state.
     */
    var boxRewardChangeMsg: Rc.BoxSeedRewardChange.Builder = Rc.BoxSeedRewardChange.newBuilder()

    //##必须要构建此构造函数，反序列化的时候用到
    constructor(source: Parcel) : this() {
        // A String becomes bytes here; Base64 output is plain ASCII, so this conversion keeps the
        // content unchanged.
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let {
            this.boxRewardChangeMsg = it
        }
    }

    constructor(data: ByteArray) : this() {
        val bean = parseFrom(data)
        bean?.let {
            this.boxRewardChangeMsg = it
        }
    }

    fun parseFrom(data: ByteArray): Rc.BoxSeedRewardChange.Builder? {
        return try {
            // For example, the bytes from encode decode back to the protobuf bytes, which parse
            // into a builder with the same field values.
            Rc.BoxSeedRewardChange.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    //重写序列化
    override fun encode(): ByteArray {
        return Base64.encodeBase64(boxRewardChangeMsg.build().toByteArray())
    }

    //写入Parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val rawBytes = Base64.encodeBase64(boxRewardChangeMsg.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(rawBytes))
    }

    override fun describeContents(): Int {
        // Zero because the parcel holds only a String and no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoxRewardChangeMessage> = object : Parcelable.Creator<BoxRewardChangeMessage> {
            override fun createFromParcel(parcel: Parcel) = BoxRewardChangeMessage(parcel)
            override fun newArray(size: Int) = arrayOfNulls<BoxRewardChangeMessage>(size)
        }
    }

}
