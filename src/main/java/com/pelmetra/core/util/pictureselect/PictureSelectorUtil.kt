/*
 * Launches the PictureSelector library's gallery or camera screen for images or videos, all with
 * the same theme, Glide image loading and compression at quality 80. Short overloads fill in
 * defaults and delegate to the full openAlbum or openCamera, so the settings live in those two
 * builder chains plus openVideo. Each call ends in forResult, so the chosen media comes back to
 * the given activity's result callback under the request code passed in.
 */
package com.pelmetra.core.util.pictureselect

import android.app.Activity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.pelmetra.core.R

object PictureSelectorUtil {

    fun openAlbum(activity: Activity, maxSelectNum: Int) {
        // Defaults are crop on, a 1:1 ratio, GIFs off, nothing preselected and request code
        // CHOOSE_REQUEST, which the receiving activity must match.
        openAlbum(activity, maxSelectNum, true, null, 1, 1, false, PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Like the two-argument form, but the caller picks crop, GIFs and the request code. The ratio
     * stays 1:1 and nothing is preselected.
     */
    fun openAlbum(
        activity: Activity,
        maxSelectNum: Int,
        enableCrop: Boolean,
        enableGift: Boolean,
        requestCode: Int
    ) {
        openAlbum(activity, maxSelectNum, enableCrop, null, 1, 1, enableGift, requestCode)
    }

    /**
     * Passes localMedias as the selection data so the gallery opens with those items already
     * checked. All other settings match the two-argument default.
     */
    fun openAlbum(activity: Activity, maxSelectNum: Int, localMedias: ArrayList<LocalMedia>) {
        openAlbum(activity, maxSelectNum, true, localMedias, 1, 1, false, PictureConfig.CHOOSE_REQUEST)
    }

    @Suppress("UNCHECKED_CAST")
    fun openAlbum(
        activity: Activity,
        maxSelectNum: Int,
        enableCrop: Boolean,
        selectionData: List<LocalMedia>?,
        ratioX: Int,
        ratioY: Int,
        enableGift: Boolean,
        requestCode: Int
    ) {

        // Allows multiple picks up to maxSelectNum, with the camera tile hidden. The ratioX by
        // ratioY frame is used only when enableCrop is true, and free-style cropping lets the user
        // resize it. The gallery loads 20 items per page.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.SLPicturestyle)
            .selectionMode(PictureConfig.MULTIPLE)
            .imageEngine(GlideEngine.createGlideEngine())
            .isEnableCrop(enableCrop)
            .isGif(enableGift)
            .maxSelectNum(maxSelectNum)
            .withAspectRatio(ratioX, ratioY)
            .isCamera(false)
            .isCompress(true)
            .compressQuality(80)
            .synOrAsy(true)
            .rotateEnabled(true)
            .scaleEnabled(true)
            .cutOutQuality(80)//裁剪输出质量
            .freeStyleCropEnabled(true)
            .selectionData(selectionData)
            .isPageStrategy(true, 20, true)
            .forResult(requestCode)

    }

    @Suppress("UNCHECKED_CAST")
    fun openVideo(activity: Activity, maxSelectNum: Int, requestCode: Int) {
        // Single selection mode means one video is returned even when maxSelectNum is larger. No
        // crop settings are set for video.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofVideo())
            .theme(R.style.SLPicturestyle)
            .selectionMode(PictureConfig.SINGLE)
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(maxSelectNum)
            .isCamera(false)
            .isCompress(true)
            .compressQuality(80)
            .synOrAsy(true)
            .isPageStrategy(true, 20, true)
            .forResult(requestCode)

    }

    fun openCamera(activity: Activity) {
        // The default REQUEST_CAMERA differs from the album's CHOOSE_REQUEST, so one activity can
        // tell camera results from album results.
        openCamera(activity, true, PictureConfig.REQUEST_CAMERA)
    }

    /**
     * Keeps crop on and lets the caller choose the request code.
     */
    fun openCamera(activity: Activity, requestCode: Int) {
        openCamera(activity, true, requestCode)
    }

    @Suppress("UNCHECKED_CAST")
    fun openCamera(
        activity: Activity,
        enableCrop: Boolean,
        requestCode: Int
    ) {

        // Opens the camera directly instead of the gallery. The photo is compressed and, when
        // enableCrop is true, cropped starting from a 1:1 frame.
        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.SLPicturestyle)
            .isEnableCrop(enableCrop)
            .isCompress(true)
            .compressQuality(80)
            .synOrAsy(true)
            .rotateEnabled(true)
            .scaleEnabled(true)
            .cutOutQuality(80)//裁剪输出质量
            .withAspectRatio(1, 1)
            .freeStyleCropEnabled(true)
            .isPageStrategy(true, 20, true)
            .forResult(requestCode)

    }
}
