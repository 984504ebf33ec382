/*
 * Represents a room-info change as an IM message tagged "Open:Room:UpdateRoomInfo" that is counted
 * and persisted, with a protobuf UpdateRoomInfo as its body. The builder field is the only state.
 * encode and writeToParcel build it and Base64-encode the result, while the ByteArray and Parcel
 * constructors Base64-decode and parse into it.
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

/***********************************************************
 **
 **房间属性变化
 **
 ***********************************************************/
@MessageTag(value = "Open:Room:UpdateRoomInfo",flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class UpdateRoomInfoMessage ():MessageContent() {
    var roomInfoMsg :Rc.UpdateRoomInfo.Builder
    init {
        roomInfoMsg= Rc.UpdateRoomInfo.newBuilder()
    }

    constructor(data: ByteArray) : this() {
        parseFrom(data)?.let { roomInfoMsg=it }
    }

    /**
     * The parcel holds the Base64 text, so its UTF-8 bytes are fed back through the same decoding
     * as network data.
     */
    constructor(source: Parcel) : this(){
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let { roomInfoMsg=it }
    }
    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest,Base64.encodeBase64(roomInfoMsg.build().toByteArray()).toString(Charsets.UTF_8))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(roomInfoMsg.build().toByteArray())
    }

    /**
     * Only protobuf parse errors are caught and logged, and the caller then keeps its current
     * builder.
     */
    fun parseFrom(data: ByteArray): Rc.UpdateRoomInfo.Builder? {
        try {
            return Rc.UpdateRoomInfo.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateRoomInfoMessage> = object : Parcelable.Creator<UpdateRoomInfoMessage> {
            override fun createFromParcel(source: Parcel): UpdateRoomInfoMessage = UpdateRoomInfoMessage(source)
            override fun newArray(size: Int): Array<UpdateRoomInfoMessage?> = arrayOfNulls(size)
        }
    }
}
