/*
 * Packages a protobuf UserAccountForbid as an IM message tagged "User:Account:Forbid" that is
 * counted and persisted. Incoming bytes are Base64-decoded, parsed and turned back into the
 * builder held in userAccountForbidMsg. Outgoing bytes come from building that builder and
 * Base64-encoding the result. Parcel round trips reuse the same text form, so a parceled copy
 * decodes exactly like a received one.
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
 **用户账号禁用消息
 **
 ***********************************************************/
@MessageTag(value = "User:Account:Forbid",flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class UserAccountForbidMessage ():MessageContent() {
    var userAccountForbidMsg :Rc.UserAccountForbid.Builder

    init {
        userAccountForbidMsg=Rc.UserAccountForbid.newBuilder()
    }

    constructor(data: ByteArray) : this() {
        parseFrom(data)?.let { userAccountForbidMsg=it }
    }

    constructor(source: Parcel) : this(){
        parseFrom(ParcelUtils.readFromParcel(source).toByteArray())?.let { userAccountForbidMsg=it }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest,Base64.encodeBase64(userAccountForbidMsg.build().toByteArray()).toString(Charsets.UTF_8))
    }

    /**
     * Returns ASCII Base64 bytes rather than raw protobuf, which is the form the ByteArray
     * constructor expects back.
     */
    override fun encode(): ByteArray {
        return Base64.encodeBase64(userAccountForbidMsg.build().toByteArray())
    }

    fun parseFrom(data: ByteArray): Rc.UserAccountForbid.Builder? {
        try {
            return Rc.UserAccountForbid.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAccountForbidMessage> = object : Parcelable.Creator<UserAccountForbidMessage> {
            override fun createFromParcel(source: Parcel): UserAccountForbidMessage = UserAccountForbidMessage(source)
            override fun newArray(size: Int): Array<UserAccountForbidMessage?> = arrayOfNulls(size)
        }
    }

}
