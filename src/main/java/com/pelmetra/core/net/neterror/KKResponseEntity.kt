/*
 * Carries an error code, its message and raw response bytes, with equality and hashing that treat
 * the byte array by its contents.
 */
package com.pelmetra.core.net.neterror

import xuwu.solo.common.CodeOuterClass

data class KKResponseEntity(var errorCode: CodeOuterClass.Code.ErrorCode, var errorMsg: String, var responseBody: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KKResponseEntity

        if (errorCode != other.errorCode) return false
        if (errorMsg != other.errorMsg) return false
        // Default data-class equality compares arrays by identity; contentEquals makes separate
        // arrays with equal bytes match.
        if (!responseBody.contentEquals(other.responseBody)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorCode.hashCode()
        result = 31 * result + errorMsg.hashCode()
        result = 31 * result + responseBody.contentHashCode()
        return result
    }
}
