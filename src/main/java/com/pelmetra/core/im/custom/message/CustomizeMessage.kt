/*
 * Base for IM message types whose encode() returns the raw bytes that subclasses store in
 * mContent, or null if never set.
 */
package com.pelmetra.core.im.custom.message

import io.rong.imlib.model.MessageContent

abstract class CustomizeMessage : MessageContent() {
    protected var mContent: ByteArray? = null
    override fun encode(): ByteArray? {
        return try {
             mContent
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }



}
