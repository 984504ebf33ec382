/*
 * Wraps an Rc.WinningAll protobuf as a RongCloud custom message. Its tag uses MessageTag.NONE, so
 * the IM library neither stores the message nor counts it as unread. The payload round-trips as
 * Base64 of the protobuf bytes, out through encode and writeToParcel and back through parseFrom in
 * the byte-array and Parcel constructors.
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

@MessageTag(value = "Open:Room:diamondWinning:AllRoom", flag = MessageTag.NONE)
class RoomDiamondWinningMessage : MessageContent {

    lateinit var winningAll: Rc.WinningAll.Builder

    constructor() {
        winningAll = Rc.WinningAll.newBuilder()
    }

    constructor(data: ByteArray) {
        winningAll = Rc.WinningAll.newBuilder()

        // Keeps the empty builder created on the line above when parseFrom returns null.
        parseFrom(data)?.let { winningAll = it }
    }

    fun parseFrom(data: ByteArray): Rc.WinningAll.Builder? {
        var start: Rc.WinningAll.Builder? = null
        try {
            val proto = Rc.WinningAll.parseFrom(Base64.decodeBase64(data))
            start = proto.toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return start
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(winningAll.build().toByteArray())
    }

    constructor(source: Parcel) {
        winningAll = Rc.WinningAll.newBuilder()

        val value: String = ParcelUtils.readFromParcel(source)
        // Reads the string written by writeToParcel; because that Base64 is ASCII, it converts
        // back to the same bytes.
        parseFrom(value.toByteArray())?.let { winningAll = it }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(winningAll.build().toByteArray())))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomDiamondWinningMessage> = object : Parcelable.Creator<RoomDiamondWinningMessage> {
            // Parcel rebuilds go through the Parcel constructor, so a bad string yields an empty
            // WinningAll builder rather than a failure.
            override fun createFromParcel(source: Parcel): RoomDiamondWinningMessage = RoomDiamondWinningMessage(source)
            override fun newArray(size: Int): Array<RoomDiamondWinningMessage?> = arrayOfNulls(size)
        }
    }

}
