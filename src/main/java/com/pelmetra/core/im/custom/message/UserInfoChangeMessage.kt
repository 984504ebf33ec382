/*
 * Sends another user's profile change as a RongCloud message carrying a User.InfoResponseData
 * protobuf. The profile is kept as a builder that encode serialises and Base64-encodes. The
 * byte-array and Parcel constructors decode and parse it back through parseFrom. Any
 * InvalidProtocolBufferException is printed and swallowed, leaving the default empty builder in
 * place.
 */
package com.pelmetra.core.im.custom.message

import android.os.Parcel
import android.os.Parcelable
import com.google.protobuf.InvalidProtocolBufferException
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.apache.commons.codec.binary.Base64
import xuwu.solo.user.User

@MessageTag(value = "Open:User:Info:Change", flag = 0)
class UserInfoChangeMessage : MessageContent {

    var userInfo: User.InfoResponseData.Builder = User.InfoResponseData.newBuilder()


    constructor()

    /**
     * Base64 turns every 3 input bytes into 4 output characters, so a 3-byte protobuf becomes 4
     * bytes of text.
     */
    override fun encode(): ByteArray {
        return Base64.encodeBase64(userInfo.build().toByteArray())
    }


    constructor(data: ByteArray?) {
        parseFrom(data)?.let { userInfo = it }
    }

    fun parseFrom(data: ByteArray?): User.InfoResponseData.Builder? {
        return try {
            User.InfoResponseData.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    constructor(source: Parcel) {
        val str = ParcelUtils.readFromParcel(source)
        parseFrom(str.toByteArray())?.let {
            userInfo = it
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(
            dest,
            String(Base64.encodeBase64(userInfo.build().toByteArray()))
        )
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoChangeMessage> = object : Parcelable.Creator<UserInfoChangeMessage> {

            override fun createFromParcel(source: Parcel): UserInfoChangeMessage {
                return UserInfoChangeMessage(source)
            }

            override fun newArray(size: Int): Array<UserInfoChangeMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
