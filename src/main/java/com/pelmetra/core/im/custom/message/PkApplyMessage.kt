/*
 * Carries a protobuf PkApplyMsg as a RongCloud message content tagged "Open:Pk:Apply". Unlike the
 * NONE-flagged room messages, it is persisted and counted. Sending and parcelling both turn the
 * builder into Base64-encoded protobuf bytes. The Parcel and byte-array constructors feed that
 * text to parseFrom and adopt the parsed builder only on success, so a bad payload leaves an empty
 * PkApplyMsg builder.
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
 * pk消息
 */
@MessageTag(value = "Open:Pk:Apply", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class PkApplyMessage : MessageContent {

    /**
     * Starts out as an empty builder, so a message built with the no-argument constructor encodes
     * with default field values unless callers fill it in.
     */
    var pkApplyMsg: Rc.PkApplyMsg.Builder = Rc.PkApplyMsg.newBuilder()

    override fun encode(): ByteArray {
        return Base64.encodeBase64(this.pkApplyMsg.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(this.pkApplyMsg.build().toByteArray())))
    }

    constructor()
    constructor(source: Parcel) {
        // The parcel stores Base64 text, so its bytes take the same decode-then-parse route as
        // network data.
        this.parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.also {
            this.pkApplyMsg = it
        }
    }

    constructor(data: ByteArray) {
        this.parseFrom(data)?.also {
            this.pkApplyMsg = it
        }
    }

    fun parseFrom(data: ByteArray): Rc.PkApplyMsg.Builder? {
        try {
            // Only InvalidProtocolBufferException is handled here. Any other exception propagates
            // out of the constructor.
            return Rc.PkApplyMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PkApplyMessage> = object : Parcelable.Creator<PkApplyMessage> {
            // Creation from a parcel delegates to the Parcel constructor, so parcelled copies get
            // the same fallback to an empty builder.
            override fun createFromParcel(source: Parcel): PkApplyMessage {
                return PkApplyMessage(source)
            }

            override fun newArray(size: Int): Array<PkApplyMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
