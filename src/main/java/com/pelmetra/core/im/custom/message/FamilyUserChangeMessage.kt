/*
 * Holds an Rc.UserFamilyChangeMsg protobuf as message content, carried as Base64 text. Data
 * arrives through the Parcel or byte-array constructor, and both call parseFrom to Base64-decode
 * it, parse it and convert it to a builder stored in userChangeMsg. encode and writeToParcel go
 * the other way from the current builder, and CREATOR lets Android rebuild an instance from a
 * Parcel through the Parcel constructor.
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
 * Open:User:Family:Change
 * 用户家族实时更新
 */
@MessageTag(flag = 0, value = "Open:User:Family:Change")
class FamilyUserChangeMessage : MessageContent {

    constructor() : super()

    /**
     * Decodes the string that writeToParcel stored; if parsing fails, userChangeMsg stays a fresh
     * empty builder.
     */
    constructor(source: Parcel) : super() {
        ParcelUtils.readFromParcel(source).also { s: String ->
            parseFrom(s.toByteArray()).also {
                if (it != null) userChangeMsg = it
            }
        }
    }

    constructor(data: ByteArray) : super() {
        parseFrom(data).also {
            if (it != null) userChangeMsg = it
        }
    }

    var userChangeMsg: Rc.UserFamilyChangeMsg.Builder = Rc.UserFamilyChangeMsg.newBuilder()

    override fun encode(): ByteArray {
        return Base64.encodeBase64(userChangeMsg.build().toByteArray())
    }

    fun parseFrom(data: ByteArray): Rc.UserFamilyChangeMsg.Builder? {
        return try {
            Rc.UserFamilyChangeMsg.parseFrom(
                Base64.decodeBase64(data)
            ).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            // Only InvalidProtocolBufferException is caught here, and the null result tells the
            // constructors to keep the default builder.
            e.printStackTrace()
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(
            dest,
            String(Base64.encodeBase64(userChangeMsg.build().toByteArray()))
        )
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyUserChangeMessage> =
            object : Parcelable.Creator<FamilyUserChangeMessage> {
                override fun createFromParcel(source: Parcel): FamilyUserChangeMessage {
                    return FamilyUserChangeMessage(source)
                }

                override fun newArray(size: Int): Array<FamilyUserChangeMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
