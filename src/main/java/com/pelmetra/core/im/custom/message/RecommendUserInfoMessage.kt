/*
 * Wraps a User.InfoResponseData protobuf as a RongCloud custom message whose state is kept in a
 * builder. The payload is Base64 text of the protobuf bytes, both as the IM content returned by
 * encode and as the Parcel string. The byte-array and Parcel constructors decode it again through
 * parseFrom. This class uses Android's Base64 with DEFAULT flags on both the encoding and decoding
 * sides.
 */
package com.pelmetra.core.im.custom.message

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.google.protobuf.InvalidProtocolBufferException
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import xuwu.solo.user.User

@MessageTag(value = "Open:Recommend:User", flag = MessageTag.ISCOUNTED)
class RecommendUserInfoMessage : MessageContent {

    lateinit var userInfo: User.InfoResponseData.Builder

    constructor() {
        userInfo = User.InfoResponseData.newBuilder()
    }

    constructor(data: ByteArray) {
        userInfo = User.InfoResponseData.newBuilder()

        // If parsing fails, the freshly created empty builder stays.
        parseFrom(data)?.let { userInfo = it }
    }

    fun parseFrom(data: ByteArray): User.InfoResponseData.Builder? {
        var start: User.InfoResponseData.Builder? = null
        try {
            // Android's Base64.decode throws IllegalArgumentException on malformed Base64, which
            // the catch below does not handle.
            val proto = User.InfoResponseData.parseFrom(Base64.decode(data, Base64.DEFAULT))
            start = proto.toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return start
    }

    override fun encode(): ByteArray {
        return Base64.encode(userInfo.build().toByteArray(), Base64.DEFAULT)
    }

    constructor(source: Parcel) {
        userInfo = User.InfoResponseData.newBuilder()

        val value: String = ParcelUtils.readFromParcel(source)
        parseFrom(value.toByteArray())?.let { userInfo = it }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // encodeToString with DEFAULT inserts line breaks, and decode with DEFAULT skips them, so
        // the Parcel constructor round-trips the text.
        ParcelUtils.writeToParcel(dest, Base64.encodeToString(userInfo.build().toByteArray(), Base64.DEFAULT))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendUserInfoMessage> = object : Parcelable.Creator<RecommendUserInfoMessage> {
            override fun createFromParcel(source: Parcel): RecommendUserInfoMessage = RecommendUserInfoMessage(source)
            override fun newArray(size: Int): Array<RecommendUserInfoMessage?> = arrayOfNulls(size)
        }

        /**
         * Replaces the default empty builder with one seeded from userInfos, so later edits to
         * userInfo do not alter the immutable argument.
         */
        fun obtain(userInfos: User.InfoResponseData): RecommendUserInfoMessage {
            val message = RecommendUserInfoMessage()
            message.userInfo = userInfos.toBuilder()
            return message
        }
    }

}
