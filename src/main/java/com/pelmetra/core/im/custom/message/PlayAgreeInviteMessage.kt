/*
 * Holds a protobuf PbPrivateUserMsg builder as message content tagged "Play:Agree:Invite" with the
 * MessageTag.NONE flag. The same builder is used for both directions. encode and writeToParcel
 * serialize it to Base64 protobuf, and the byte-array and Parcel constructors fill it through
 * parseFrom. A payload that fails to parse leaves the builder empty instead of raising an error.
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

@MessageTag(flag = MessageTag.NONE, value = "Play:Agree:Invite")
class PlayAgreeInviteMessage : MessageContent {
    var privateUserPlayMessage: Rc.PbPrivateUserMsg.Builder = Rc.PbPrivateUserMsg.newBuilder()
    /**
     * Only InvalidProtocolBufferException is caught. In that case the stack trace is printed and
     * null is returned.
     */
    fun parseFrom(data: ByteArray): Rc.PbPrivateUserMsg.Builder? {
        try {
            return Rc.PbPrivateUserMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    constructor()

    /**
     * For example, if the received bytes decode to something that is not a PbPrivateUserMsg,
     * parseFrom returns null and this object keeps a builder with all fields at their defaults.
     */
    constructor(data: ByteArray) {
        //消息反序列化
        val privateUserPlayMessage = parseFrom(data)
        if (privateUserPlayMessage != null) {
            this.privateUserPlayMessage = privateUserPlayMessage
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(privateUserPlayMessage.build().toByteArray())))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(privateUserPlayMessage.build().toByteArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayAgreeInviteMessage> = object : Parcelable.Creator<PlayAgreeInviteMessage> {
            override fun createFromParcel(source: Parcel): PlayAgreeInviteMessage {
                return PlayAgreeInviteMessage(source)
            }

            override fun newArray(size: Int): Array<PlayAgreeInviteMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The local value shadows the property, which is why the assignment needs this.
     */
    constructor(source: Parcel) : super() {
        val bytes = ParcelUtils.readFromParcel(source).toByteArray()
        val privateUserPlayMessage = parseFrom(bytes)
        if (privateUserPlayMessage != null) {
            this.privateUserPlayMessage = privateUserPlayMessage
        }
    }
}
