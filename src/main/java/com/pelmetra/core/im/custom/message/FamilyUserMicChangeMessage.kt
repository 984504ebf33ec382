/*
 * Carries one Rc.FamilyUserMicChangeMsg protobuf as IM message content and keeps it as a mutable
 * builder. On the way out, encode and writeToParcel both build the message and Base64 its bytes.
 * On the way in, the Parcel and ByteArray constructors pass their Base64 text to parseFrom and
 * adopt the builder it returns. A failed parse leaves the empty default builder in place, so
 * callers get a blank message instead of an exception.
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
 * description: 家族上麦下麦通知
 */
@MessageTag(value = "Open:Family:User:Mic:Change", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class FamilyUserMicChangeMessage : MessageContent {

    /**
     * Callers fill in fields here before sending. Each build() takes a fresh snapshot, so later
     * edits do not change bytes that were already encoded.
     */
    var micChangeMsg: Rc.FamilyUserMicChangeMsg.Builder = Rc.FamilyUserMicChangeMsg.newBuilder()

    constructor()

    constructor(source: Parcel) {
        val base64Str = ParcelUtils.readFromParcel(source)
        parseFrom(base64Str.toByteArray())?.let {
            micChangeMsg = it
        }
    }

    constructor(data: ByteArray) {
        parseFrom(data)?.let {
            micChangeMsg = it
        }
    }

    /**
     * Empty input decodes to zero bytes, which parse as a default message rather than null. Only
     * malformed protobuf bytes make this return null.
     */
    fun parseFrom(data: ByteArray): Rc.FamilyUserMicChangeMsg.Builder? {
        try {
            return Rc.FamilyUserMicChangeMsg
                    .parseFrom(Base64.decodeBase64(data))
                    .toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(
                dest,
                String(
                        Base64.encodeBase64(
                                micChangeMsg.build()
                                        .toByteArray()
                        )
                )
        )
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(
                micChangeMsg.build()
                        .toByteArray()
        )
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FamilyUserMicChangeMessage> =
                object : Parcelable.Creator<FamilyUserMicChangeMessage> {
                    override fun createFromParcel(source: Parcel): FamilyUserMicChangeMessage =
                            FamilyUserMicChangeMessage(source)

                    override fun newArray(size: Int): Array<FamilyUserMicChangeMessage?> =
                            arrayOfNulls(size)
                }
    }
}
