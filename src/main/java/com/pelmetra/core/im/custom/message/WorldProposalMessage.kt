/*
 * Wraps a lover-relation record, held in a protobuf builder, as custom IM content. `encode` and
 * `writeToParcel` build the record and emit Base64 of its bytes. The `ByteArray` and `Parcel`
 * constructors decode that Base64 and parse it back. Content rebuilt from bytes therefore holds
 * either the parsed record or, if parsing fails, an empty one.
 */
package com.pelmetra.core.im.custom.message

import android.os.Parcel
import android.os.Parcelable
import com.google.protobuf.InvalidProtocolBufferException
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.apache.commons.codec.binary.Base64
import xuwu.solo.relation.Lover

@MessageTag(value = "World:Lover:Apply:Success", flag =  MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class WorldProposalMessage : MessageContent {
    lateinit var worldMsg: Lover.RelationInfoDataLover.Builder

    constructor() {
        worldMsg = Lover.RelationInfoDataLover.newBuilder()
    }

    constructor(source: Parcel) {
        worldMsg = Lover.RelationInfoDataLover.newBuilder()
        val str = ParcelUtils.readFromParcel(source)
        worldMsg = parseFrom(str.toByteArray()) ?: Lover.RelationInfoDataLover.newBuilder()
    }

    constructor(data: ByteArray) {
        worldMsg = Lover.RelationInfoDataLover.newBuilder()
        worldMsg = parseFrom(data) ?: Lover.RelationInfoDataLover.newBuilder()
    }


    /**
     * Only `InvalidProtocolBufferException` is caught, logged and turned into null; any other
     * exception from decoding or parsing reaches the caller.
     */
    fun parseFrom(data: ByteArray): Lover.RelationInfoDataLover.Builder? {
        try {
            return Lover.RelationInfoDataLover.parseFrom(Base64.decodeBase64(data))
                .toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * Zero means the parcel carries no file descriptors.
     */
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
        val CREATOR: Parcelable.Creator<WorldProposalMessage> =
            object : Parcelable.Creator<WorldProposalMessage> {
                // Android calls this when unparcelling; it routes to the `Parcel` constructor,
                // which reads the Base64 string back.
                override fun createFromParcel(source: Parcel): WorldProposalMessage {
                    return WorldProposalMessage(source)
                }

                override fun newArray(size: Int): Array<WorldProposalMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
