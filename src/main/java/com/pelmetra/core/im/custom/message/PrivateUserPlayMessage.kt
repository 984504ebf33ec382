/*
 * Wraps an Rc.PbPrivateUserMsg protobuf builder as custom IM message content under the tag below.
 * Outgoing data is the built protobuf bytes encoded as Base64: encode() returns them, and
 * writeToParcel writes them as a string. The ByteArray and Parcel constructors both pass their
 * input through parseFrom, which decodes the Base64 and then parses the protobuf. If the parse
 * fails, the field keeps its empty default builder.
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

@MessageTag(value = "Open:Private:User:Play",flag = (MessageTag.ISCOUNTED or MessageTag.ISPERSISTED))
class PrivateUserPlayMessage : MessageContent {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivateUserPlayMessage?> =
            object : Parcelable.Creator<PrivateUserPlayMessage?> {
                override fun createFromParcel(source: Parcel): PrivateUserPlayMessage? {
                    return PrivateUserPlayMessage(source)
                }

                override fun newArray(size: Int): Array<PrivateUserPlayMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }

    var privateUserPlayMessage: Rc.PbPrivateUserMsg.Builder =
        Rc.PbPrivateUserMsg.newBuilder()

    constructor()

    constructor(source: Parcel) {
        // The parcel holds the Base64 text that writeToParcel wrote. That text is ASCII, so
        // toByteArray gives back the same bytes encode() would return.
        val str: String = ParcelUtils.readFromParcel(source)
        parseFrom(str.toByteArray())?.let { privateUserPlayMessage = it }
    }

    constructor(data: ByteArray?) {
        parseFrom(data)?.let { privateUserPlayMessage = it }
    }

    fun parseFrom(data: ByteArray?): Rc.PbPrivateUserMsg.Builder? {
        var builder: Rc.PbPrivateUserMsg.Builder? = null
        try {
            builder = Rc.PbPrivateUserMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return builder
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(
            dest,
            String(
                Base64.encodeBase64(
                    privateUserPlayMessage.build().toByteArray()
                )
            )
        )
    }

    override fun encode(): ByteArray {
        // Base64 adds about a third to the size, padded to whole 4-character groups: a 10-byte
        // protobuf becomes 16 bytes.
        return Base64.encodeBase64(privateUserPlayMessage.build().toByteArray()) //返回消息的序列化方法。
    }
}
