/*
 * Offers a bottom sheet for picking media and forwards the chosen action to MediaUtil.choosePhoto
 * with the stored limit, crop ratio, preselected list and request code. The constructors only
 * capture configuration. show builds the sheet through DialogUtil keyed by the dialog_photo
 * layout, sets which buttons are visible from chooseMode, and attaches one click listener to the
 * action buttons. Each handled button starts the picker and then dismisses the sheet by the same
 * layout key. On a simulator the camera buttons warn once before they work.
 */
package com.pelmetra.guagua.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.dialog.DialogUtil;
import com.pelmetra.guagua.util.system.MediaUtil;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoChooseDialog {
    /** chooseMode for taking a photo or video only; the picture library has no such mime type. */
    public static final int MODE_CAMERA = 4;

    /**
     * chooseMode is compared against PictureMimeType.ofImage(), ofVideo() and MODE_CAMERA. maxNum
     * and requestCode are passed unchanged to every picker call.
     */
    private int maxNum, chooseMode, requestCode;

    /**
     * Crop aspect ratio, passed only on the image paths and defaulting to 1:1.
     */
    private int cutX, cutY;

    /**
     * Previously selected media handed to the picker; the list given to a constructor is stored as
     * the same reference, not copied.
     */
    private List<LocalMedia> localMedias;

    /**
     * One flag is shared by both camera buttons, so once either shows its simulator warning,
     * neither warns again for this instance.
     */
    private boolean isHint;

    private boolean isCut;

    /**
     * Every constructor first applies the defaults (a 1:1 crop ratio, request code CHOOSE_REQUEST,
     * an empty list) and then overwrites only the values its own parameters supply.
     */
    public PhotoChooseDialog(int chooseMode, int maxNum, boolean isCut) {
        this.cutX = 1;
        this.cutY = 1;
        this.requestCode = PictureConfig.CHOOSE_REQUEST;
        this.localMedias = new ArrayList<>();
        this.chooseMode = chooseMode;
        this.maxNum = maxNum;
        this.isCut = isCut;
    }

    public PhotoChooseDialog(int chooseMode, int maxNum, boolean isCut, List<LocalMedia> localMedias) {
        this.cutX = 1;
        this.cutY = 1;
        this.requestCode = PictureConfig.CHOOSE_REQUEST;
        this.localMedias = new ArrayList<>();
        this.chooseMode = chooseMode;
        this.maxNum = maxNum;
        this.isCut = isCut;
        this.localMedias = localMedias;
    }

    public PhotoChooseDialog(int chooseMode, int maxNum, boolean isCut, List<LocalMedia> localMedias, int requestCode) {
        this.cutX = 1;
        this.cutY = 1;
        this.requestCode = PictureConfig.CHOOSE_REQUEST;
        this.localMedias = new ArrayList<>();
        this.chooseMode = chooseMode;
        this.maxNum = maxNum;
        this.isCut = isCut;
        this.localMedias = localMedias;
        this.requestCode = requestCode;
    }

    public PhotoChooseDialog(int chooseMode, int maxNum, boolean isCut, List<LocalMedia> localMedias, int cutX, int cutY) {
        this.cutX = 1;
        this.cutY = 1;
        this.requestCode = PictureConfig.CHOOSE_REQUEST;
        this.localMedias = new ArrayList<>();
        this.chooseMode = chooseMode;
        this.maxNum = maxNum;
        this.isCut = isCut;
        this.localMedias = localMedias;
        this.cutX = cutX;
        this.cutY = cutY;
    }

    public PhotoChooseDialog(int chooseMode, int maxNum, boolean isCut, List<LocalMedia> localMedias, int cutX, int cutY, int requestCode) {
        this.cutX = 1;
        this.cutY = 1;
        this.requestCode = PictureConfig.CHOOSE_REQUEST;
        this.localMedias = new ArrayList<>();
        this.chooseMode = chooseMode;
        this.maxNum = maxNum;
        this.isCut = isCut;
        this.localMedias = localMedias;
        this.cutX = cutX;
        this.cutY = cutY;
        this.requestCode = requestCode;
    }

    public void show(Context context) {
        // The chain makes a bottom-anchored, full-width sheet. tv_qx is set as its dismiss view
        // and is not among the ids given to the click listener below.
        DialogUtil.Builder builder = DialogUtil.getInstance().newBuilder(R.layout.dialog_photo)
                .setThemeResId(R.style.MyDialog)
                .setGravity(Gravity.BOTTOM)
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimations(R.style.main_menu_animStyle)
                .setDismissClickId(R.id.tv_qx);

        // Image mode hides the recording button and shows the album button; camera and video modes
        // do the reverse. Any other mode leaves both as the layout defines them, and the photo
        // button's visibility is never changed here.
        if(chooseMode == PictureMimeType.ofImage()){
            builder.setVisibility(R.id.tv_ps,View.GONE);
            builder.setVisibility(R.id.tv_xc,View.VISIBLE);
        } else if (chooseMode == MODE_CAMERA) {
            builder.setVisibility(R.id.tv_ps,View.VISIBLE);
            builder.setVisibility(R.id.tv_xc,View.GONE);
        } else if (chooseMode == PictureMimeType.ofVideo()) {
            builder.setVisibility(R.id.tv_ps,View.VISIBLE);
            builder.setVisibility(R.id.tv_xc,View.GONE);
        }

        builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_xc:
                        //选择照片
                        MediaUtil.choosePhoto(false, PictureMimeType.ofImage(), maxNum, isCut, localMedias, cutX, cutY, requestCode);
                        DialogUtil.getInstance().dismiss(R.layout.dialog_photo);
                        break;
                    case R.id.tv_ps:
                        // on a simulator the first tap only warns, the next one starts recording
                        if ( PhoneSystemUtil.isSimulator(context)&&!isHint) {
                            isHint = true;
                            ToastUtil.initToast("检测到您可能正在使用模拟器\r\n使用拍摄功能会导致app卡死\r\n再次点击即可启动录像功能");
                            return;
                        }
                        // Recording calls the overload without a crop ratio, so cutX and cutY are
                        // not passed.
                        MediaUtil.choosePhoto(true, PictureMimeType.ofVideo(), maxNum, isCut, localMedias, requestCode);
                        DialogUtil.getInstance().dismiss(R.layout.dialog_photo);
                        break;
                    case R.id.tv_pz:
                        // on a simulator the first tap only warns, the next one opens the camera
                        if ( PhoneSystemUtil.isSimulator(context)&&!isHint) {
                            isHint = true;
                            ToastUtil.initToast("检测到您可能正在使用模拟器\r\n使用拍照功能会导致app卡死\r\n再次点击即可启动拍照功能");
                            return;
                        }
                        // Same call as the album path, but with true as the first argument.
                        MediaUtil.choosePhoto(true, PictureMimeType.ofImage(), maxNum, isCut, localMedias, cutX, cutY, requestCode);
                        DialogUtil.getInstance().dismiss(R.layout.dialog_photo);
                        break;
                }
            }
        }, new int[]{R.id.tv_ps, R.id.tv_pz, R.id.tv_sc, R.id.tv_xc}).build(context).show();
    }
}
