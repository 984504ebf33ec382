/*
 * Wraps a protobuf SetRole builder as an IM message tagged "Open:Room:SetRole" that is counted and
 * persisted. The wire form from encode and the parcel form carry the same payload, which is the
 * built protobuf bytes turned into Base64 text. Every constructor starts from an empty builder and
 * swaps in the parsed one only when decoding succeeds.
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
 **房间角色相关消息
 **
 ***********************************************************/
@MessageTag(value = "Open:Room:SetRole",flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class SetRoleMessage (): MessageContent() {
    /**
     * Mutable, and read on every encode or parcel write, so changes made after construction go out
     * with the next send.
     */
    var setRoleMsg :Rc.SetRole.Builder
    init {
        setRoleMsg= Rc.SetRole.newBuilder()
    }

    constructor(data: ByteArray) : this() {
        parseFrom(data)?.let { setRoleMsg=it }
    }

    constructor(source: Parcel) : this(){
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let { setRoleMsg=it }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest,Base64.encodeBase64(setRoleMsg.build().toByteArray()).toString(Charsets.UTF_8))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(setRoleMsg.build().toByteArray())
    }

    /**
     * Returns null rather than a partial builder when the Base64-decoded bytes are not a valid
     * protobuf.
     */
    fun parseFrom(data: ByteArray): Rc.SetRole.Builder? {
        try {
            return Rc.SetRole.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetRoleMessage> = object : Parcelable.Creator<SetRoleMessage> {
            override fun createFromParcel(source: Parcel): SetRoleMessage = SetRoleMessage(source)
            override fun newArray(size: Int): Array<SetRoleMessage?> = arrayOfNulls(size)
        }
    }
}
