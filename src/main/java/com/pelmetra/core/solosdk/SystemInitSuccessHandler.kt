/*
 * Parses the system-init response, caches its data in SLConstant and logs a Chinese-language
 * success line with the version id and description.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.util.SLLogger
import java.io.InputStream
import xuwu.solo.system.System.SystemInitResponse

internal object SystemInitSuccessHandler : Function1<InputStream, Unit> {
    override operator fun invoke(input: InputStream) {
        val response = SystemInitResponse.parseFrom(input)
        // Cached before logging, so the data is available to other code as soon as parsing
        // succeeds.
        SLConstant.systemInitResponseData = response.data
        SLLogger.kklog(
            "欢迎使用KKLive SDK. " + "SDK初始化成功， " + "版本号：" +
                    response.data.version.versionId + " 版本描述：" +
                    response.data.version.describe
        )
    }
}
