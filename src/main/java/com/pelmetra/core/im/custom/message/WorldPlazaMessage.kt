/*
 * Wraps a family world-plaza payload, held as a protobuf builder, as custom IM message content.
 * The wire form and the parcel form are both Base64 text of the protobuf bytes. `encode` and
 * `writeToParcel` produce that text, and the `ByteArray` and `Parcel` constructors pass it to
 * `parseFrom`. A payload that fails to parse leaves an empty builder instead of throwing.
 */
package com.pelmetra.core.im.custom.message

import android.os.Parcel
import android.os.Parcelable
import com.google.protobuf.InvalidProtocolBufferException
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.apache.commons.codec.binary.Base64
import xuwu.solo.room.Family

@MessageTag(value = "Open:Family:World:Msg", flag =  MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class WorldPlazaMessage : MessageContent {
    /**
     * Initialised here, so the no-argument constructor also holds an empty builder that can be
     * encoded.
     */
    var worldMsg: Family.GetTopMsgResponseData.Builder = Family.GetTopMsgResponseData.newBuilder()

    constructor() {
    }

    constructor(source: Parcel) {
        val str = ParcelUtils.readFromParcel(source)
        // The parcel holds the Base64 string written by `writeToParcel`, so its bytes go through
        // the same decode as the wire form.
        worldMsg = parseFrom(str.toByteArray()) ?: Family.GetTopMsgResponseData.newBuilder()
    }

    constructor(data: ByteArray) {
        worldMsg = parseFrom(data) ?: Family.GetTopMsgResponseData.newBuilder()
    }


    /**
     * Only a protobuf parse failure returns null; the constructors then substitute an empty
     * builder.
     */
    fun parseFrom(data: ByteArray): Family.GetTopMsgResponseData.Builder? {
        try {
            return Family.GetTopMsgResponseData.parseFrom(Base64.decodeBase64(data))
                .toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }

        return null
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val base64Encoded = Base64.encodeBase64(worldMsg.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(base64Encoded, Charsets.UTF_8))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(worldMsg.build().toByteArray())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WorldPlazaMessage> =
            object : Parcelable.Creator<WorldPlazaMessage> {
                override fun createFromParcel(source: Parcel): WorldPlazaMessage {
                    return WorldPlazaMessage(source)
                }
                override fun newArray(size: Int): Array<WorldPlazaMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
