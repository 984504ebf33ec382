/*
 * Turns a status-change event into a RongCloud message whose payload is an
 * Rc.UserLiaoShangStatusChange protobuf builder. encode and writeToParcel both emit the Base64
 * text of the built bytes. The data and Parcel constructors feed that text back through parseFrom.
 * A payload that fails to parse is logged, and the field keeps a fresh empty builder, so callers
 * must treat default field values as possibly meaning no data.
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

@MessageTag(value = "User:LiaoShang:Status:Change", flag = 0)
class UserHealingStateChangeMessage : MessageContent {



     /**
      * The data and Parcel constructors replace this field with the parsed builder. Callers can
      * also change it in place, since the message is only built when encode or writeToParcel runs.
      */
     var userHealingStateChangeMsg: Rc.UserLiaoShangStatusChange.Builder = Rc.UserLiaoShangStatusChange.newBuilder()


    constructor()

    override fun encode(): ByteArray {
        return Base64.encodeBase64(userHealingStateChangeMsg.build().toByteArray())
    }


    constructor(data: ByteArray?) {
        parseFrom(data)?.let { userHealingStateChangeMsg = it }
    }

    fun parseFrom(data: ByteArray?): Rc.UserLiaoShangStatusChange.Builder? {
        return try {
            Rc.UserLiaoShangStatusChange.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            null
        }
    }

    constructor(source: Parcel) {
        val str = ParcelUtils.readFromParcel(source)
        // The stored string is Base64, which is plain ASCII, so converting it with Kotlin's
        // default UTF-8 charset gives back exactly the bytes encode produced.
        parseFrom(str.toByteArray())?.let {
            userHealingStateChangeMsg = it
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(
            dest,
            String(Base64.encodeBase64(userHealingStateChangeMsg.build().toByteArray()))
        )
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserHealingStateChangeMessage> = object : Parcelable.Creator<UserHealingStateChangeMessage> {

            override fun createFromParcel(source: Parcel): UserHealingStateChangeMessage {
                return UserHealingStateChangeMessage(source)
            }

            override fun newArray(size: Int): Array<UserHealingStateChangeMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
