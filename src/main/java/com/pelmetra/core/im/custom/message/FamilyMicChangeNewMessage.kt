/*
 * Carries the same Rc.FamilyMicChangeMsg payload as FamilyMicChangeMessage under its own tag
 * value, so both types share one wire format. Incoming data, whether a Parcel string or a byte
 * array, runs through parseFrom: Base64 decode, protobuf parse, then toBuilder into micChangeMsg.
 * Outgoing data goes the reverse way in encode and writeToParcel.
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

/**家族麦
 */
@MessageTag(flag = 3, value = "Open:Family:Mic:Change:New")
class FamilyMicChangeNewMessage : MessageContent {

    constructor() : super()

    /**
     * Reads back the Base64 string from writeToParcel; if parsing fails, micChangeMsg remains the
     * empty default.
     */
    constructor(source: Parcel) : super() {
        ParcelUtils.readFromParcel(source).also { s: String ->
            parseFrom(s.toByteArray()).also {
                if (it != null) micChangeMsg = it
            }
        }
    }

    constructor(data: ByteArray) : super() {
        parseFrom(data).also {
            if (it != null) micChangeMsg = it
        }
    }

    var micChangeMsg: Rc.FamilyMicChangeMsg.Builder = Rc.FamilyMicChangeMsg.newBuilder()

    override fun encode(): ByteArray {
        return Base64.encodeBase64(micChangeMsg.build().toByteArray())
    }

    /**
     * Returns null only for invalid protobuf bytes, and the callers then skip the assignment.
     */
    fun parseFrom(data: ByteArray): Rc.FamilyMicChangeMsg.Builder? {
        return try {
            Rc.FamilyMicChangeMsg.parseFrom(
                Base64.decodeBase64(data)
            ).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Writes a String rather than raw bytes so that the Parcel constructor can reuse parseFrom
     * unchanged.
     */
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
        val CREATOR: Parcelable.Creator<FamilyMicChangeNewMessage> =
            object : Parcelable.Creator<FamilyMicChangeNewMessage> {
                override fun createFromParcel(source: Parcel): FamilyMicChangeNewMessage {
                    return FamilyMicChangeNewMessage(source)
                }

                override fun newArray(size: Int): Array<FamilyMicChangeNewMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
