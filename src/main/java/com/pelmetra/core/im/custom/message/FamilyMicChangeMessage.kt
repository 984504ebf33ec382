/*
 * Wraps an Rc.FamilyMicChangeMsg protobuf as message content that travels as Base64 text. Both
 * reading constructors pass their bytes to parseFrom, which Base64-decodes and parses them into a
 * builder kept in micChangeMsg. In the other direction, encode and writeToParcel build that
 * builder and Base64-encode the result, so every path in and out uses the same format.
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
 * Open:Family:Mic:Change
 * 家族麦上面人上麦和下麦推送
 */
@MessageTag(flag = 3, value = "Open:Family:Mic:Change")
class FamilyMicChangeMessage : MessageContent {

    constructor() : super()

    constructor(source: Parcel) : super() {
        // The string read here is the Base64 text that writeToParcel wrote, so its bytes can go
        // straight to parseFrom.
        ParcelUtils.readFromParcel(source).also { s: String ->
            parseFrom(s.toByteArray()).also {
                if (it != null) micChangeMsg = it
            }
        }
    }

    /**
     * Expects Base64 bytes as produced by encode, not raw protobuf bytes.
     */
    constructor(data: ByteArray) : super() {
        parseFrom(data).also {
            if (it != null) micChangeMsg = it
        }
    }

    /**
     * A mutable builder that stays empty when parsing fails; encode takes a snapshot of whatever
     * it holds at call time.
     */
    var micChangeMsg: Rc.FamilyMicChangeMsg.Builder = Rc.FamilyMicChangeMsg.newBuilder()

    override fun encode(): ByteArray {
        return Base64.encodeBase64(micChangeMsg.build().toByteArray())
    }

    fun parseFrom(data: ByteArray): Rc.FamilyMicChangeMsg.Builder? {
        return try {
            Rc.FamilyMicChangeMsg.parseFrom(
                Base64.decodeBase64(data)
            ).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            // Returning null instead of rethrowing lets the constructors keep the default builder
            // rather than fail.
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(
            dest,
            String(Base64.encodeBase64(micChangeMsg.build().toByteArray()))
        )
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyMicChangeMessage> =
            object : Parcelable.Creator<FamilyMicChangeMessage> {
                override fun createFromParcel(source: Parcel): FamilyMicChangeMessage {
                    return FamilyMicChangeMessage(source)
                }

                override fun newArray(size: Int): Array<FamilyMicChangeMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
