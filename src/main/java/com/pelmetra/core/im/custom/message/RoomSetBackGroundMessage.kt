/*
 * Packages a room background-switch protobuf message as RongCloud content flagged as counted and
 * persisted. Its text form is the commons-codec Base64 of the protobuf bytes of setBackGroundMsg.
 * encode() returns that text as bytes for sending, writeToParcel stores it as a String, and both
 * decoding constructors hand it to parseFrom to get a builder back.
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
 * 房间切换背景消息
 */

@MessageTag(value = "Open:Room:SetBackGround", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class RoomSetBackGroundMessage : MessageContent {

    /**
     * Replaced only when parseFrom succeeds. After a failed parse it still holds this empty
     * builder, so readers see default values.
     */
    var setBackGroundMsg: Rc.RoomSetBackGround.Builder = Rc.RoomSetBackGround.newBuilder()

    constructor()

    constructor(source: Parcel) {
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let {
            this.setBackGroundMsg = it
        }
    }

    constructor(data: ByteArray) {
        parseFrom(data)?.let {
            this.setBackGroundMsg = it
        }
    }

    /**
     * Returns null only for InvalidProtocolBufferException, after printing the stack trace. Any
     * other exception reaches the caller.
     */
    fun parseFrom(data: ByteArray): Rc.RoomSetBackGround.Builder? {
        return try {
            Rc.RoomSetBackGround.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Writes text rather than raw bytes, so the Parcel constructor can read it back with
     * ParcelUtils and reuse the same Base64 path.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(this.setBackGroundMsg.build().toByteArray())))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(this.setBackGroundMsg.build().toByteArray())
    }

    /**
     * Returns 0 because the parcel holds only a string and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomSetBackGroundMessage> = object : Parcelable.Creator<RoomSetBackGroundMessage> {

            override fun createFromParcel(source: Parcel): RoomSetBackGroundMessage {
                return RoomSetBackGroundMessage(source)
            }

            override fun newArray(size: Int): Array<RoomSetBackGroundMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
