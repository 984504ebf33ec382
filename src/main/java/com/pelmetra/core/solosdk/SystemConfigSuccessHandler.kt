/*
 * Parses the system-config response, logs it as JSON, then persists the fans-help URL and caches
 * the whole config data in SLConstant.
 */
package com.pelmetra.core.solosdk

import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import java.io.InputStream
import xuwu.solo.system.System.SystemConfigResponse

internal object SystemConfigSuccessHandler : Function1<InputStream, Unit> {
    override operator fun invoke(input: InputStream) {
        val response = SystemConfigResponse.parseFrom(input)

        response.data.let {
            SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(it).toString())
            SLPreference.saveFansHelpUrl(it.fansHelpUrl)
            // sysConfigData is replaced on each successful response, so readers see the latest
            // config.
            SLConstant.sysConfigData = it
        }
    }
}
