/*
 * Carries a protobuf SysTextMsg inside an IM message tagged "Open:User:Sys:Text:Msg" that is
 * counted and persisted. Sending goes through encode, which Base64-encodes the built protobuf, and
 * receiving goes through the ByteArray constructor, which reverses that. Parceling stores the same
 * Base64 as a string, so both directions share parseFrom.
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
 **系统文本消息
 **
 ***********************************************************/
@MessageTag(value = "Open:User:Sys:Text:Msg",flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class SystemTextMessage():MessageContent() {
    var systemTextMsg :Rc.SysTextMsg.Builder

    init {
        systemTextMsg= Rc.SysTextMsg.newBuilder()
    }

    /**
     * The init block has already set an empty builder, so a failed parse leaves an empty message
     * rather than an uninitialised field.
     */
    constructor(data: ByteArray) : this() {
        parseFrom(data)?.let { systemTextMsg=it }
    }

    constructor(source: Parcel) : this(){
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let { systemTextMsg=it }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds a fresh snapshot of the builder each time. For example, a 6-byte protobuf becomes 8
     * Base64 characters in the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest,Base64.encodeBase64(systemTextMsg.build().toByteArray()).toString(Charsets.UTF_8))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(systemTextMsg.build().toByteArray())
    }

    fun parseFrom(data: ByteArray): Rc.SysTextMsg.Builder? {
        try {
            return Rc.SysTextMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemTextMessage> = object : Parcelable.Creator<SystemTextMessage> {
            override fun createFromParcel(source: Parcel): SystemTextMessage = SystemTextMessage(source)
            override fun newArray(size: Int): Array<SystemTextMessage?> = arrayOfNulls(size)
        }
    }
}
