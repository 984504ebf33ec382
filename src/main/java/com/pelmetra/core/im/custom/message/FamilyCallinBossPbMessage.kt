/*
 * Wraps a FamilyCallingBoss protobuf payload as an IM message tagged "Family:Calling:Boss:Pb". It
 * shares its payload type and codec with FamilyCallinBossMessage and differs only in the tag
 * value. encode() and writeToParcel() produce Base64 text of the built message. The ByteArray and
 * Parcel constructors reverse that through parseFrom(). Invalid protobuf input is logged and
 * dropped, so the object keeps its empty builder rather than failing construction.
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

@MessageTag(flag = MessageTag.NONE, value = "Family:Calling:Boss:Pb")
class FamilyCallinBossPbMessage : MessageContent {

    /**
     * Replaced only when parseFrom succeeds. Otherwise it keeps this empty builder, so callers can
     * always read or edit it.
     */
    var callingBossMsg: Rc.FamilyCallingBoss.Builder = Rc.FamilyCallingBoss.newBuilder()

    constructor() {}

    constructor(source: Parcel) {
        // The parcel carries one Base64 string, written by writeToParcel. Its bytes go through the
        // same decoding used for network data.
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
            Rc.FamilyCallingBoss.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // The same Base64 text that encode() returns is stored as a string, which keeps the parcel
        // and wire formats identical.
        ParcelUtils.writeToParcel(
            dest,
            String(Base64.encodeBase64(callingBossMsg.build().toByteArray()))
        )
    }

    override fun encode() = Base64.encodeBase64(callingBossMsg.build().toByteArray())

    companion object {
        // Android locates this creator through a static CREATOR field, which @JvmField provides
        // for a Kotlin companion property.
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyCallinBossPbMessage> =
            object : Parcelable.Creator<FamilyCallinBossPbMessage> {
                override fun createFromParcel(source: Parcel): FamilyCallinBossPbMessage {
                    return FamilyCallinBossPbMessage(source)
                }

                override fun newArray(size: Int): Array<FamilyCallinBossPbMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
