/*
 * Collects a nickname, gender, birth date, optional guild id and optional avatar, then submits
 * them as a PerfectInfoRequest through the presenter. Taps on the avatar, age, gender and confirm
 * views go to onClick, which opens a photo chooser, the date picker or the gender sheet, and these
 * fill localMedia, birthey and GenderType_2. Confirm validates those fields, then either sends the
 * request at once or first converts and uploads the chosen avatar. The presenter's reply reaches
 * getPerfectInfoResult, which refreshes the user info, parses the reply and opens MainPageActivity
 * on success. The back key is swallowed.
 */
package com.pelmetra.guagua.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.callback.CompleteListener;
import com.pelmetra.guagua.contract.DetialContract;
import com.pelmetra.guagua.databinding.ActivityDetialBinding;
import com.pelmetra.guagua.dialog.DatePickerDialog;
import com.pelmetra.guagua.dialog.PhotoChooseDialog;
import com.pelmetra.guagua.presenter.DetialUserPresenter;
import com.pelmetra.guagua.ui.MainPageActivity;
import com.pelmetra.guagua.util.date.AgeUtils;
import com.pelmetra.guagua.util.file.UpLoadUtli;
import com.pelmetra.guagua.util.file.UpLoadUtli.UpLoadFile;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.Utli;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.FileType;
import xuwu.solo.enums.Enum.CommonEnum.GenderType;
import xuwu.solo.enums.Enum.CommonEnum.PathType;
import xuwu.solo.user.User;

/**
 * Implements the contract's View so the presenter created in createPresenter can call the result
 * methods below on this activity.
 */
