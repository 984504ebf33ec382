/*
 * Adapts a protobuf PkStartStopMsg builder to the chat message content contract under the tag
 * "Open:Pk:Start:Stop". Outgoing data goes through build, then toByteArray, then Base64. Incoming
 * data goes through Base64 decoding, then parseFrom, then toBuilder, whether it arrives as raw
 * message bytes or from a Parcel.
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

@MessageTag(flag = 3, value = "Open:Pk:Start:Stop")
class PkStartStopMessage : MessageContent {
    /**
     * Mutable and shared: edits made to this builder after construction show up in the next encode
     * or writeToParcel, because each of those calls builds a fresh snapshot.
     */
    var pkStartStopMsg: Rc.PkStartStopMsg.Builder = Rc.PkStartStopMsg.newBuilder()
    fun parseFrom(data: ByteArray): Rc.PkStartStopMsg.Builder? {
        try {
            return Rc.PkStartStopMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    constructor()

    constructor(data: ByteArray) {
        //消息反序列化
        val pkStartStopMsg = parseFrom(data)
        if (pkStartStopMsg != null) {
            this.pkStartStopMsg = pkStartStopMsg
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(pkStartStopMsg.build().toByteArray())))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(pkStartStopMsg.build().toByteArray())
    }

    /**
     * Zero because the parcel holds only a string and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PkStartStopMessage> = object : Parcelable.Creator<PkStartStopMessage> {
            override fun createFromParcel(source: Parcel): PkStartStopMessage {
                return PkStartStopMessage(source)
            }

            override fun newArray(size: Int): Array<PkStartStopMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(source: Parcel) : super() {
        val bytes = ParcelUtils.readFromParcel(source).toByteArray()
        val pkStartStopMsg = parseFrom(bytes)
        if (pkStartStopMsg != null) {
            this.pkStartStopMsg = pkStartStopMsg
        }
    }
}
