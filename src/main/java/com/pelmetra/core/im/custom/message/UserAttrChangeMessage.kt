/*
 * Wraps a protobuf UserAttrChangeMsg as an IM message tagged "Open:User:Attr:Change". Its flag is
 * 0, so the message is neither persisted nor counted as unread. The payload is Base64 text of the
 * protobuf bytes in both encode and the parcel, and parseFrom reverses that for the ByteArray and
 * Parcel constructors.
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
 **用户属性变化
 **
 ***********************************************************/

@MessageTag(value = "Open:User:Attr:Change",flag = 0)
class UserAttrChangeMessage() : MessageContent() {

    /**
     * Starts as an empty builder from init and is replaced only when parseFrom returns non-null.
     */
    var userChangeMsg : Rc.UserAttrChangeMsg.Builder

    init {
        userChangeMsg=Rc.UserAttrChangeMsg.newBuilder()
    }

    constructor(data: ByteArray) : this() {
        parseFrom(data)?.let { userChangeMsg=it }
    }

    constructor(source: Parcel) : this(){
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let { userChangeMsg=it }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest,Base64.encodeBase64(userChangeMsg.build().toByteArray()).toString(Charsets.UTF_8))
    }

    /**
     * Each call builds anew, so edits to the builder between calls change the output. For example,
     * 3 protobuf bytes encode to 4 Base64 bytes.
     */
    override fun encode(): ByteArray {
        return Base64.encodeBase64(userChangeMsg.build().toByteArray())
    }
    fun parseFrom(data: ByteArray): Rc.UserAttrChangeMsg.Builder? {
        try {
            return Rc.UserAttrChangeMsg.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAttrChangeMessage> = object : Parcelable.Creator<UserAttrChangeMessage> {
            override fun createFromParcel(source: Parcel): UserAttrChangeMessage = UserAttrChangeMessage(source)
            override fun newArray(size: Int): Array<UserAttrChangeMessage?> = arrayOfNulls(size)
        }
    }
}
