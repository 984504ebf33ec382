/*
 * Carries an Rc.QuestionChangeMsg builder as custom IM message content. The wire form is the
 * builder's protobuf bytes wrapped in Base64: encode() returns them, and writeToParcel stores them
 * as a string. Incoming bytes or parcels are decoded and parsed by parseFrom, and the field is
 * replaced only if that succeeds. Callers fill questionChangeMsg before encode() or writeToParcel,
 * since both build from its current state.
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
 * The flags are bit values joined with a bitwise or, so the tag carries both ISCOUNTED and
 * ISPERSISTED.
 */
@MessageTag(value = "Open:Question:Price:Change",flag = (MessageTag.ISCOUNTED or MessageTag.ISPERSISTED))
class QuestionChangeMessage : MessageContent {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionChangeMessage?> =
            object : Parcelable.Creator<QuestionChangeMessage?> {
                override fun createFromParcel(source: Parcel): QuestionChangeMessage? {
                    return QuestionChangeMessage(source)
                }

                override fun newArray(size: Int): Array<QuestionChangeMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }

    var questionChangeMsg: Rc.QuestionChangeMsg.Builder =
        Rc.QuestionChangeMsg.newBuilder()

    constructor()

    constructor(source: Parcel) {
        val str: String = ParcelUtils.readFromParcel(source)
        // Base64 text is plain ASCII, so converting the parcel string to bytes recreates the
        // encoded form that parseFrom expects.
        parseFrom(str.toByteArray())?.let { questionChangeMsg = it }
    }

    constructor(data: ByteArray?) {
        parseFrom(data)?.let { questionChangeMsg = it }
    }

    fun parseFrom(data: ByteArray?): Rc.QuestionChangeMsg.Builder? {
        var builder: Rc.QuestionChangeMsg.Builder? = null
        try {
            // Decoding comes before parsing. For example, 4 Base64 characters decode back to the 3
            // protobuf bytes they encode.
            builder = Rc.QuestionChangeMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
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
                    questionChangeMsg.build().toByteArray()
                )
            )
        )
    }

    override fun encode(): ByteArray {
        // build() produces an immutable message, so later edits to questionChangeMsg do not change
        // bytes already returned.
        return Base64.encodeBase64(questionChangeMsg.build().toByteArray()) //返回消息的序列化方法。
    }
}
