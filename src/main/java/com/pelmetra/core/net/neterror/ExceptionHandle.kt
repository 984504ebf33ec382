/*
 * Turns network failures and server replies into user-facing results. handleException maps a
 * thrown error to a new Throwable carrying a Chinese message, or null. handleResponseBody parses a
 * protobuf BaseResponse from the raw body and acts on its code: it toasts the server message for a
 * listed set of codes, or clears the stored login tokens on KK_TOKEN_INVALID. It then logs the
 * code, reports it to SoloLive's event handler and returns the code, message and bytes. The
 * helpers share SoloLive.instance's context and event handler and SLPreference's stored session.
 */
package com.pelmetra.core.net.neterror


import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.toast

import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import okhttp3.ResponseBody

import retrofit2.HttpException

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.common.Common

class ExceptionHandle {

    /**
     * Every member sits in the companion, so callers use these as static helpers with no instance.
     */
    companion object {
        //未登录
        private const val UNAUTHORIZED = 401
        //无权限
        private const val FORBIDDEN = 403
        //资源找不到
        private const val NOT_FOUND = 404
        //请求超时
        private const val REQUEST_TIMEOUT = 408
        //内部异常
        private const val INTERNAL_SERVER_ERROR = 500
        //网关错误
        private const val BAD_GATEWAY = 502
        //服务不可用
        private const val SERVICE_UNAVAILABLE = 503
        //网关超时
        private const val GATEWAY_TIMEOUT = 504

        /**
         * Checks the throwable's type in a fixed order and returns a fresh Throwable whose message
         * is meant for display. The original is not attached as the cause.
         */
        fun handleException(e: Throwable): Throwable? {
            var ex: Throwable?
            if (e is HttpException) {
                // HTTP codes not listed here, such as 400, match no branch and fall through to the
                // message checks below.
                when (e.code()) {
                    UNAUTHORIZED,
                    FORBIDDEN,
                    NOT_FOUND,
                    REQUEST_TIMEOUT,
                    GATEWAY_TIMEOUT,
                    INTERNAL_SERVER_ERROR,
                    SERVICE_UNAVAILABLE -> {
                        // A 404, for example, yields "errorCode:404。网络异常，请检查网络设置".
                        ex = Throwable("errorCode:" + e.code() + "。网络异常，请检查网络设置")
                        return ex
                    }
                    // Only 502 gets the server-error text instead of the network-settings one.
                    BAD_GATEWAY -> {
                        ex = Throwable("errorCode:" + e.code() + "。服务器异常")
                        return ex
                    }
                }
            } else if (e is ConnectException) {
                // ConnectException is itself an IOException, so it must be tested before the broad
                // IOException branch to keep its own message.
                ex = Throwable("Connect异常，请检查网络设置")
                return ex
            } else if (e is SocketTimeoutException) {
                ex = Throwable("网络超时，请检查网络设置")
                return ex
            } else if (e is UnknownHostException) {
                ex = Throwable("UnknownHost异常，请检查网络设置")
                return ex
            } else if (e is IOException) {
                // Catches any IOException not matched above, including other socket and stream
                // failures.
                ex = Throwable("IO异常，请检查网络设置")
                return ex
            } else if (e is SocketException) {
                ex = Throwable("Socket异常，请检查网络设置")
                return ex
            }
            // Any other throwable whose message mentions "Exception" is shown as a generic unknown
            // network error. For example, "java.lang.IllegalStateException: x" becomes
            // "未知网络异常，请检查网络设置".
            if (!e.message.isNullOrEmpty() && e.message!!.contains("Exception")) {
                ex = Throwable("未知网络异常，请检查网络设置")
                return ex
            }
            if (e.message != null) {
                // Otherwise the original message is passed through unchanged.
                ex = Throwable(e.message)
                return ex
            }
            // Null is returned only when no branch matched and the throwable has no message.
            return null
        }

        fun handleResponseBody(responseBody: ResponseBody): KKResponseEntity {
            // The body is read into bytes before the try, so both the success and the failure
            // result can return the same raw bytes.
            val bytes = responseBody.bytes()
            return try {
                // Malformed bytes make parseFrom throw, which the outer catch turns into an
                // ERR_NORMAL result.
                val response = Common.BaseResponse.parseFrom(bytes)
                // Listed codes show the server's message to the user. KK_TOKEN_INVALID wipes the
                // local session. All other codes take no local action here but are still logged
                // and reported below.
                when (response.code) {
                    //手机号码格式错误
                    CodeOuterClass.Code.ErrorCode.PHONE_FORMAT_ERR,
                    //账号被限制登录
                    CodeOuterClass.Code.ErrorCode.USER_FORBID,
                    //未登录
                    CodeOuterClass.Code.ErrorCode.ERR_USER_LOGIN_STATUS,
                    CodeOuterClass.Code.ErrorCode.GIFT_GIVE_NOT_ROLE_MSG,// 需要开通主播才能发送
                    CodeOuterClass.Code.ErrorCode.REPORT_ID_NOT_EXISTS,
                    CodeOuterClass.Code.ErrorCode.UPLOAD_FILE_TYPE_NOT_EXISTS,
                    CodeOuterClass.Code.ErrorCode.UPLOAD_FILE_SIZE_MAX,
                    CodeOuterClass.Code.ErrorCode.UPLOAD_FILE_FORMAT_NOT_ALLOW,
                    CodeOuterClass.Code.ErrorCode.UPLOAD_FILE_FAIL,
                    CodeOuterClass.Code.ErrorCode.UPLOAD_FILE_NOT_EXISTS,
                    CodeOuterClass.Code.ErrorCode.ROOM_NOT_EXIST,
                    CodeOuterClass.Code.ErrorCode.ROOM_UPDATE_INFO_ERROR,
                    CodeOuterClass.Code.ErrorCode.MIC_ANCHOR_NOT_TURE,
                    CodeOuterClass.Code.ErrorCode.ROOM_USER_OPERATION_FORBIDDEN,
                    CodeOuterClass.Code.ErrorCode.FRIEND_FOLLOW_ERR_MSG,
                    CodeOuterClass.Code.ErrorCode.USER_IS_IN_CON_MIC,
                    CodeOuterClass.Code.ErrorCode.CURR_ANCHOR_IS_BUSY,
                    CodeOuterClass.Code.ErrorCode.ROOM_ALL_NOT_OPEN,
                    CodeOuterClass.Code.ErrorCode.CURR_ROOM_IS_PK,
                    CodeOuterClass.Code.ErrorCode.CURR_ROOM_IS_PK_MIC,
                    CodeOuterClass.Code.ErrorCode.FANS_JOIN_ERR_MSG,
                    CodeOuterClass.Code.ErrorCode.PK_USER_IS_CON_MIC,
                    CodeOuterClass.Code.ErrorCode.PK_USER_IS_PKING,
                    CodeOuterClass.Code.ErrorCode.PK_CON_MIC_NOT_MATCH,
                    CodeOuterClass.Code.ErrorCode.USER_IS_ALREADY_APPLY,
                    CodeOuterClass.Code.ErrorCode.CURR_ROOM_IS_PK_OR_MIC,
                    CodeOuterClass.Code.ErrorCode.CURR_USER_IS_PKING,
                    CodeOuterClass.Code.ErrorCode.DRESS_IS_FOREVER,
                    CodeOuterClass.Code.ErrorCode.ROOM_NOT_OPEN_ATLAS,
                    CodeOuterClass.Code.ErrorCode.ROOM_NOT_OPEN_CURR,
                    CodeOuterClass.Code.ErrorCode.ROOM_MSG_CREATE_ERROR,
                    CodeOuterClass.Code.ErrorCode.MIC_ACTION_ERROR,
                    CodeOuterClass.Code.ErrorCode.USER_ALREADY_JOIN_FAMILY,
                    CodeOuterClass.Code.ErrorCode.GET_RED_PACKAGE_TIME_LIMIT,
                    CodeOuterClass.Code.ErrorCode.GET_RED_PACKAGE_LIMIT,
                    CodeOuterClass.Code.ErrorCode.SEND_FU_PACKAGE_LIMIT,
                    CodeOuterClass.Code.ErrorCode.RECEIVE_FU_PACKAGE_LIMIT,
                    CodeOuterClass.Code.ErrorCode.ROOM_FU_PACKAGE_LIMIT,
                    CodeOuterClass.Code.ErrorCode.FAMILY_NUM_IS_LIMIT,
                    CodeOuterClass.Code.ErrorCode.USER_LEVEL_IS_TOO_LOW,
                    CodeOuterClass.Code.ErrorCode.SKILL_PROP_NUM_NOT_ENOUGH,
                    CodeOuterClass.Code.ErrorCode.USER_SKILL_IS_NOT_OPEN,
                    CodeOuterClass.Code.ErrorCode.ROOM_USER_STAUS_KICK,
                    CodeOuterClass.Code.ErrorCode.USER_NOT_IN_ROOM,
                    CodeOuterClass.Code.ErrorCode.PUSH_TOP_MSG_ERROR,
                    CodeOuterClass.Code.ErrorCode.COLLECTION_ROOM_ERROR -> {
                        // 直接提示服务端返回的错误信息
                        val slContext = SoloLive.instance.sLContext
                        // With no context available, the message is dropped without a toast.
                        if (slContext != null) {
                            toast(slContext, response.msg)
                        }
                    }
                    //kktoken 失效
                    CodeOuterClass.Code.ErrorCode.KK_TOKEN_INVALID -> {
                        // The kk token, user ID and RC token are reset together, so no stale
                        // credential stays in preferences.
                        SLPreference.savekkToken("")
                        SLPreference.saveUserID(0)
                        SLPreference.saveRCToken("")
                    }
                    else -> {
                    }
                }
                try {
                    // If logging throws, the catch toasts the server message instead. For a listed
                    // code, the user may then see the same message twice.
                    SLLogger.kklog(response.code.number.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    response.msg?.let { msg ->
                        val slContext = SoloLive.instance.sLContext
                        if (slContext != null) {
                            toast(slContext, msg)
                        }
                    }
                }
                // Runs for every parsed response whatever its code, but only when an event handler
                // is set.
                SoloLive.instance.soloEventHandler?.handleNetException(response.code)
                // The raw bytes are returned so callers can parse them again into their own
                // message type.
                KKResponseEntity(response.code, response.msg, bytes)
            } catch (e: Exception) {
                e.printStackTrace()
                // A parse failure is reported as ERR_NORMAL with an empty message.
                SoloLive.instance.soloEventHandler?.handleNetException(CodeOuterClass.Code.ErrorCode.ERR_NORMAL)
                KKResponseEntity(CodeOuterClass.Code.ErrorCode.ERR_NORMAL, "", bytes)
            }
        }

        /**
         * Shows a message only when it is not empty or blank and a context exists. Any exception
         * while toasting is printed and swallowed, so callers never see it.
         */
        fun toast(errorMsg: String) {
            try {
                if (errorMsg.isNotEmptyOrBlank()) {
                    val slContext = SoloLive.instance.sLContext
                    if (slContext != null) {
                        toast(slContext, errorMsg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
