/*
 * Holds an Rc.FamilyRedshow protobuf as message content under the Family:redshow tag, exchanged as
 * Base64 text. The constructors feed incoming bytes to parseFrom, which decodes the Base64, parses
 * the protobuf and returns a builder saved in familyRedMsg. encode and writeToParcel build that
 * builder and Base64-encode it, and because both directions share one encoding, a Parcel round
 * trip reproduces the same payload.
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
 * 家族头像红点
 * @Family:redshow
 */
@MessageTag(flag = 0, value = "Family:redshow")
class FamilyRedMessage : MessageContent {

    constructor() : super()

    constructor(source: Parcel) : super() {
        ParcelUtils.readFromParcel(source).also { s: String ->
            parseFrom(s.toByteArray()).also {
                if (it != null) familyRedMsg = it
            }
        }
    }

    /**
     * Takes Base64 bytes like those returned by encode; input that cannot be parsed leaves
     * familyRedMsg empty.
     */
    constructor(data: ByteArray) : super() {
        parseFrom(data).also {
            if (it != null) familyRedMsg = it
        }
    }

    var familyRedMsg: Rc.FamilyRedshow.Builder = Rc.FamilyRedshow.newBuilder()

    /**
     * Builds a fresh message from the builder on each call, so later changes to familyRedMsg show
     * up in later encodings.
     */
    override fun encode(): ByteArray {
        return Base64.encodeBase64(familyRedMsg.build().toByteArray())
    }

    fun parseFrom(data: ByteArray): Rc.FamilyRedshow.Builder? {
        return try {
            Rc.FamilyRedshow.parseFrom(
                Base64.decodeBase64(data)
            ).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(
            dest,
            String(Base64.encodeBase64(familyRedMsg.build().toByteArray()))
        )
    }

    /**
     * Returns 0 because the Parcel holds only a string and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyRedMessage> =
            object : Parcelable.Creator<FamilyRedMessage> {
                override fun createFromParcel(source: Parcel): FamilyRedMessage {
                    return FamilyRedMessage(source)
                }

                override fun newArray(size: Int): Array<FamilyRedMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
