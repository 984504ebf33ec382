/*
 * Wraps a BoxSeedTimeChange protobuf payload as an IM message and keeps it in an editable builder.
 * encode() and writeToParcel() both emit the Base64 text of the built message. The ByteArray
 * constructor and the Parcel constructor undo those through the shared parseFrom(). If the input
 * fails to parse, the builder keeps its empty default, so the constructors do not throw on bad
 * data.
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

@MessageTag(flag = MessageTag.NONE, value = "Box:Seed:Time:Change")
class BoxTimeChangeMessage : MessageContent {

    /**
     * Never null; it starts empty so an instance made by the no-arg constructor or from
     * unparseable input can still be edited and encoded.
     */
    var boxTimeChangeMsg: Rc.BoxSeedTimeChange.Builder = Rc.BoxSeedTimeChange.newBuilder()

    constructor() {}

    constructor(source: Parcel) {
        // The parcel holds the Base64 string that writeToParcel stored. It is turned back into
        // bytes here so the same parseFrom path as the ByteArray constructor can be reused.
        val byteArray = ParcelUtils.readFromParcel(source).toByteArray()
        parseFrom(byteArray)?.let { builder ->
            boxTimeChangeMsg = builder
        }
    }

    constructor(data: ByteArray) {
        parseFrom(data)?.let { builder ->
            boxTimeChangeMsg = builder
        }
    }

    // Decodes Base64-wrapped protobuf bytes; returns null if they are not a valid message
    fun parseFrom(data: ByteArray): Rc.BoxSeedTimeChange.Builder? {
        return try {
            Rc.BoxSeedTimeChange.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest,String(Base64.encodeBase64(boxTimeChangeMsg.build().toByteArray())))
    }

    /**
     * Builds from the current builder on each call, so field edits made after construction show up
     * in the next encode.
     */
    override fun encode() = Base64.encodeBase64(boxTimeChangeMsg.build().toByteArray())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoxTimeChangeMessage> =
            object : Parcelable.Creator<BoxTimeChangeMessage> {
                override fun createFromParcel(source: Parcel): BoxTimeChangeMessage {
                    return BoxTimeChangeMessage(source)
                }

                override fun newArray(size: Int): Array<BoxTimeChangeMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
