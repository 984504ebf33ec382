/*
 * Wraps a family world-call payload as custom IM content tagged "Open:World:Msg:Skill", keeping it
 * in a protobuf builder. Every way out, `encode` and `writeToParcel`, emits Base64 of the built
 * message. Every way in, the `ByteArray` and `Parcel` constructors, goes through `parseFrom`. The
 * lateinit builder is set only inside the constructors, and each constructor presets an empty
 * builder before parsing.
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

@MessageTag(value = "Open:World:Msg:Skill", flag =  MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class WorldSkillMessage : MessageContent {
    lateinit var worldCallMsg: Rc.FamilyWorldCall.Builder

    constructor() {
        worldCallMsg = Rc.FamilyWorldCall.newBuilder()
    }

    constructor(source: Parcel) {
        worldCallMsg = Rc.FamilyWorldCall.newBuilder()
        val str = ParcelUtils.readFromParcel(source)
        // A string that does not parse replaces the preset builder with a fresh empty one, so the
        // content can still be encoded.
        worldCallMsg = parseFrom(str.toByteArray()) ?: Rc.FamilyWorldCall.newBuilder()
    }

    constructor(data: ByteArray) {
        worldCallMsg = Rc.FamilyWorldCall.newBuilder()
        worldCallMsg = parseFrom(data) ?: Rc.FamilyWorldCall.newBuilder()
    }


    fun parseFrom(data: ByteArray): Rc.FamilyWorldCall.Builder? {
        try {
            return Rc.FamilyWorldCall.parseFrom(Base64.decodeBase64(data)).toBuilder()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        return null
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val base64Encoded = Base64.encodeBase64(worldCallMsg.build().toByteArray())
        ParcelUtils.writeToParcel(dest, String(base64Encoded, Charsets.UTF_8))
    }

    override fun encode(): ByteArray {
        // The returned bytes are what the `ByteArray` constructor expects, so calling `encode` and
        // then that constructor rebuilds the same call data.
        return Base64.encodeBase64(worldCallMsg.build().toByteArray())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WorldSkillMessage> =
            object : Parcelable.Creator<WorldSkillMessage> {
                override fun createFromParcel(source: Parcel): WorldSkillMessage {
                    return WorldSkillMessage(source)
                }

                override fun newArray(size: Int): Array<WorldSkillMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
