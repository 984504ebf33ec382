/*
 * Sends protobuf request bytes through a Retrofit service's doRequest as an
 * application/octet-stream body, then gives the caller either an InputStream of the response or an
 * error code, message and byte payload. Each public request method runs its checks on the calling
 * thread and then goes through requestRunOnIo. requestRunOnIo runs the call on the IO dispatcher
 * inside tryCatch and delivers the result on the main dispatcher. tryCatch turns any thrown
 * exception into an ExceptionEntity that carries a message, so transport failures reach callers
 * through errorCallback rather than as exceptions. Responses for cacheable ApiUrl values are
 * written to CacheManager and read back from it.
 */
package com.pelmetra.core.net

import android.util.Log
import com.google.protobuf.Message
import com.googlecode.protobuf.format.JsonFormat
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.net.cache.CacheManager
import com.pelmetra.core.net.neterror.ExceptionEntity
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.ErrorType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.FileUtil
import com.pelmetra.core.util.NetWorkUtil
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.toast
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import xuwu.solo.common.CodeOuterClass
import xuwu.solo.gift.Counter

class NetWorkManager private constructor() : CoroutineScope {

    companion object {
        /**
         * The getter is renamed so Java sees instance(), and getInstance() gives Java a static
         * accessor as well. The lazy block is synchronized, so concurrent first accesses build a
         * single NetWorkManager.
         */
        @get:JvmName("instance")
        val instance: NetWorkManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { NetWorkManager() }
        @JvmStatic fun getInstance() = instance
    }

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main.immediate

    fun cancel() {
        coroutineContext.cancel()
    }

