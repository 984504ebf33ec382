package com.pelmetra.core.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.pelmetra.core.solosdk.SoloLive
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * File locations of the SDK, all under the app's own external files folder (internal files
 * folder when there is no external storage), and the helpers that write into them.
 */
object FileUtil {

    private val rootPath: String
        get() {
            val context = SoloLive.instance.SLContext!!
            return (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
        }

    //下载的svga动画
    val SVGARES_PATH: String
        get() = "$rootPath/svga"

    //保存的图片
    val IMAGE_PATH: String
        get() = "$rootPath/image"

    //数据库
    val DBCACHE_PATH: String
        get() = "$rootPath/db"

    fun createFileDir(path: String) {
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    fun isDownloadFile(path: String): Boolean {
        val file = File(path)
        return file.exists() && file.length() > 0
    }

    /**
     * Writes a downloaded svga to SVGARES_PATH under the md5 of its url and returns its path.
     * progress gets the percentage written so far (0 to 100) when the length is known. The data
     * goes to a temporary file first, so an interrupted download never passes isDownloadFile.
     */
    fun saveSvgaFile(inputStream: InputStream, contentLength: Long, url: String, progress: (Int) -> Unit): String {
        createFileDir(SVGARES_PATH)
        val file = File(SVGARES_PATH, url.md5encode)
        val tmp = File(file.path + ".tmp")
        inputStream.use { input ->
            FileOutputStream(tmp).use { output ->
                val buffer = ByteArray(8 * 1024)
                var written = 0L
                var len = input.read(buffer)
                while (len != -1) {
                    output.write(buffer, 0, len)
                    written += len
                    if (contentLength > 0) {
                        progress((written * 100 / contentLength).toInt())
                    }
                    len = input.read(buffer)
                }
            }
        }
        tmp.renameTo(file)
        return file.absolutePath
    }

    /**
     * Saves bitmap as a JPEG named fileName in IMAGE_PATH. True when the file was written.
     */
    fun saveImageToGallery(context: Context, bitmap: Bitmap, fileName: String): Boolean {
        createFileDir(IMAGE_PATH)
        return try {
            FileOutputStream(File(IMAGE_PATH, fileName)).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Adds bitmap to the phone's picture gallery (MediaStore). True when it was stored.
     */
    fun saveMediaToStorage(context: Context, bitmap: Bitmap): Boolean {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "kk_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            val saved = resolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            } ?: false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }
            saved
        } catch (e: Exception) {
            e.printStackTrace()
            resolver.delete(uri, null, null)
            false
        }
    }
}
