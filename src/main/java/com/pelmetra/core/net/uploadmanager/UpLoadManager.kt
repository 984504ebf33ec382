/*
 * Uploads a picked image in two stages: it asks the backend through NetWorkManager for an upload
 * URL for the image's extension and path type, then PUTs the local file there on its own OkHttp
 * client. Progress arrives as a whole-number percentage string, and success as the URL without its
 * query string. A failed URL request, a failed or non-success upload, or an exception while
 * reading the file each end in failure.
 */
package com.pelmetra.core.net.uploadmanager

import com.luck.picture.lib.entity.LocalMedia
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import xuwu.solo.common.Common
import xuwu.solo.enums.Enum

object UpLoadManager {

    /**
     * Created on the first upload and reused for every later upload.
     */
    private val okHttpClient by lazy {
        //OKHttp构造
        OkHttpClient.Builder()
                .connectTimeout(50, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .followRedirects(true)
                .retryOnConnectionFailure(true)
                .build()
    }

    internal fun upLoadFile(url: String, file: File, progress: (String) -> Unit,complete: (String?) -> Unit,uploadFail:(String?) -> Unit ) {
        // Reads the whole file into memory as the request body.
        val body = RequestBody.create(MediaType.parse(""), file.readBytes())

        // Example: 512 of 2048 bytes gives 0.25 × 100 = 25, passed on as "25".
        val progressBody = FileRequestBody(body) { currentLength, allLength ->
            progress(((currentLength.toFloat() / allLength) * 100).toInt().toString())
        }

        val request = Request.Builder()
            .addHeader("Content-Type", "")
            .put(progressBody)
            .url(url)
            .build()
        val call = okHttpClient.newCall(request)

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                uploadFail(e.message)
            }

            // A success status returns the uploaded URL; any other status returns null, which the
            // caller treats as failure.
            override fun onResponse(call: Call, response: Response?) {
                response?.apply {
                    if (response.isSuccessful){
                        complete(url)
                    }else{
                        complete(null)
                    }
                }

            }
        })
    }

    @JvmOverloads
    fun upLoadImageFile(mediaFile: LocalMedia, pType: Enum.CommonEnum.PathType,success: (String) -> Unit,progress: (String) -> Unit, failure: () -> Unit = {}){

        var imageType = mediaFile.mimeType
        // "image/webp" gives "webp", which is sent as "jpg"; other subtypes such as "png" are sent
        // unchanged.
        var type = imageType.split("/")[1]
        val builder = Common.GetUpfileUrlRequest.newBuilder()
        builder.fileType = Enum.CommonEnum.FileType.TYPE_IMAGE
        builder.pathType = pType
        builder.exts = if (type == "webp") "jpg" else type
        val request = builder.build()
        SLLogger.kklog("request:"  + NetWorkManager.instance.jsonFormat(request))
        NetWorkManager.instance.sentRequest(ApiUrl.COMMONGETUPFILEURL, request.toByteArray(), { bytes: InputStream->
            val response = Common.GetUpfileUrlResponse.parseFrom(bytes)
            val data = response.data
            try {
                var file: File? = null
                // Prefers compressPath, then cutPath, then path; if all are null, nothing is
                // uploaded and no callback runs.
                if (mediaFile.compressPath != null) {
                    file = File(mediaFile.compressPath)
                } else if (mediaFile.cutPath != null) {
                    file = File(mediaFile.cutPath )
                }else if (mediaFile.path != null){
                    file = File(mediaFile.path)
                }
                file?.apply {
                   upLoadFile(data.url,this,{pg ->
                       progress(pg)
                       SLLogger.kklog("progress:" + pg )

                   },{ s ->
                       s?.apply {
                           // Keeps the part before the first "?", so "a.jpg?sig=1" becomes
                           // "a.jpg".
                           val list = s.split("?")
                           list?.get(0)?.apply {
                               success(this)
                           }
                       } ?: failure()

                   },{ s ->
                       SLLogger.kklog("errorMsg:" + s )
                       failure()
                   })
                }
            }catch (e:Exception){
                e.printStackTrace()
                SLLogger.kklog("Exception:" + e.toString() )
                failure()
            }
        }, {_,_,_-> failure() })

    }
}
