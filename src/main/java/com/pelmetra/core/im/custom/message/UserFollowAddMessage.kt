/*
 * Wraps a follow-added event as a RongCloud custom message whose payload is an Rc.UserFollowAddMsg
 * protobuf held in a mutable builder. Outgoing content and the Parcel form are both the Base64
 * text of the built protobuf bytes. The byte and Parcel constructors reverse that through
 * parseFrom. If parsing throws InvalidProtocolBufferException, the builder keeps its empty
 * default, so a bad payload yields a blank message rather than an exception.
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
 * The tag value is the object name the SDK matches on incoming messages to pick this class for
 * decoding.
 */
@MessageTag(value = "Open:Follow:Add", flag = 0)
class UserFollowAddMessage : MessageContent {


    var UserFollowAddMsgMsg: Rc.UserFollowAddMsg.Builder =
        Rc.UserFollowAddMsg.newBuilder()


    constructor()

    override fun encode(): ByteArray {
        return Base64.encodeBase64(UserFollowAddMsgMsg.build().toByteArray())
    }


    constructor(data: ByteArray?) {
        parseFrom(data)?.let { UserFollowAddMsgMsg = it }
    }

    fun parseFrom(data: ByteArray?): Rc.UserFollowAddMsg.Builder? {
        return try {
            // Base64 decoding runs before the protobuf parse, so an empty array decodes to empty
            // bytes, which protobuf reads as the default message.
            Rc.UserFollowAddMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    constructor(source: Parcel) {
        val str = ParcelUtils.readFromParcel(source)
        parseFrom(str.toByteArray())?.let {
            UserFollowAddMsgMsg = it
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(
            dest,
            String(Base64.encodeBase64(UserFollowAddMsgMsg.build().toByteArray()))
        )
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserFollowAddMessage> = object : Parcelable.Creator<UserFollowAddMessage> {

            override fun createFromParcel(source: Parcel): UserFollowAddMessage {
                return UserFollowAddMessage(source)
            }

            override fun newArray(size: Int): Array<UserFollowAddMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
