/*
 * Turns an Rc.UserFriendFansChange protobuf into IM content under a tag whose flag is NONE, unlike
 * the counted and persisted family messages. userChangeMsg holds the data as a builder, and
 * writeToParcel and encode serialize it to Base64. The Parcel and ByteArray constructors decode
 * that text back through parseFrom. A failed parse keeps the freshly created empty builder.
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
 * description: 好友变更的消息推送
 */
@MessageTag(value = "Open:Fans:Friend:Change", flag = MessageTag.NONE)
class FansFriendChangeMessage : MessageContent {

    var userChangeMsg: Rc.UserFriendFansChange.Builder = Rc.UserFriendFansChange.newBuilder()

    constructor()

    constructor(source: Parcel) {
        val base64Str = ParcelUtils.readFromParcel(source)
        // The text must become bytes because parseFrom only accepts a ByteArray. Base64 characters
        // are ASCII, so nothing is lost in the conversion.
        parseFrom(base64Str.toByteArray())?.let {
            userChangeMsg = it
        }
    }

    constructor(data: ByteArray) {
        parseFrom(data)?.let {
            userChangeMsg = it
        }
    }

    fun parseFrom(data: ByteArray): Rc.UserFriendFansChange.Builder? {
        try {
            return Rc.UserFriendFansChange
                    .parseFrom(Base64.decodeBase64(data))
                    .toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            // Only protobuf format errors are caught here. The stack trace is printed and the
            // method falls through to return null.
            e.printStackTrace()
        }
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(
                dest,
                String(
                        Base64.encodeBase64(
                                userChangeMsg.build()
                                        .toByteArray()
                        )
                )
        )
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(
                userChangeMsg.build()
                        .toByteArray()
        )
    }

    /**
     * Zero means the parcel holds no file descriptors, only the Base64 string.
     */
    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FansFriendChangeMessage> =
                object : Parcelable.Creator<FansFriendChangeMessage> {
                    override fun createFromParcel(source: Parcel): FansFriendChangeMessage =
                            FansFriendChangeMessage(source)

                    override fun newArray(size: Int): Array<FansFriendChangeMessage?> =
                            arrayOfNulls(size)
                }
    }
}
