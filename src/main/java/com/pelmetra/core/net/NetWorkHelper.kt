package com.pelmetra.core.net

import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.util.md5encode
import com.pelmetra.core.util.userAgentFormat
import java.security.MessageDigest

object NetWorkHelper {

    /**
     * Headers sent with every protobuf request: the signed-in user's token and id, the SDK app id,
     * the platform and the user agent. sign is the md5 of app key, timestamp, the body's md5 and
     * app secret, so the server can check the body was not altered.
     */
    @JvmStatic
    fun genRequestHeader(byteArray: ByteArray): Map<String, String> {
        val timestamp = System.currentTimeMillis().toString()
        val bodyMd5 = MessageDigest.getInstance("MD5").digest(byteArray).joinToString("") { "%02x".format(it) }
        return hashMapOf(
            "token" to SLPreference.fetchKKToken(),
            "userId" to SLPreference.fetchUserID().toString(),
            "appId" to SLPreference.fetchKKSDKAppID(),
            "platformId" to SLConstant.platformID.toString(),
            "User-Agent" to SLConstant.getUserAgent().userAgentFormat,
            "appInfo" to SLConstant.getAppInfo().userAgentFormat,
            "appKey" to SLConstant.requestAppKey,
            "timestamp" to timestamp,
            "sign" to (SLConstant.requestAppKey + timestamp + bodyMd5 + SLConstant.requestAppSecret).md5encode
        )
    }
}
