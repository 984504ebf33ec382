/*
 * Carries a BoxSeedRedPoint protobuf payload as an IM message, held in a mutable builder. Sending
 * uses encode() and Android parceling uses writeToParcel(), and both store the same Base64 form of
 * the built message. The matching constructors decode it through parseFrom(). A payload that fails
 * protobuf parsing is logged and ignored, which leaves an empty builder. The tag uses flag 3,
 * whereas the other message classes alongside it use MessageTag.NONE.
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

@MessageTag(flag = 3, value = "Box:Seed:Red:Point")
class CornucopiaRedPointMessage : MessageContent {
    var boxSeedRedPointMsg: Rc.BoxSeedRedPoint.Builder = Rc.BoxSeedRedPoint.newBuilder()

    constructor() {}

    constructor(source: Parcel) {
        // Reads back the single Base64 string that writeToParcel wrote. The two must keep the same
        // order and format for parcel round trips to work.
        val byteArray = ParcelUtils.readFromParcel(source).toByteArray()
        parseFrom(byteArray)?.let { builder ->
            boxSeedRedPointMsg = builder
        }
    }

    constructor(data: ByteArray) {
        parseFrom(data)?.let { builder ->
            boxSeedRedPointMsg = builder
        }
    }

    // Decodes Base64-wrapped protobuf bytes; returns null if they are not a valid message
    fun parseFrom(data: ByteArray): Rc.BoxSeedRedPoint.Builder? {
        return try {
            // toBuilder() returns an editable copy, so the field type stays a Builder whether it
            // came from newBuilder() or from decoding.
            Rc.BoxSeedRedPoint.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest,String(Base64.encodeBase64(boxSeedRedPointMsg.build().toByteArray())))
    }

    override fun encode() = Base64.encodeBase64(boxSeedRedPointMsg.build().toByteArray())

    companion object {
        // @JvmField makes CREATOR a real static field, which Android requires when it recreates
        // this class from a Parcel.
        @JvmField
        val CREATOR: Parcelable.Creator<CornucopiaRedPointMessage> =
            object : Parcelable.Creator<CornucopiaRedPointMessage> {
                override fun createFromParcel(source: Parcel): CornucopiaRedPointMessage {
                    return CornucopiaRedPointMessage(source)
                }

                override fun newArray(size: Int): Array<CornucopiaRedPointMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
