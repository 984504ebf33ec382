/*
 * Carries a protobuf RoomGameApplyMsg as a RongCloud message content under the tag "Love:relieve".
 * When sending or parcelling, the builder is built, serialized and Base64-encoded. Received bytes
 * and parcels go the other way through parseFrom, which decodes the Base64 and then parses the
 * protobuf. If parsing fails, the constructors keep the default empty builder, so the object never
 * holds a null payload.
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

@MessageTag(value = "Love:relieve", flag = MessageTag.NONE)
class LoveRelieveMessage : MessageContent {
    var roomGameApplyMsg: Rc.RoomGameApplyMsg.Builder = Rc.RoomGameApplyMsg.newBuilder()

    override fun encode(): ByteArray {
        return Base64.encodeBase64(this.roomGameApplyMsg.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(this.roomGameApplyMsg.build().toByteArray())))
    }

    constructor()
    constructor(source: Parcel) {
        // The parcel holds Base64 text, which is ASCII, so turning it back into bytes gives the
        // same input encode would have produced. For example, a 3-byte serialized message travels
        // as 4 characters.
        this.parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.also {
            this.roomGameApplyMsg = it
        }
    }

    constructor(data: ByteArray) {
        this.parseFrom(data)?.also {
            this.roomGameApplyMsg = it
        }
    }

    fun parseFrom(data: ByteArray): Rc.RoomGameApplyMsg.Builder? {
        try {
            // Decoding comes before parsing. Only InvalidProtocolBufferException is caught, so
            // other exceptions reach the caller.
            return Rc.RoomGameApplyMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        // A null return tells both constructors to skip the assignment.
        return null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoveRelieveMessage> = object : Parcelable.Creator<LoveRelieveMessage> {
            override fun createFromParcel(source: Parcel): LoveRelieveMessage {
                return LoveRelieveMessage(source)
            }

            override fun newArray(size: Int): Array<LoveRelieveMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