public class DetialActivity extends BaseActivity<ActivityDetialBinding, DetialContract.View, DetialContract.Presenter>
        implements DetialContract.View {
    //定义裁剪后图片相关参数
    private static final int ALBUM_REQUEST_CODE = 1; // 相册选图标记
    /**
     * These codes go to startActivityForResult in the camera, album and crop helpers, but
     * onActivityResult branches only on PictureConfig.CHOOSE_REQUEST.
     */
    private static final int CAMERA_REQUEST_CODE = 2; // 相机拍照标记
    private static final int CROP_REQUEST_CODE = 3; //图片裁剪标记
    /**
     * Target file for a camera capture, replaced on each getPicFromCamera call with a new file
     * named by the current time in milliseconds.
     */
    private File tempFile;

    private String pathimage = "";
    /**
     * Built in showDialogDate as year, month and day joined by dashes; it stays null until a date
     * is picked, and confirm rejects that.
     */
    private String birthey;
    /**
     * Read from the launch extras and passed on unchanged to MainPageActivity.
     */
    private int user_id;
    //选取后原始图片路径
    private String imagePath;
    private static final int IMAGE = 1;
    /**
     * An empty list means no avatar was picked, which makes confirm send the request without an
     * avatar; only the first item's cut path is used.
     */
    private List<LocalMedia> localMedia = new ArrayList<>();
    /**
     * Stays UN_KNOW until the gender sheet sets it, and confirm refuses to submit while it is
     * UN_KNOW.
     */
    private GenderType GenderType_2 = GenderType.UN_KNOW;

    @Override
    protected void initData() {
        super.initData();
        // If the intent has no extras, getExtras returns null, the NullPointerException is caught,
        // and user_id stays 0; a missing key also gives 0.
        try {
            user_id = getIntent().getExtras().getInt("user_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        // These four ids are the cases onClick tests.
        registOnClickListener(new View[]{binding.ivHead, binding.tvAge, binding.tvGender, binding.tvConfirm});
    }

    @Override
    public void initView() {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.tv1;
    }

    @Override
    public DetialContract.Presenter createPresenter() {
        // The presenter gets this activity as its view, so its results come back through
        // getuserinfoResult and getPerfectInfoResult.
        return new DetialUserPresenter(this);
    }

    @Override
    public DetialContract.View createView() {
        return this;
    }

    @Override
    public void getuserinfoResult() {

    }

    //完善用户信息 成功 失败
    @Override
    public void getPerfectInfoResult(InputStream is) {
        // The reply stream is parsed only inside the refresh callback, so navigation waits until
        // the user info has been refreshed.
        SoloLive.Companion.getInstance().refreshUserInfo(new Function1<ErrorCode, Unit>() {
            @Override
            public Unit invoke(ErrorCode errorCode) {
                try {
                    User.PerfectInfoResponse response = User.PerfectInfoResponse.parseFrom(is);
                    LogUtils.e("DetialActivity", response.getMsg());
                    // On a non-success code the server message is shown and the user stays here to
                    // edit and resubmit.
                    if (response.getCode() != ErrorCode.SUCCESS) {
                        ToastUtil.initToast(response.getMsg());
                        return null;
                    }
                    // user_id is carried on to the main page, and finish removes this screen so it
                    // is not returned to.
                    Intent intent = new Intent(DetialActivity.this, MainPageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_id", user_id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.initToast("提交失败，请重试");
                }
                return null;
            }
        });

    }

    /**
     * The body is empty and super is not called, so the back key does nothing.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_head) {//头像
            // onActivityResult reads the PictureSelector result under CHOOSE_REQUEST and shows the
            // first item's cut path in ivHead.
            PhotoChooseDialog mPhotoChooseDialog = new PhotoChooseDialog(PictureMimeType.ofImage(), IMAGE, true);
            mPhotoChooseDialog.show(DetialActivity.this);

        } else if (i == R.id.tv_gender) {//性别
            showBottomDialog();

        } else if (i == R.id.tv_confirm) {
            //姓名
            if (Utli.isNull(binding.etName.getText().toString())) {
                ToastUtil.initToast("请输入昵称");
                return;
            }
            //性别
            if (GenderType_2 == GenderType.UN_KNOW) {
                ToastUtil.initToast("请选择性别");
                return;
            }
            //生日
            if (Utli.isNull(birthey)) {
                ToastUtil.initToast("请填写出生日期");
                return;
            }
            // The trimmed name is captured here so both the direct branch and the upload callbacks
            // send the same value.
            String name = binding.etName.getText().toString().trim();
            // With no picked media, the request is sent without an avatar field.
            if (!Utli.hasList(localMedia)) {
                String guild_id = binding.etGuild.getText().toString().trim();
                // AgeUtils.dateToStamp returns a string, and it is parsed to an int for the
                // birthday field.
                User.PerfectInfoRequest request = User.PerfectInfoRequest.newBuilder()
                        .setNickname(name)
                        .setGender(GenderType_2)
                        .setBirthday(Integer.parseInt(AgeUtils.dateToStamp(birthey)))
                        .setGuildId(guild_id)
                        .build();
                getPresenter().getPerfectInfo(request);
            } else {
                // Avatar path: the first item's cut path goes through GlideUtil.ImgToBitMap, which
                // returns a list of paths; each path is wrapped as a jpg album image and uploaded,
                // and the first uploaded value becomes the avatar.
                GlideUtil.ImgToBitMap(this, localMedia.get(0).getCutPath(), new CompleteListener<List<String>>() {
                    @Override
                    public void complete(List<String> s) {
                        ArrayList<UpLoadFile> headico = new ArrayList<>();
                        for (String path : s) {
                            UpLoadFile file = new UpLoadFile(path, FileType.TYPE_IMAGE, PathType.ALBUM, "jpg");
                            headico.add(file);
                        }
                        UpLoadUtli.uploadFile(DetialActivity.this, headico, new CompleteListener<List<String>>() {
                            //图片上传完毕
                            @Override
                            public void complete(List<String> uplist) {
                                // If the upload returns an empty list, no request is sent and no
                                // message is shown.
                                if (Utli.hasList(uplist)) {
                                    // The guild id is read when the upload completes, so edits
                                    // made during the upload are what gets sent.
                                    String guild_id = binding.etGuild.getText().toString().trim();
                                    User.PerfectInfoRequest request = User.PerfectInfoRequest.newBuilder()
                                            .setAvatar(uplist.get(0))
                                            .setNickname(name)
                                            .setGender(GenderType_2)
                                            .setBirthday(Integer.parseInt(AgeUtils.dateToStamp(birthey)))
                                            .setGuildId(guild_id)
                                            .build();
                                    getPresenter().getPerfectInfo(request);
                                }
                            }
                        });

                    }
                });
            }
        } else if (i == R.id.tv_age) {

            showDialogDate();

        }
    }

    //获取出生日期
    private void showDialogDate() {
        // On selection, the date is stored in birthey and the age computed from the year is shown
        // in tvAge.
        DatePickerDialog.Builder dateBuilder = new DatePickerDialog.Builder(DetialActivity.this, 45, 0, 0).setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String[] dateTime) {
                // 返回选择的日期和时间，可在此执行数据操作
                birthey = dateTime[0] + "-" + dateTime[1] + "-" + dateTime[2];
                // Only the year feeds the age; if getAges throws, tvAge keeps its old text but
                // birthey is already set.
                int birthyear = Integer.parseInt(dateTime[0]);
                int age = 0;
                try {
                    age = AgeUtils.getAges(birthyear);
                    binding.tvAge.setText("" + age);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // No action is taken while the wheels move; only the final selection matters.
            @Override
            public void setCurrentItem(int year, int month, int day) {
            }
        });

        DatePickerDialog dialog = dateBuilder.create();
        dialog.show();
    }


    /**
     * 调用相机拍照
     */
    private void getPicFromCamera() {
        //用于保存调用相机拍照后所生成的文件
        tempFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority has to match a FileProvider declared by the app, or getUriForFile
            // throws.
            Uri contentUri = FileProvider.getUriForFile(this, "com.pelmetra.guagua.FileProvider", tempFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            LogUtils.e("dasd", contentUri.toString());
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The camera writes the picture into tempFile, and the result comes back under
        // CAMERA_REQUEST_CODE.
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    /**
     * 打开相册
     */
    private void getPicFromAlbm() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        startActivityForResult(intent, ALBUM_REQUEST_CODE);

    }

    /**
     * 裁剪图片方法实现
     */

    private void cropPhoto(Uri uri) {
        // The crop extras ask for a 1:1 frame scaled to 300 by 300, and return-data asks for the
        // cropped bitmap in the result intent rather than in a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);              //裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);    //输出图片大小
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, CROP_REQUEST_CODE);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so an earlier selection in localMedia is kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    if (data == null) {
                        return;
                    }
                    // 返回多选图片
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    if (Utli.hasList(localMedia)) {
                        GlideUtil.loadCircleImage(getActivity(),binding.ivHead, localMedia.get(0).getCutPath());
                    }

            }


        }
    }

    /**
     * Writes the bitmap to the external storage root as name plus ".jpg" and returns its absolute
     * path, or null if writing throws an IOException.
     */
    public String saveImage(String name, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory().getPath());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = name + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从底部显示性别选择Dialog
     */
    private void showBottomDialog() {
        // Bottom sheet with male, female and cancel buttons; picking a sex updates both the label
        // and GenderType_2.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View dialog_view = View.inflate(this, R.layout.dialog_sex, null);
        //将布局设置给Dialog
        dialog.setContentView(dialog_view);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置Dialog弹出时的动画效果，从底部向上渐显
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        //设置窗体宽高
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        dialog.findViewById(R.id.button_tv_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvGender.setText("男");
                GenderType_2 = GenderType.MALE;
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.button_tv_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvGender.setText("女");
                GenderType_2 = GenderType.FEMALE;
                dialog.dismiss();
            }
        });
        // Cancel closes the sheet and keeps any earlier choice.
        dialog.findViewById(R.id.button_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


}
