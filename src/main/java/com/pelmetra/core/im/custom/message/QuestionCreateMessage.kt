/*
 * Stores an Rc.QuestionCreateMsg builder as custom IM message content, converting it to and from
 * Base64-encoded protobuf bytes. encode() and writeToParcel both build the current builder and
 * Base64-encode it. The byte and Parcel constructors route their input through parseFrom, so the
 * same decode and parse path handles both. A parse failure is printed and leaves the default empty
 * builder in place.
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
    value = "Open:Question:Create",
    flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED
)
class QuestionCreateMessage : MessageContent {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionCreateMessage?> =
            object : Parcelable.Creator<QuestionCreateMessage?> {
                override fun createFromParcel(source: Parcel): QuestionCreateMessage? {
                    return QuestionCreateMessage(source)
                }

                override fun newArray(size: Int): Array<QuestionCreateMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Callers set the question fields here before sending. Each encode() or writeToParcel call
     * rebuilds from whatever the builder holds at that moment.
     */
    var questionCreateMsg: Rc.QuestionCreateMsg.Builder =
        Rc.QuestionCreateMsg.newBuilder()

    constructor()

    constructor(source: Parcel) {
        val str: String = ParcelUtils.readFromParcel(source)
        // The parcel string is the Base64 output written by writeToParcel. Turning it back into
        // bytes lets parseFrom treat it like encoded message data.
        parseFrom(str.toByteArray())?.let { questionCreateMsg = it }
    }

    constructor(data: ByteArray?) {
        parseFrom(data)?.let { questionCreateMsg = it }
    }

    /**
     * Catches only InvalidProtocolBufferException and returns null for it. The constructors keep
     * the existing builder on null.
     */
    fun parseFrom(data: ByteArray?): Rc.QuestionCreateMsg.Builder? {
        var builder: Rc.QuestionCreateMsg.Builder? = null
        try {
            builder = Rc.QuestionCreateMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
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
                    questionCreateMsg.build().toByteArray()
                )
            )
        )
    }

    override fun encode(): ByteArray {
        // Each 3 protobuf bytes become 4 Base64 characters. A final partial group is padded, so 5
        // bytes yield 8 characters.
        return Base64.encodeBase64(questionCreateMsg.build().toByteArray()) //返回消息的序列化方法。
    }
}
