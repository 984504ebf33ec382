/*
 * Wraps a kick-user room notification, an ActionKick protobuf, for transport as RongCloud message
 * content. encode and writeToParcel both emit the Base64 text of the built protobuf. The Parcel
 * and ByteArray constructors reverse that through parseFrom and keep the empty default builder
 * when parsing fails.
 */
package com.pelmetra.core.im.custom.message

import android.os.Parcel
import android.os.Parcelable

import com.google.protobuf.InvalidProtocolBufferException

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

import org.apache.commons.codec.binary.Base64

import xuwu.solo.im.Rc.ActionKick

/**
 * 踢用户
 */
@MessageTag(value = "Open:Room:ActionKick", flag = MessageTag.ISCOUNTED)
class ActionKickMessage : MessageContent {

    var actionKickMsg: ActionKick.Builder = ActionKick.newBuilder()

    constructor() : super()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, String(Base64.encodeBase64(actionKickMsg.build().toByteArray())))
    }

    override fun encode(): ByteArray {
        return Base64.encodeBase64(actionKickMsg.build().toByteArray())
    }

    /**
     * The Parcel holds only the single string written in writeToParcel, so reading and writing
     * must stay symmetric.
     */
    constructor(source: Parcel) {
        val s = ParcelUtils.readFromParcel(source)
        parseFrom(s.toByteArray())?.let {
            actionKickMsg = it
        }
    }

    constructor(data: ByteArray) {
        parseFrom(data)?.let {
            actionKickMsg = it
        }

    }

    /**
     * On InvalidProtocolBufferException the stack trace is printed and null is returned, which
     * both constructors treat as keeping the current builder.
     */
    fun parseFrom(data: ByteArray): ActionKick.Builder? {
        var builder: ActionKick.Builder? = null
        try {
            builder = ActionKick.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return builder
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionKickMessage> =
            object : Parcelable.Creator<ActionKickMessage> {
                override fun createFromParcel(source: Parcel): ActionKickMessage {
                    return ActionKickMessage(source)
                }


                override fun newArray(size: Int): Array<ActionKickMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
