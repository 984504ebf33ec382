/*
 * Wraps a protobuf PbPrivateUserMsg builder as message content tagged "Open:Private:Egg:Helped".
 * The payload type is the same one PlayAgreeInviteMessage uses, so only the tag tells the two
 * apart. Serialization is symmetric: encode and writeToParcel produce Base64 of the built
 * protobuf, and the byte-array and Parcel constructors reverse it through parseFrom.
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

@MessageTag(flag = MessageTag.NONE, value = "Open:Private:Egg:Helped")
class PrivateBoxEggHelpMessage : MessageContent {
    var privateUserMsg: Rc.PbPrivateUserMsg.Builder = Rc.PbPrivateUserMsg.newBuilder()
    /**
     * Base64-decodes before parsing. The input must be in encode's output form, not raw protobuf
     * bytes.
     */
    fun parseFrom(data: ByteArray): Rc.PbPrivateUserMsg.Builder? {
        try {
            return Rc.PbPrivateUserMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    constructor()

    constructor(data: ByteArray) {
        //消息反序列化
        val privateUserMsg = parseFrom(data)
        if (privateUserMsg != null) {
            this.privateUserMsg = privateUserMsg
        }
    }

    /**
     * Builds a fresh message from the current builder on every call, so the parcel reflects any
     * edits made before it was written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(privateUserMsg.build().toByteArray())))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(privateUserMsg.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivateBoxEggHelpMessage> = object : Parcelable.Creator<PrivateBoxEggHelpMessage> {
            override fun createFromParcel(source: Parcel): PrivateBoxEggHelpMessage {
                return PrivateBoxEggHelpMessage(source)
            }

            override fun newArray(size: Int): Array<PrivateBoxEggHelpMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the single string written by writeToParcel and reuses parseFrom, so a corrupt parcel
     * still yields an object with an empty builder.
     */
    constructor(source: Parcel) : super() {
        val bytes = ParcelUtils.readFromParcel(source).toByteArray()
        val privateUserMsg = parseFrom(bytes)
        if (privateUserMsg != null) {
            this.privateUserMsg = privateUserMsg
        }
    }
}
