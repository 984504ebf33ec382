/*
 * Holds an Rc.PbPrivateUserMsg builder and moves it in and out of custom message content as Base64
 * text of its protobuf bytes. Both encode() and writeToParcel build the message and Base64-encode
 * it. Both non-empty constructors send their input through parseFrom, which reverses those two
 * steps. The builder field is shared state that callers edit before sending and read after
 * receiving.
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

@MessageTag(
    value = "Open:Private:User:Skill",
    flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED
)
class PrivateUserSkillMessage : MessageContent {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivateUserSkillMessage?> =
            object : Parcelable.Creator<PrivateUserSkillMessage?> {
                override fun createFromParcel(source: Parcel): PrivateUserSkillMessage? {
                    return PrivateUserSkillMessage(source)
                }

                override fun newArray(size: Int): Array<PrivateUserSkillMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Starts as an empty builder. The constructors replace it only when parseFrom returns
     * non-null, so a protocol error leaves an empty message instead of throwing.
     */
    var privateUserMsg: Rc.PbPrivateUserMsg.Builder =
        Rc.PbPrivateUserMsg.newBuilder()

    constructor()

    constructor(source: Parcel) {
        var str: String = ParcelUtils.readFromParcel(source)
        parseFrom(str.toByteArray())?.let { privateUserMsg = it }
    }

    constructor(data: ByteArray?) {
        parseFrom(data)?.let { privateUserMsg = it }
    }

    /**
     * Returns null only when an InvalidProtocolBufferException is caught, after printing its stack
     * trace. The input must be Base64 text, not raw protobuf bytes.
     */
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

    /**
     * Writes the Base64 string form so that the Parcel constructor can feed it through parseFrom
     * unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(
            dest,
            String(
                Base64.encodeBase64(
                    privateUserMsg.build().toByteArray()
                )
            )
        )
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(privateUserMsg.build().toByteArray()) //返回消息的序列化方法。
    }
}
