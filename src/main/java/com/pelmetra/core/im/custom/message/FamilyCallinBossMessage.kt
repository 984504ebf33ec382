/*
 * Wraps a FamilyCallingBoss protobuf payload as an IM message tagged "Open:Family:Calling:Boss".
 * FamilyCallinBossPbMessage carries the same payload type under a different tag value, so
 * identical bytes decode in either class. Outgoing data from encode() and parcel data from
 * writeToParcel() are both the Base64 form of the built message. The constructors decode that form
 * with parseFrom(). When parsing fails, the builder simply stays at its empty default.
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

@MessageTag(flag = MessageTag.NONE, value = "Open:Family:Calling:Boss")
class FamilyCallinBossMessage : MessageContent {

    var callingBossMsg: Rc.FamilyCallingBoss.Builder = Rc.FamilyCallingBoss.newBuilder()

    constructor() {}

    constructor(source: Parcel) {
        // Expects the Base64 string from writeToParcel. Changing one side without the other breaks
        // recreating the message from a Parcel.
        val byteArray = ParcelUtils.readFromParcel(source).toByteArray()
        parseFrom(byteArray)?.let { builder ->
            callingBossMsg = builder
        }
    }

    constructor(data: ByteArray) {
        parseFrom(data)?.let { builder ->
            callingBossMsg = builder
        }
    }

    // Decodes Base64-wrapped protobuf bytes; returns null if they are not a valid message
    fun parseFrom(data: ByteArray): Rc.FamilyCallingBoss.Builder? {
        return try {
            // Base64 is removed before protobuf parsing, mirroring encode(), which applies Base64
            // after serializing.
            Rc.FamilyCallingBoss.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        ParcelUtils.writeToParcel(
            dest,
            String(Base64.encodeBase64(callingBossMsg.build().toByteArray()))
        )
    }

    /**
     * Serializes whatever the builder holds at call time. A builder still empty after failed
     * parsing yields the encoding of an empty message.
     */
    override fun encode() = Base64.encodeBase64(callingBossMsg.build().toByteArray())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyCallinBossMessage> =
            object : Parcelable.Creator<FamilyCallinBossMessage> {
                override fun createFromParcel(source: Parcel): FamilyCallinBossMessage {
                    return FamilyCallinBossMessage(source)
                }

                override fun newArray(size: Int): Array<FamilyCallinBossMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
