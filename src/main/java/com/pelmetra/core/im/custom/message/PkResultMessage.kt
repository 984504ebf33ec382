/*
 * Carries a protobuf PkResultMsg builder as message content under the tag "Open:Pk:Result". The
 * builder is the only state. encode and writeToParcel snapshot it with build() and turn the
 * protobuf bytes into Base64. The byte-array and Parcel constructors undo that through parseFrom
 * and keep the default empty builder when parsing fails.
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
 * pk结果消息
 */
@MessageTag(flag = 3, value = "Open:Pk:Result")
class PkResultMessage : MessageContent {
    var pkResultMsg: Rc.PkResultMsg.Builder = Rc.PkResultMsg.newBuilder()
    fun parseFrom(data: ByteArray): Rc.PkResultMsg.Builder? {
        try {
            return Rc.PkResultMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    constructor()

    /**
     * Expects Base64 text bytes, the same form that encode returns, so encode followed by this
     * constructor gives back a builder with equal fields.
     */
    constructor(data: ByteArray) {
        //消息反序列化
        val StrPkStartStopMsg = parseFrom(data)
        if (StrPkStartStopMsg != null) {
            pkResultMsg = StrPkStartStopMsg
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(pkResultMsg.build().toByteArray())))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(pkResultMsg.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PkResultMessage> = object : Parcelable.Creator<PkResultMessage> {
            override fun createFromParcel(source: Parcel): PkResultMessage {
                return PkResultMessage(source)
            }

            override fun newArray(size: Int): Array<PkResultMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Base64 output is plain ASCII, so toByteArray's UTF-8 conversion gives back the exact bytes
     * that writeToParcel wrote, and parseFrom can decode them.
     */
    constructor(source: Parcel) : super() {
        val bytes = ParcelUtils.readFromParcel(source).toByteArray()
        val pkResultMsg = parseFrom(bytes)
        if (pkResultMsg != null) {
            this.pkResultMsg = pkResultMsg
        }
    }
}
