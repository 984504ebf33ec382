/*
 * Sends a change to the current user's own profile as a RongCloud message carrying a
 * User.InfoResponseData protobuf. The payload sits in a builder, which encode and writeToParcel
 * build, serialise and Base64-encode. The byte and Parcel constructors decode through parseFrom. A
 * parse failure leaves the builder empty instead of failing construction.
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

@MessageTag(value = "Open:User:Info:Change:Myself", flag = 0)
class UserInfoChangeMyselfMessage : MessageContent {

    /**
     * The type is inferred as User.InfoResponseData.Builder, matching parseFrom's result, so the
     * constructors can assign the parsed builder to it directly.
     */
    var userInfo = User.InfoResponseData.newBuilder()


    constructor() {

    }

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
        // The Parcel holds the Base64 string from writeToParcel. Its ASCII bytes decode the same
        // way as a payload given to the byte constructor.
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
        val CREATOR: Parcelable.Creator<UserInfoChangeMyselfMessage> = object : Parcelable.Creator<UserInfoChangeMyselfMessage> {

            override fun createFromParcel(source: Parcel): UserInfoChangeMyselfMessage {
                return UserInfoChangeMyselfMessage(source)
            }

            override fun newArray(size: Int): Array<UserInfoChangeMyselfMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
