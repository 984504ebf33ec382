/*
 * Wraps a question start/end protobuf as a RongCloud custom message. On the IM wire and in a
 * Parcel, the payload is Base64 text of the protobuf bytes. encode and writeToParcel produce that
 * text, and the byte-array and Parcel constructors read it back through parseFrom. Each
 * constructor installs an empty builder first, so input that fails to parse leaves an empty
 * message.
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

@MessageTag(value = "Open:Question:Start:End", flag = MessageTag.ISCOUNTED)
class QuestionStartEndMessage : MessageContent {

    lateinit var questionStartEndMsg: Rc.QuestionStartEndMsg.Builder

    constructor() {
        questionStartEndMsg = Rc.QuestionStartEndMsg.newBuilder()
    }

    constructor(data: ByteArray) {
        questionStartEndMsg = Rc.QuestionStartEndMsg.newBuilder()

        parseFrom(data)?.let { questionStartEndMsg = it }
    }

    /**
     * Returns null only when the decoded bytes are not a valid message; any other exception
     * propagates to the constructor.
     */
    fun parseFrom(data: ByteArray): Rc.QuestionStartEndMsg.Builder? {
        var start: Rc.QuestionStartEndMsg.Builder? = null
        try {
            val proto = Rc.QuestionStartEndMsg.parseFrom(Base64.decodeBase64(data))
            start = proto.toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return start
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(questionStartEndMsg.build().toByteArray())
    }

    constructor(source: Parcel) {
        questionStartEndMsg = Rc.QuestionStartEndMsg.newBuilder()

        val value: String = ParcelUtils.readFromParcel(source)
        // Base64 output is ASCII, so the string's default UTF-8 bytes equal the bytes that
        // writeToParcel encoded.
        parseFrom(value.toByteArray())?.let { questionStartEndMsg = it }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(questionStartEndMsg.build().toByteArray())))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionStartEndMessage> = object : Parcelable.Creator<QuestionStartEndMessage> {
            override fun createFromParcel(source: Parcel): QuestionStartEndMessage = QuestionStartEndMessage(source)
            override fun newArray(size: Int): Array<QuestionStartEndMessage?> = arrayOfNulls(size)
        }
    }
}
