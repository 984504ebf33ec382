/*
 * Opens the PictureSelector picker, either camera or gallery, on the activity at the top of
 * ActivityStackManager's stack and starts it for a result under a request code. The three video
 * settings are static and shared, so a setter call affects every later choosePhoto until it is
 * called again. The two shorter overloads delegate to the full method with a 1:1 crop ratio.
 */
package com.pelmetra.guagua.util.system;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelmetra.core.util.pictureselect.GlideEngine;

import java.util.List;

public class MediaUtil {
    /**
     * Both video limits default to 60 seconds and apply to every picker opened afterwards, whoever
     * set them.
     */
    private static int videoMaxSecond = 60;
    private static int recordVideoSecond = 60;
    private static int videoQuality = 1;
    public static void setVideoMaxSecond(int videoMaxSecond) {
        MediaUtil.videoMaxSecond = videoMaxSecond;
    }
    public static void setRecordVideoSecond(int recordVideoSecond) {
        MediaUtil.recordVideoSecond = recordVideoSecond;
    }
    public static void setVideoQuality(int videoQuality) {
        MediaUtil.videoQuality = videoQuality;
    }

    public static void choosePhoto(boolean useCamera, int selectModel, int selectionMode, boolean isCrop,
                                   List<LocalMedia> list, int aspectRatioX, int aspectRatioY, int requestCode) {
        PictureSelectionModel pictureSelector = null;
        // selectModel is passed straight to openCamera or openGallery; the rest of the
        // configuration is the same for both.
        if(useCamera){
            pictureSelector = PictureSelector.create(ActivityStackManager.getInstance().getTopActivity()).openCamera(selectModel);
        }else{
            pictureSelector = PictureSelector.create(ActivityStackManager.getInstance().getTopActivity()).openGallery(selectModel);
        }
        // selectionMode serves as both the selection cap and the mode switch: 1 gives single
        // selection of one item, while 3 gives multiple selection of up to three. The aspect ratio
        // shapes the crop frame when isCrop is true, and list marks items already chosen.
        pictureSelector.maxSelectNum(selectionMode)
                .imageEngine(GlideEngine.createGlideEngine())
                .videoMaxSecond(videoMaxSecond)
                .recordVideoSecond(recordVideoSecond)
                .videoQuality(videoQuality)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(selectionMode > 1?PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(true)
                .isCamera(true)
                .isEnableCrop(isCrop)
                .isCompress(true)
                .synOrAsy(true)
                .withAspectRatio(aspectRatioX, aspectRatioY)
                .isGif(true)
                .hideBottomControls(true)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .selectionData(list)
                .minimumCompressSize(100)
                .forResult(requestCode);
    }

    /**
     * Uses a 1:1 crop ratio and the fixed request code PictureConfig.CHOOSE_REQUEST.
     */
    public static void choosePhoto(boolean useCamera, int selectModel, int selectionMode, boolean isCrop, List<LocalMedia> list) {
        choosePhoto(useCamera, selectModel, selectionMode, isCrop, list, 1, 1, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same as the five-argument form but with a caller-chosen request code, keeping the 1:1 ratio.
     */
    public static void choosePhoto(boolean useCamera, int selectModel, int selectionMode, boolean isCrop, List<LocalMedia> list, int requestCode) {
        choosePhoto(useCamera, selectModel, selectionMode, isCrop, list, 1, 1, requestCode);
    }
}
