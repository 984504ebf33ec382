/*
 * Carries a user level change as a protobuf builder and converts it to and from Base64 text for
 * the IM library. Raw message bytes and Parcel contents both pass through parseFrom. Outgoing data
 * comes from encode or writeToParcel, which build the current builder and Base64-encode it, so a
 * parcelled message reads back through the same decoder.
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
 * 用户等级变更消息
 */
@MessageTag(value = "Open:User:Level:Change", flag = 3)
class UserLevelChangeMessage : MessageContent {

    /**
     * Starts as an empty builder so the message stays usable when parsing fails; the constructors
     * replace it only after a successful parse.
     */
    var userLevelChange: Rc.UserLevelChangeMsg.Builder = Rc.UserLevelChangeMsg.newBuilder()


    constructor() {}

    constructor(data: ByteArray) {
        val obj = parseFrom(data)
        if (obj != null) {
            userLevelChange = obj
        }
    }

    /**
     * Decodes the Base64 bytes first, then parses the protobuf; an invalid protobuf yields null
     * instead of an exception.
     */
    fun parseFrom(data: ByteArray): Rc.UserLevelChangeMsg.Builder? {
        val objectMsg: Rc.UserLevelChangeMsg.Builder?
        try {
            objectMsg =
                Rc.UserLevelChangeMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            return null
        }

        return objectMsg
    }

    /**
     * Reads the Base64 string that writeToParcel stored and hands its bytes to the shared decoder.
     */
    constructor(source: Parcel) {
        val content = ParcelUtils.readFromParcel(source)
        val obj = parseFrom(content.toByteArray())
        if (obj != null) {
            userLevelChange = obj
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val content = Base64.encodeBase64(userLevelChange.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(content))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(userLevelChange.build().toByteArray())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserLevelChangeMessage> =
            object : Parcelable.Creator<UserLevelChangeMessage> {
                override fun createFromParcel(source: Parcel): UserLevelChangeMessage {
                    return UserLevelChangeMessage(source)
                }

                override fun newArray(size: Int): Array<UserLevelChangeMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
