/*
 * Wraps PictureSelector to open a full-screen preview of local media loaded through Glide, and
 * maps a MIME type string to a numeric media kind.
 */
package com.pelmetra.core.util

import android.app.Activity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.pelmetra.core.R
import com.pelmetra.core.util.pictureselect.GlideEngine

object PictureSelectHelper {


    fun openExternalPreview(activity: Activity, position: Int, medias: List<LocalMedia>) {
        PictureSelector.create(activity).themeStyle(R.style.pictureStyle).isNotPreviewDownload(true)
            .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, medias)
    }


    // 1 = image (also the fallback), 2 = video, 3 = audio
    fun isPictureType(pictureType: String?): Int {
        // Matching is exact and case-sensitive, so a null, unlisted or differently cased type such
        // as "image/Jpeg" falls to else and counts as an image.
        return when (pictureType) {
            "image/png", "image/PNG", "image/jpeg", "image/JPEG", "image/bmp", "imagex-ms-bmp",
            "image/gif", "image/GIF", "image/webp", "image/WEBP" -> 1

            "video/3gpp", "video/mpeg", "video/webm", "video/x-msvideo", "video/quicktime", "video/3gpp2",
            "video/mp2ts", "video/3gp", "video/avi", "video/mp4", "video/x-matroska" -> 2
            "audio/x-ms-wma", "audio/x-wav", "audio/aac", "audio/amr", "audio/mp4", "audio/wav",
            "audio/quicktime", "audio/3gpp", "audio/lamr", "audio/mpeg" -> 3
            else -> 1
        }
    }

}
