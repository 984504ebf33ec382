/*
 * Reports a user joining a room as a RongCloud message whose body is an Rc.UserJoinRoomMsg
 * protobuf builder. encode and writeToParcel produce the Base64 text of the built bytes, and the
 * byte and Parcel constructors parse it back with parseFrom. When parsing fails, the stack trace
 * is printed and the message keeps an empty builder. The tag carries flag 3, which is passed to
 * the SDK as declared.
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

@MessageTag(value = "Open:Room:User:Join", flag = 3)
class UserJoinRoomMessage : MessageContent {


    var userJoinMsg: Rc.UserJoinRoomMsg.Builder =

        Rc.UserJoinRoomMsg.newBuilder()


    constructor()

    override fun encode(): ByteArray {
        return Base64.encodeBase64(userJoinMsg.build().toByteArray())
    }


    constructor(data: ByteArray?) {
        parseFrom(data)?.let { userJoinMsg = it }
    }

    fun parseFrom(data: ByteArray?): Rc.UserJoinRoomMsg.Builder? {
        return try {
            Rc.UserJoinRoomMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * readFromParcel returns the Base64 text written by writeToParcel, so both constructors share
     * a single decoding path.
     */
    constructor(source: Parcel) {
        val str = ParcelUtils.readFromParcel(source)
        parseFrom(str.toByteArray())?.let {
            userJoinMsg = it
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(
            dest,
            String(Base64.encodeBase64(userJoinMsg.build().toByteArray()))
        )
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserJoinRoomMessage> = object : Parcelable.Creator<UserJoinRoomMessage> {

            override fun createFromParcel(source: Parcel): UserJoinRoomMessage {
                return UserJoinRoomMessage(source)
            }

            override fun newArray(size: Int): Array<UserJoinRoomMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
