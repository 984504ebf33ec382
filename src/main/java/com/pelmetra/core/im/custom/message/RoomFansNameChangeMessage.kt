/*
 * Wraps a fans-name change protobuf as a RongCloud custom message tagged ISCOUNTED. The builder
 * field is the only state. encode and writeToParcel build it into protobuf bytes and Base64-encode
 * them, while the byte-array and Parcel constructors Base64-decode and parse the text through
 * parseFrom.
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

@MessageTag(value = "Open:Room:Fans:Name:Change", flag = MessageTag.ISCOUNTED)
class RoomFansNameChangeMessage : MessageContent {

    /**
     * Public and mutable, so callers fill it in before sending; encode builds from its contents at
     * call time.
     */
    lateinit var fansNameChangeMsg: Rc.RoomFansNameChangeMsg.Builder

    constructor() {
        fansNameChangeMsg = Rc.RoomFansNameChangeMsg.newBuilder()
    }

    constructor(data: ByteArray) {
        fansNameChangeMsg = Rc.RoomFansNameChangeMsg.newBuilder()

        parseFrom(data)?.let { fansNameChangeMsg = it }
    }

    /**
     * Bytes produced by encode decode back to an equal message; invalid protobuf returns null
     * after the stack trace is printed.
     */
    fun parseFrom(data: ByteArray): Rc.RoomFansNameChangeMsg.Builder? {
        var start: Rc.RoomFansNameChangeMsg.Builder? = null
        try {
            val proto = Rc.RoomFansNameChangeMsg.parseFrom(Base64.decodeBase64(data))
            start = proto.toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return start
    }

    /**
     * Returns ASCII Base64 rather than raw protobuf, which is the form parseFrom expects on the
     * receiving side.
     */
    override fun encode(): ByteArray {
        return Base64.encodeBase64(fansNameChangeMsg.build().toByteArray())
    }

    constructor(source: Parcel) {
        fansNameChangeMsg = Rc.RoomFansNameChangeMsg.newBuilder()

        val value: String = ParcelUtils.readFromParcel(source)
        parseFrom(value.toByteArray())?.let { fansNameChangeMsg = it }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Parcel carries the same Base64 text that encode returns, wrapped in a String.
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(fansNameChangeMsg.build().toByteArray())))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomFansNameChangeMessage> = object : Parcelable.Creator<RoomFansNameChangeMessage> {
            override fun createFromParcel(source: Parcel): RoomFansNameChangeMessage = RoomFansNameChangeMessage(source)
            override fun newArray(size: Int): Array<RoomFansNameChangeMessage?> = arrayOfNulls(size)
        }
    }

}
