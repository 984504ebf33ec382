/*
 * Wraps a protobuf PkRealEndMsg builder as a chat message content type registered under the tag
 * "Open:Pk:Real:End", so it can be sent, received and passed between Android components. When
 * sending, encode builds the builder and Base64-encodes the protobuf bytes. When receiving, the
 * byte-array constructor Base64-decodes them and parses them back into the builder. Parcelling
 * takes the same route through a single Base64 string, which the Parcel constructor reads back.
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

@MessageTag(flag = 3, value = "Open:Pk:Real:End")
class PkRealEndMessage : MessageContent {
    var pkRealEndMsg: Rc.PkRealEndMsg.Builder = Rc.PkRealEndMsg.newBuilder()
    /**
     * Returns null instead of throwing when the decoded bytes are not a valid PkRealEndMsg, so
     * each constructor keeps its empty default builder.
     */
    fun parseFrom(data: ByteArray): Rc.PkRealEndMsg.Builder? {
        try {
            return Rc.PkRealEndMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    constructor()

    constructor(data: ByteArray) {
        //消息反序列化
        val StrPkRealEndMsg = parseFrom(data)
        if (StrPkRealEndMsg != null) {
            pkRealEndMsg = StrPkRealEndMsg
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes exactly one string, and the Parcel constructor below must read exactly one string
        // back.
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(pkRealEndMsg.build().toByteArray())))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(pkRealEndMsg.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PkRealEndMessage> = object : Parcelable.Creator<PkRealEndMessage> {
            override fun createFromParcel(source: Parcel): PkRealEndMessage {
                return PkRealEndMessage(source)
            }

            override fun newArray(size: Int): Array<PkRealEndMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(source: Parcel) : super() {
        val bytes = ParcelUtils.readFromParcel(source).toByteArray()
        val pkRealEndMsg = parseFrom(bytes)
        if (pkRealEndMsg != null) {
            this.pkRealEndMsg = pkRealEndMsg
        }
    }
}