    fun sentRequest(apiUrl: ApiUrl, byteArray: ByteArray, success: (InputStream) -> Unit, error: (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit) {

        //判断网络连接状态
        SoloLive.instance.SLContext?.let {
            // The connectivity check runs only when SoloLive has a context; with a null SLContext
            // the request goes ahead unchecked. With no network, the caller gets ERR_CURL_REQUEST
            // and its own request bytes as the payload.
            if (!NetWorkUtil.isConnected(it)) {
                toast(it, it.getString(R.string.check_network))
                error.invoke(CodeOuterClass.Code.ErrorCode.ERR_CURL_REQUEST, it.getString(R.string.check_network), byteArray)
                return
            }
        }

        //没有登录的情况下不用进行网络请求
        val fetchKKToken = SLPreference.fetchKKToken()
        // A request that needs the token is dropped when no token is stored. The event handler
        // gets NOTLOGIN, and neither success nor error is called.
        if (fetchKKToken.isNullOrEmptyOrBlank() && apiUrl.isNeedKKToken) {
            SoloLive.instance.soloEventHandler?.errorCallback(ErrorType.NOTLOGIN.code)
            return
        }

        //判断是否读取了本地缓存数据
        if (apiUrl.isCacheData && apiUrl.isEffective) {
            // Both isCacheData and isEffective must hold to skip the network; the cached stream
            // goes straight to success and no request is made.
            CacheManager.instance.fetchResponse(apiUrl) {
                success.invoke(it)
            }
        } else {
            // On transport failure, error gets ERR_CURL_REQUEST, the sl_net_error text (or an
            // empty string when there is no context) and the request bytes, not a response body.
            requestRunOnIo({
                RetrofitClient.getService()
                    .doRequest(NetWorkHelper.genRequestHeader(byteArray), apiUrl.url,
                        RequestBody.create(MediaType.parse("application/octet-stream"), byteArray))
            }, {
                ExceptionHandle.handleResponseBody(it).apply {
                    if (errorCode == CodeOuterClass.Code.ErrorCode.SUCCESS) {
                        // For cacheable urls, the body is saved first and then read back through
                        // the cache, so success receives the cached stream rather than the raw
                        // bytes.
                        if (apiUrl.isCacheData) {
                            CacheManager.instance.saveResponse(apiUrl, responseBody)
                            CacheManager.instance.fetchResponse(apiUrl) { response ->
                                success.invoke(response)
                            }
                        } else {
                            success.invoke(ByteArrayInputStream(responseBody))
                        }
                    } else {
                        // 余额不足时解析充值规则并弹出充值窗口
                        if (errorCode == CodeOuterClass.Code.ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH) {
                            // A not-enough-diamonds reply carries a CounterGiveResponse body, and
                            // its payRule opens the recharge dialog. The error callback below
                            // still fires afterwards.
                            val byteArrayInputStream = ByteArrayInputStream(responseBody)
                            val data = Counter.CounterGiveResponse.parseFrom(byteArrayInputStream).payRule
                            SoloLive.instance.soloEventHandler?.doRechargeDialog(data)
                        }
                        error.invoke(errorCode, errorMsg, responseBody)
                    }
                }
            }, errorCallback = {
                error.invoke(CodeOuterClass.Code.ErrorCode.ERR_CURL_REQUEST, SoloLive.instance.SLContext?.getString(R.string.sl_net_error) ?: "", byteArray)
                SLLogger.kklog("errorMsg:$it")
            })
        }
    }


    /**
     * 第三方url请求
     * @param apiUrl : 请求路径url
     * @param byteArray：请求参数
     * @param success：成功回调
     * @param error：失败回调 提供errorCode、errorMsg、ResponseBody(proto失败数据) 进行该字段解析
     */
    fun sentRequest(apiUrl: String, byteArray: ByteArray, success: (InputStream) -> Unit, error: (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit) {
        //判断网络连接状态
        SoloLive.instance.SLContext?.let {
            if (!NetWorkUtil.isConnected(it)) {
                toast(it, it.getString(R.string.check_network))
                error.invoke(CodeOuterClass.Code.ErrorCode.ERR_CURL_REQUEST, it.getString(R.string.check_network), byteArray)
                return
            }
        }

        // Unlike the ApiUrl overload, this path skips the login token check and the cache. Every
        // call goes to the network, and success gets the raw response bytes.
        requestRunOnIo({
            RetrofitClient.getService()
                .doRequest(NetWorkHelper.genRequestHeader(byteArray), apiUrl,
                    RequestBody.create(MediaType.parse("application/octet-stream"), byteArray))
            }, {
            ExceptionHandle.handleResponseBody(it).apply {
                if (errorCode == CodeOuterClass.Code.ErrorCode.SUCCESS) {
                    success.invoke(ByteArrayInputStream(responseBody))
                } else {
                    error.invoke(errorCode, errorMsg, responseBody)
                }
            }
        }, errorCallback = {
            error.invoke(CodeOuterClass.Code.ErrorCode.ERR_CURL_REQUEST, SoloLive.instance.SLContext?.getString(R.string.sl_net_error) ?: "", byteArray)
            SLLogger.kklog("errorMsg:$it")
        })
    }


    /**
     * 专属于Solo端网络请求接口
     * @param apiUrl:请求路径
     * @param byteArray:参数
     * @param error:错误消息回调，具体错误信息查看CodeOuterClass.kt文件
     * @param success:成功回调  InputStream 为返回的proto
     */
    fun sentSoloRequest(apiUrl: ApiUrl, byteArray: ByteArray, success: (InputStream) -> Unit, error: (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit) {
        //判断是否读取了本地缓存数据
        if (apiUrl.isCacheData && apiUrl.isEffective) {
            // No connectivity or token check happens here, and cached data is served the same way
            // as in sentRequest.
            CacheManager.instance.fetchResponse(apiUrl) {
                success.invoke(it)
            }
        } else {
            // Uses the Solo service rather than the default one. A transport failure is only
            // logged, so error is called only for non-SUCCESS codes parsed from a response.
            requestRunOnIo({
                RetrofitClient.getSoloService()
                    .doRequest(NetWorkHelper.genRequestHeader(byteArray), apiUrl.url,
                        RequestBody.create(MediaType.parse("application/octet-stream"), byteArray))
            }, {
                ExceptionHandle.handleResponseBody(it).apply {
                    if (errorCode == CodeOuterClass.Code.ErrorCode.SUCCESS) {
                        if (apiUrl.isCacheData) {
                            CacheManager.instance.saveResponse(apiUrl, responseBody)
                            CacheManager.instance.fetchResponse(apiUrl) {
                                success.invoke(it)
                            }
                        } else {
                            success.invoke(ByteArrayInputStream(responseBody))
                        }
                    } else {
                        error.invoke(errorCode, errorMsg, responseBody)
                    }
                }
            }, errorCallback = {
                SLLogger.kklog("errorMsg:$it")
            })
        }
    }



    /**
     * 异步请求，封装了协程
     * */
    private fun <T> requestRunOnIo(request: suspend CoroutineScope.() -> T,
                                   success: (T) -> Unit,
                                   errorCallback: (String) -> Unit) {
        // The coroutine starts on Main, the request runs on IO, and both callbacks run back on
        // Main. A non-empty errorMsg takes priority; with no error and a null response, neither
        // callback runs.
        launch(Dispatchers.Main) {
            //这里捕获了协程作用域的所有异常
            val result = withContext(Dispatchers.IO) { tryCatch(request) }
            when {
                !result.errorMsg.isNullOrEmpty() -> {
                    errorCallback.invoke(result.errorMsg!!)
                }
                else -> {
                    result.response?.let {
                        success.invoke(it)
                    }
                }
            }
        }
    }


    /**
     * coroutineScope makes failures of children started by tryBlock surface here as exceptions, so
     * they are caught too. Because requestRunOnIo wraps this call in withContext(IO),
     * handleHttpException is called from the IO dispatcher.
     */
    private suspend fun <T> tryCatch(tryBlock: suspend CoroutineScope.() -> T): ExceptionEntity<T> {
        return coroutineScope {
            try {
                ExceptionEntity<T>(response = tryBlock())
            } catch (e: Throwable) {
                e.printStackTrace()
                // Falls back to a fixed text when handleException returns null or a result without
                // a message. errorMsg is therefore never empty, and requestRunOnIo always takes
                // the error branch for a thrown exception.
                var errorMessage = ExceptionHandle.handleException(e)?.message.let {
                    if (it.isNullOrEmpty()) {
                        return@let "未知异常"
                    } else {
                        return@let it
                    }
                }

                SoloLive.instance.soloEventHandler?.handleHttpException(errorMessage)
                ExceptionEntity<T>(response = null, errorMsg = errorMessage)
            }
        }
    }


    /**
     * 下载文件
     * */
    fun downloadFile(url: String, success: (savePath: String) -> Unit,
                     error: () -> Unit) {
        requestRunOnIo({
            RetrofitClient.getService().downloadFile(url)
        }, {
            // The success lambda runs on Main, so the file write is moved onto IO. The directory
            // is created before saving, progress values are only logged, and the path returned by
            // saveSvgaFile is handed to the caller back on Main.
            launch(Dispatchers.IO) {
                FileUtil.createFileDir(FileUtil.SVGARES_PATH)
                val stream = it.byteStream()
                val savePath = FileUtil.saveSvgaFile(stream, it.contentLength(), url) {
                    Log.e("KKlive", "当前下载进度：$it")
                }
                withContext(Dispatchers.Main) {
                    success.invoke(savePath)
                }
            }
        }, {
            // The failure message from requestRunOnIo is dropped, so the caller only learns that
            // the download failed.
            error.invoke()
        })
    }


    fun jsonFormat(message: com.google.protobuf.Message): String {
        // Outside debug builds this returns an empty string, so callers get JSON text only when
        // SLConstant.isDebug is set.
        if (SLConstant.isDebug) {
            return JsonFormat().printToString(message).toString()
        }
        return ""
    }
}
