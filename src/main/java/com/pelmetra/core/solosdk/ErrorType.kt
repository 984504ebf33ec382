package com.pelmetra.core.solosdk

/**
 * SDK-side codes handed to ISoloEventHandler.errorCallback. They lie in the 410001 range named
 * there for the p2p login, so they never meet the small IM codes that share the callback.
 */
enum class ErrorType(val code: Int) {
    //未登录
    NOTLOGIN(410001)
}
