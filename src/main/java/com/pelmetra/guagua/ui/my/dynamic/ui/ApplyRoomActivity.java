/*
 * Screen for applying to open a room: it loads room types from the presenter into radio buttons,
 * takes a room name and notice, records a voice clip and optionally uploads a cover image, then
 * submits the application. The voice clip is driven by numbered UI states: changeUIState sets
 * icons, labels and visibilities, while the isRecording, isPlaying and recordFile fields decide
 * which transition a tap on the record button takes. A Handler posts one-second ticks that count
 * recording time up to 60 seconds and playback time up to the recorded length, updating the time
 * label and progress circle. Submitting runs in sequence: validate inputs, request an upload URL,
 * upload the wav file, then send the apply request with the returned voice URL. The presenter
 * reports back through showRoomType, applyResult and onNetWorkError.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelmetra.core.common.PictureType;
import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.core.net.uploadmanager.UpLoadManager;
import com.pelmetra.core.util.ExtKt;
import com.pelmetra.core.util.imageutil.GlideUtil;
import com.pelmetra.core.util.pictureselect.PictureSelectorUtil;
import com.pelmetra.core.widget.dialog.DialogManager;
import com.pelmetra.core.widget.glide.GlideRoundedCornersTransform;
import com.pelmetra.core.widget.svga.SvgaPlaer;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.contract.ApplyRoomContract;
import com.pelmetra.guagua.databinding.ActivityApplyRoomBinding;
import com.pelmetra.guagua.presenter.ApplyRoomPresenter;
import com.pelmetra.guagua.util.file.HttpAssist;
import com.pelmetra.guagua.util.system.Utli;
import com.pelmetra.guagua.util.voide.VoideFielUtil;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.ComUtil;
import com.pelmetra.lib_common.utils.DisplayUtil;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.pelmetra.lib_common.view.FlowRadioGroup;

import io.rong.imkit.utils.PermissionCheckUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass.Code;
import xuwu.solo.common.Common;
import xuwu.solo.enums.Enum.CommonEnum;
import xuwu.solo.room.Family;
import xuwu.solo.room.Room;

public class ApplyRoomActivity extends BaseActivity<ActivityApplyRoomBinding, ApplyRoomContract.View,
        ApplyRoomPresenter> implements ApplyRoomContract.View {
    /**
     * Posts the recording ticks (what 0) and playback ticks (what 1); each reset path clears all
     * its messages with removeCallbacksAndMessages(null).
     */
    private MyHandler handler;
    /**
     * Request codes for the album and camera pickers; onActivityResult treats both the same way,
     * taking the first selected media as the cover.
     */
    private int REQUEST_CHOOSE_AVATAR = 250;
    private int REQUEST_CAMERA_AVATAR = 251;
    /**
     * Set true only when the recorder reports onStart, and cleared on success, error or states 0
     * and 5; together with recordFile it selects which branch a tap on the record button takes.
     */
    private boolean isRecording = false;
    /**
     * True from the player's onStart until it finishes, fails or is stopped; while set, a tap on
     * the record button and submission both stop playback first.
     */
    private boolean isPlaying = false;
    /**
     * Recorded length in seconds: counted up by the recording tick, then overwritten with the
     * length the recorder reports on success. It is sent as the voice time and bounds the playback
     * tick.
     */
    private int seconds;
    /**
     * Elapsed playback seconds shown while the clip plays; reset to 0 whenever playback starts or
     * ends.
     */
    private int playSeconds;
    /**
     * Null until a recording finishes; reset to null by state 0 and by a recorder error.
     * Submission is refused while it is null.
     */
    private File recordFile = null;
    /**
     * Upload destination returned by the upload-URL request; the local wav file is posted to it.
     */
    private String fileUrl = null;
    /**
     * Selected room type: set to the first type when the list arrives and replaced by each radio
     * button click. Its typeId goes into the apply request; onRightClick refuses to submit while
     * it is null.
     */
    Room.RoomTypeListResponseDataList data;
    /**
     * Remote URL of the uploaded cover image; when it stays empty the apply request carries no
     * image.
     */
    private String avatarEdt = null;//头像

    /**
     * The activity is its own view, so the presenter's callbacks land in showRoomType, applyResult
     * and onNetWorkError below.
     */
    @Override
    public ApplyRoomContract.View createView() {
        return this;
    }

    @Override
    public ApplyRoomPresenter createPresenter() {
        return new ApplyRoomPresenter();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    /**
     * Creates the handler before anything can post ticks, shows the default cover with rounded
     * corners and configures the progress circle.
     */
    @Override
    public void initView() {
        ComUtil.changeStatusBarTextColor(this, true);
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        handler = new MyHandler(this);
        loadCornerImage(this, binding.slAvatarMpi, R.mipmap.icon_apply_cover,
                getResources().getDimensionPixelSize(R.dimen.sl_dimen_size_12));
        beginAnim();
    }

    /**
     * Loads a local drawable resource with all four corners rounded by radius pixels. It returns
     * early for a null target or a finishing activity, so Glide is not started for a closing
     * screen, and exceptions during setup are only printed.
     */
    @SuppressLint("CheckResult")
    private void loadCornerImage(Context mContext, ImageView imageView, int imgPath, int radius) {
        if (imageView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mContext instanceof Activity && ((Activity) mContext).isFinishing()) {//Android 4.2以上的判断Activity销毁
            return;
        }
        try {
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(
                    new GlideRoundedCornersTransform((float) radius, GlideRoundedCornersTransform.CornerType.ALL));
            RequestBuilder<Drawable> firstStep = Glide.with(mContext).load(imgPath)
                    .placeholder(R.drawable.shape_f6f7f8_12)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            firstStep.apply(RequestOptions.bitmapTransform(multiTransformation))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes 60, the same limit the recording tick stops at, so progress values given in seconds
     * fit that range.
     */
    public void beginAnim() {
        binding.circle.setmShowProgress(60);
    }

    /**
     * The ticks call this with the current recording or playback second.
     */
    public void playAnim(int time) {
        binding.circle.setProgress(time);
    }

    public void clearAnim() {
        binding.circle.setProgress(0);
    }


    /**
     * Requests the room type list with an empty request; the reply arrives in showRoomType, which
     * builds the radio buttons and selects the first type.
     */
    @Override
    protected void initData() {
        super.initData();
        Room.RoomTypeListRequest roomTypeListRequest = Room.RoomTypeListRequest.newBuilder().build();
        getPresenter().getRoomType(roomTypeListRequest);
    }

    @Override
    protected void initListener() {
        registOnClickListener(binding.slAvatarMpi, binding.imgCancel, binding.imgRecord, binding.imgRecordStateSmall, binding.imgRecordSmallDelete);
        ExtKt.limitsEditEnter(binding.etRoomName);
    }

    /**
     * Checks room type, name, notice and recording in that order, showing a toast and returning at
     * the first one missing. With all present it stops any playback (state 4 also removes pending
     * ticks), shows the wait dialog and starts the voice upload.
     */
    @Override
    public void onRightClick(View v) {   //提交申请
        if (data == null) {
            ToastUtil.initToast(getString(R.string.please_select_room_type));
            return;
        }
        // Input is trimmed, so whitespace-only text is rejected as empty and the trimmed text is
        // what gets submitted.
        String room_name = binding.etRoomName.getText().toString().trim();
        if (TextUtils.isEmpty(room_name)) {
            ToastUtil.initToast(getString(R.string.room_name_cant_null));
            return;
        }
        String room_notice = binding.etRoomNotice.getText().toString().trim();
        if (TextUtils.isEmpty(room_notice)) {
            ToastUtil.initToast(getString(R.string.room_notice_cant_null));
            return;
        }
        if (recordFile == null) {
            ToastUtil.initToast(getString(R.string.record_cant_null));
            return;
        } else {
            if (isPlaying) {
                VoideFielUtil.getInstance().stopPlay();
                changeUIState(4);
            }
            showWait();
            LogUtils.e("点击了1111111111111111111111111111111111");
            upload(room_name, room_notice, recordFile.getAbsolutePath());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The record button has three roles depending on state: stop an ongoing recording,
            // stop playback, or otherwise start recording or playback through changeState.
            case R.id.img_record:
                // Without microphone permission it requests it under code 1320 and returns;
                // onRequestPermissionsResult continues with changeState once it is granted.
                if (!PermissionCheckUtil.checkPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO})) {
                    PermissionCheckUtil.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1320);
                    return;
                }
                // An ongoing recording can be stopped only after the tick has counted at least 5
                // seconds; at seconds = 3, for example, the tap just shows the minimum-length
                // toast and recording goes on.
                if (recordFile == null && isRecording) {
                    if (seconds < 5) {
                        ToastUtil.initToast(getString(R.string.zuishaoluzhimiao, 5));
                        return;
                    }
                    // Removing pending ticks freezes the counter at the current second; recordFile
                    // is not set here but only by the recorder's onSucces callback.
                    VoideFielUtil.getInstance().stopRecord();
                    handler.removeCallbacksAndMessages(null);
                    changeUIState(2);
                } else if (isPlaying) {
                    VoideFielUtil.getInstance().stopPlay();
                    changeUIState(4);
                } else {
                    changeState();
                }
                break;

            // Discards the clip: state 0 clears recordFile, seconds, both flags, pending ticks and
            // the progress circle.
            case R.id.img_cancel:
                VoideFielUtil.getInstance().stopPlay();
                changeUIState(0);
                break;
            case R.id.sl_avatar_mpi: {
                // Only the String overload of onConfirm acts: ALBUM opens a single-image album
                // picker and CAMERA opens the camera, each with its own request code; the other
                // callbacks do nothing.
                DialogManager.INSTANCE.showPictureSelectDialog(getSupportFragmentManager(), new DialogManager.OnDialogListener() {
                    @Override
                    public void onConfirm(@NonNull String pictureType) {
                        if (pictureType.equals(PictureType.ALBUM.name())) {
                            PictureSelectorUtil.INSTANCE.openAlbum(ApplyRoomActivity.this, 1, false, true, REQUEST_CHOOSE_AVATAR);
                        } else if (pictureType.equals(PictureType.CAMERA.name())) {
                            PictureSelectorUtil.INSTANCE.openCamera(ApplyRoomActivity.this, REQUEST_CAMERA_AVATAR);
                        }
                    }

                    @Override
                    public void onConfirm(@NonNull CommonEnum.ExpireSecondType dayType) {

                    }

                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onConfirm(boolean check) {
                    }

                    @Override
                    public void onConfirm(int sex, boolean save) {
                    }

                    @Override
                    public void onConfirm(int status) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void notifyRedPackage(@NonNull ArrayList<Family.GetRedPackageResponseDataList> mList, int position) {

                    }
                });
                break;
            }
        }
    }


    /**
     * Only successful album or camera results are handled; a non-empty selection is passed on to
     * become the cover.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CHOOSE_AVATAR || requestCode == REQUEST_CAMERA_AVATAR) {
                List<LocalMedia> mResult = PictureSelector.obtainMultipleResult(data);
                if (!mResult.isEmpty()) {
                    doUploadImageFile(mResult, true);
                }
            }
        }
    }

    /**
     * Uploads the first media item to the ROOM path and on success stores the returned URL in
     * avatarEdt and reloads the cover view. The wait dialog is hidden as soon as upLoadImageFile
     * returns, not from its callbacks, and the error callback ignores its message. The only caller
     * here passes true; the other branch differs only in posting the field update to the UI
     * thread.
     */
    private void doUploadImageFile(List<LocalMedia> mSelectList, Boolean isFinish) {
        showWait();
        if (!mSelectList.isEmpty()) {
            if (isFinish) {
                //上传头像
                UpLoadManager.INSTANCE.upLoadImageFile(mSelectList.get(0), CommonEnum.PathType.ROOM, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String albumUrl) {
                        avatarEdt= albumUrl;
                        updateAvatar();
                        return null;
                    }
                }, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String error) {
                        return null;
                    }
                });
                closeLoadingDialog();
            } else {
                UpLoadManager.INSTANCE.upLoadImageFile(mSelectList.get(0), CommonEnum.PathType.ROOM, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String albumUrl) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avatarEdt= albumUrl;
                                updateAvatar();
                            }
                        });
                        return null;
                    }
                }, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String error) {
                        return null;
                    }
                });
                closeLoadingDialog();
            }
        }


    }

    /**
     * Reloads the cover on the UI thread with rounded corners; an empty avatarEdt is passed as an
     * empty string.
     */
    private void updateAvatar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlideUtil.INSTANCE.loadCornerImage(ApplyRoomActivity.this, binding.slAvatarMpi, TextUtils.isEmpty(avatarEdt) ? "" : avatarEdt, getResources().getDimensionPixelSize(R.dimen.sl_dimen_size_12));
            }
        });
    }

    /**
     * hideWait is posted to the UI thread so it can be called from any of the network and upload
     * callbacks in this class.
     */
    private void closeLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideWait();
            }
        });
    }

    /**
     * Stops the player and recorder if they are active and drops pending ticks, so no tick keeps
     * updating this screen after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isPlaying) VoideFielUtil.getInstance().stopPlay();
        if (isRecording) VoideFielUtil.getInstance().stopRecord();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Continues the record button action only for request code 1320 with the first permission
     * granted; a denial or an empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1320 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                changeState();
            }
        }
    }

    /**
     * Chooses the next step from the flags: with no recording and none running it starts recording
     * and shows state 1; with a finished recording and none running it starts playback and shows
     * state 2; if playback is flagged it stops it and shows state 4. The three checks run one
     * after another, so the flags left by record() or play() decide whether a later check also
     * fires.
     */
    private void changeState() {
        if (!isRecording && recordFile == null) {
            record();
            changeUIState(1);
        }
        if (!isRecording && recordFile != null) {
            play();
            changeUIState(2);
        }

        if (isPlaying) {
            VoideFielUtil.getInstance().stopPlay();
            changeUIState(4);
        }
    }

    /**
     * Applies one numbered UI state: 0 reset to empty, 1 recording, 2 recorded and ready to play,
     * 3 playing, 4 playback stopped, 5 small player idle. Visibility is set first by
     * showRecordLayout; states 0, 4 and 5 also change fields, and 0 and 4 remove pending ticks.
     */
    private void changeUIState(int state) {
        showRecordLayout(state);
        switch (state) {
            case 0:
                recordFile = null;
                seconds = 0;
                isRecording = false;
                isPlaying = false;
                binding.imgRecord.setBackgroundResource(R.mipmap.icon_start_record);
                binding.tvRecordState.setText(R.string.click_record);
                // Shows 0s, since seconds was reset just above.
                binding.tvRecordTime.setText(seconds + "s");
                handler.removeCallbacksAndMessages(null);
                clearAnim();
                break;
            case 1:
                binding.imgRecord.setBackgroundResource(R.mipmap.icon_playing_record);
                binding.tvRecordState.setText(R.string.recording);
                break;
            case 2:
                binding.imgRecord.setBackgroundResource(R.mipmap.icon_play_record);
                binding.tvRecordState.setText(R.string.click_play);
                break;
            case 3:
                binding.imgRecord.setBackgroundResource(R.mipmap.icon_recording);
                binding.tvRecordState.setText(R.string.playing);
                break;
            case 4:
                binding.imgRecord.setBackgroundResource(R.mipmap.icon_play_record);
                binding.tvRecordState.setText(R.string.click_play);
                isPlaying = false;
                // The circle and time label go back to the full recorded length, e.g. 12s for a
                // 12-second clip, not the playback position.
                playAnim(seconds);
                binding.tvRecordTime.setText(seconds + "s");
                handler.removeCallbacksAndMessages(null);
                break;
            case 5:
                isRecording = false;
                isPlaying = false;
                binding.imgRecordStateSmall.setBackgroundResource(R.mipmap.icon_play_record_small);
                clearAnim();
                break;
        }
    }


    /**
     * States 0 and 1 show the main button, state text and time with cancel hidden; states 2 to 4
     * also show cancel; any other value hides all four. clCommittedRecord and the small delete
     * button are hidden in every branch.
     */
    private void showRecordLayout(int state) {
        if (state == 0) {
            binding.imgRecord.setVisibility(View.VISIBLE);
            binding.imgCancel.setVisibility(View.GONE);
            binding.tvRecordState.setVisibility(View.VISIBLE);
            binding.tvRecordTime.setVisibility(View.VISIBLE);
            binding.clCommittedRecord.setVisibility(View.GONE);
            binding.imgRecordSmallDelete.setVisibility(View.GONE);
        } else if (state == 1) {
            binding.imgRecord.setVisibility(View.VISIBLE);
            binding.imgCancel.setVisibility(View.GONE);
            binding.tvRecordState.setVisibility(View.VISIBLE);
            binding.tvRecordTime.setVisibility(View.VISIBLE);
            binding.clCommittedRecord.setVisibility(View.GONE);
            binding.imgRecordSmallDelete.setVisibility(View.GONE);
        } else if (state == 2) {
            binding.imgRecord.setVisibility(View.VISIBLE);
            binding.imgCancel.setVisibility(View.VISIBLE);
            binding.tvRecordState.setVisibility(View.VISIBLE);
            binding.tvRecordTime.setVisibility(View.VISIBLE);
            binding.clCommittedRecord.setVisibility(View.GONE);
            binding.imgRecordSmallDelete.setVisibility(View.GONE);
        } else if (state == 3 || state == 4) {
            binding.imgRecord.setVisibility(View.VISIBLE);
            binding.imgCancel.setVisibility(View.VISIBLE);
            binding.tvRecordState.setVisibility(View.VISIBLE);
            binding.tvRecordTime.setVisibility(View.VISIBLE);
            binding.clCommittedRecord.setVisibility(View.GONE);
            binding.imgRecordSmallDelete.setVisibility(View.GONE);
        } else {
            binding.imgRecord.setVisibility(View.GONE);
            binding.imgCancel.setVisibility(View.GONE);
            binding.tvRecordState.setVisibility(View.GONE);
            binding.tvRecordTime.setVisibility(View.GONE);
            binding.clCommittedRecord.setVisibility(View.GONE);
            binding.imgRecordSmallDelete.setVisibility(View.GONE);
        }
    }


    /**
     * Plays the recorded clip through the shared player. onStart sets the flag, starts the
     * playback tick from 0 and shows state 3; completion or an error resets the counter and
     * returns to state 2.
     */
    private void play() {
        VoideFielUtil.getInstance().playVoide(new VoideFielUtil.VoidePlayLister() {
            @Override
            public void onSucces() {
                isPlaying = false;
                playSeconds = 0;
                changeUIState(2);
            }

            @Override
            public void onErro() {
                isPlaying = false;
                playSeconds = 0;
                changeUIState(2);
            }

            @Override
            public void onStart() {
                isPlaying = true;
                playSeconds = 0;
                handler.sendEmptyMessage(1);
                changeUIState(3);
            }
        });
    }

    /**
     * Plays the clip tracking only isPlaying and the small button icon: the stop icon on start,
     * the play icon on completion; an error only clears the flag.
     */
    private void playSmall() {
        VoideFielUtil.getInstance().playVoide(new VoideFielUtil.VoidePlayLister() {
            @Override
            public void onSucces() {
                isPlaying = false;
                binding.imgRecordStateSmall.setBackgroundResource(R.mipmap.icon_play_record_small);
            }

            @Override
            public void onErro() {
                isPlaying = false;
            }

            @Override
            public void onStart() {
                isPlaying = true;
                binding.imgRecordStateSmall.setBackgroundResource(R.mipmap.icon_stop_record_small);
            }
        });
    }

    /**
     * Starts a recording. onStart sets the flag, posts the first recording tick at once and shows
     * a toast; onSucces stores the file and its length and shows state 2; an error clears the
     * flag, file and ticks without changing the UI; onShout resets to state 0. Volume updates are
     * ignored.
     */
    private void record() {
        VoideFielUtil.getInstance().startRecord(new VoideFielUtil.VoideFielLister() {
            @Override
            public void onStart() {
                isRecording = true;
                handler.sendEmptyMessage(0);
                ToastUtil.initToast(getString(R.string.string_start_recording));
            }

            @Override
            public void onSucces(File file, int secondTime) {
                isRecording = false;
                recordFile = file;
                seconds = secondTime;
                changeUIState(2);
            }

            @Override
            public void refreshVolume(int sed) {

            }

            @Override
            public void onErro(String msg) {
                isRecording = false;
                recordFile = null;
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onShout() {
                changeUIState(0);
            }
        });
    }


    /**
     * Adds one radio button per room type with its id equal to the list index, and checks the
     * first, which becomes the default selection in data. The 6 dp side margins are set after
     * addView; the cast relies on setRaidBtnAttribute having assigned LinearLayout.LayoutParams.
     * The header image then shows the default type.
     */
    private void addRadioView(List<Room.RoomTypeListResponseDataList> list, FlowRadioGroup mRadioGroup) {

        //循环创建所属分类
        for (int i = 0, l = list.size(); i < l; i++) {
            Room.RoomTypeListResponseDataList roomTypeList = list.get(i);
            RadioButton btn = new RadioButton(this);

            int id = i;
            //给radioButton设置属性
            setRaidBtnAttribute(btn, roomTypeList, id);
            if (i == 0) {
                btn.setChecked(true);
                data = roomTypeList;
            }
            mRadioGroup.addView(btn);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn.getLayoutParams();
            params.setMargins(DisplayUtil.dip2px(this, 6f), 0, DisplayUtil.dip2px(this, 6f), 0);
            btn.setLayoutParams(params);
        }
        showTypeImageBg(data);
    }

    /**
     * Two-step voice upload: it asks the server for an upload URL for a wav file on the ROOM path,
     * then posts the local file at room_url to that URL through HttpAssist. When Utli.isNull does
     * not reject the returned string, it is submitted through netApplywork as the voice URL; a
     * parse or upload failure closes the wait dialog and shows a toast.
     */
    private void upload(String room_name, String room_notice, String room_url) {
        Common.GetUpfileUrlRequest request = Common.GetUpfileUrlRequest.newBuilder()
                .setFileType(CommonEnum.FileType.TYPE_FILE)
                .setPathType(CommonEnum.PathType.ROOM)
                .setExts("wav")
                .build();
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.COMMONGETUPFILEURL,
                request.toByteArray(), new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        try {
                            Common.GetUpfileUrlResponse res = Common.GetUpfileUrlResponse.parseFrom(inputStream);
                            Common.GetUpfileUrlResponseData data = res.getData();
                            fileUrl = data.getUrl();
                            // A single entry maps the upload URL to the local wav path.
                            Map<String, String> RoomSvga = new HashMap<>();
                            RoomSvga.put(fileUrl, room_url);
                            HttpAssist.uploadimages(ApplyRoomActivity.this.getBaseContext(), RoomSvga,
                                    new HttpAssist.Listerimage() {
                                        @Override
                                        public void onResponse(String urls, boolean ok) {
                                            if (!Utli.isNull(urls)) {
                                                netApplywork(room_name, room_notice, urls);//提交申请
                                            }
                                        }

                                        @Override
                                        public void onFailure(IOException ex) {
                                            closeLoadingDialog();
                                            LogUtils.e("upload voice failure: " + ex.getMessage());
                                            ToastUtil.initToast(getString(R.string.string_upload_failed));
                                        }
                                    });
                        } catch (IOException e) {
                            e.printStackTrace();
                            closeLoadingDialog();
                            ToastUtil.initToast(getString(R.string.string_upload_failed));
                        }
                        return null;
                    }
                }, new Function3<Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(Code.ErrorCode error, String msg, byte[] bytes) {
                // On this path the wait dialog is closed. Elsewhere it is closed by onNetWorkError,
                // by a failed parse or upload above, or by the success dialog's confirm.
                closeLoadingDialog();
                LogUtils.e("22222", "error:" + error.getNumber() + ",, " + msg);
                return null;
            }
        });
    }

    /**
     * Styles a room type button: custom background and text colors, a transparent drawable in
     * place of the radio circle, 15 by 8 dp padding, and centered 13 sp text. A click makes its
     * type the selection and swaps the header image.
     */
    private void setRaidBtnAttribute(RadioButton btn, final Room.RoomTypeListResponseDataList listResponseDataList, int id) {
        if (btn == null) {
            return;
        }
        btn.setBackgroundResource(R.drawable.radiobutton_background_new);
        btn.setTextColor(ContextCompat.getColorStateList(this, R.color.radiobutton_textcolor));
        //去除线性布局按钮前的小圆点
        btn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn.setId(id);
        btn.setText(listResponseDataList.getName());
        btn.setTextSize(13);
        btn.setPadding(DisplayUtil.dip2px(this, 15f), DisplayUtil.dip2px(this, 8f),
                DisplayUtil.dip2px(this, 15f), DisplayUtil.dip2px(this, 8f));
        btn.setGravity(Gravity.CENTER);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data = listResponseDataList;
                showTypeImageBg(listResponseDataList);
            }
        });
        ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btn.setLayoutParams(param);
    }

    /**
     * Names ending in .svga play as SVGA animations, any other non-blank image loads through
     * Glide, and a blank image leaves the header unchanged.
     */
    private void showTypeImageBg(Room.RoomTypeListResponseDataList listResponseDataList) {
        if (ExtKt.isNotEmptyOrBlank(listResponseDataList.getImage())) {
            if (listResponseDataList.getImage().endsWith(".svga")) {
                SvgaPlaer.Companion.getInstance(this)
                        .loadSvgaImage(binding.slFroomtopbg, listResponseDataList.getImage());
            } else {
                GlideUtil.INSTANCE.loadImageView(this, binding.slFroomtopbg, listResponseDataList.getImage());
            }
        }
    }

    /**
     * Builds the application from the form and the current state: name, notice, uploaded voice
     * URL, the selected type's id and the recorded seconds, with the cover added only when one was
     * uploaded. data was checked non-null in onRightClick before the upload began. The request is
     * logged as JSON and submitted, and the outcome arrives in applyResult.
     */
    public void netApplywork(String room_name, String room_notice, String room_url) {
        Room.ActiveRoomApplyRequest.Builder builder = Room.ActiveRoomApplyRequest.newBuilder();
        builder.setName(room_name)
                .setNotice(room_notice)
                .setVoiceUrl(room_url)
                .setTypeId(data.getTypeId())
                .setVoiceTime(seconds);

        if (!TextUtils.isEmpty(avatarEdt)) {
            builder.setImage(avatarEdt);
        }

        Room.ActiveRoomApplyRequest request = builder.build();
        LogUtils.json(NetWorkManager.Companion.getInstance().jsonFormat(request));
        getPresenter().submitApply(request);
    }


    /**
     * Buttons are built only for a SUCCESS response; other codes are ignored and exceptions are
     * printed, so with no type loaded data stays null and onRightClick asks the user to pick one.
     */
    @Override
    public void showRoomType(Room.RoomTypeListResponse roomTypeListResponse) {
        if (roomTypeListResponse.getCode() == Code.ErrorCode.SUCCESS) {
            try {
                LogUtils.json(NetWorkManager.Companion.getInstance().jsonFormat(roomTypeListResponse));
                Room.RoomTypeListResponseData data = roomTypeListResponse.getData();
                addRadioView(data.getListList(), binding.applyRgStateOne);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On SUCCESS it shows the pending-review dialog, whose confirm closes the wait dialog and
     * finishes the activity; any other code shows the server message as a toast.
     */
    @Override
    public void applyResult(Room.ActiveRoomApplyResponse response) {
        if (response.getCode() == Code.ErrorCode.SUCCESS) {
            //上传认证成功弹窗
            showUploadSucceedDialog();
            LogUtils.e("applyanchoractivity", "msg" + response.getMsg());
        } else {
            ToastUtil.initToast(response.getMsg());
        }
    }

    /**
     * Only the no-argument onConfirm acts; every other callback of the listener is left empty.
     */
    private void showUploadSucceedDialog() {
        DialogManager.INSTANCE.showSLTipDialog(getString(R.string.upload_succeed_wait_examine),
                getString(R.string.string_i_know), false, getSupportFragmentManager(), new DialogManager.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        closeLoadingDialog();
                        finish();
                    }

                    @Override
                    public void notifyRedPackage(@NonNull ArrayList<Family.GetRedPackageResponseDataList> mList, int position) {

                    }

                    @Override
                    public void onConfirm(boolean check) {

                    }

                    @Override
                    public void onConfirm(String editText) {

                    }

                    @Override
                    public void onConfirm(int status) {

                    }

                    @Override
                    public void onConfirm(int sex, boolean save) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(@NonNull CommonEnum.ExpireSecondType dayType) {

                    }

                });
    }

    /**
     * Closes the wait dialog for any presenter request failure and only logs the code and message,
     * without a toast.
     */
    @Override
    public void onNetWorkError(Code.ErrorCode error, String msg, String details) {
        closeLoadingDialog();
        LogUtils.e("error:" + error.getNumber() + ",, " + msg);
    }

    /**
     * Runs the one-second ticks on the looper of the thread that created it in initView, holding
     * the activity through a weak reference.
     */
    private class MyHandler extends Handler {
        WeakReference<ApplyRoomActivity> mActivity;

        public MyHandler(ApplyRoomActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ApplyRoomActivity activity = mActivity.get();
            switch (msg.what) {
                // Recording tick: it shows the elapsed seconds, then either counts one more and
                // reposts itself after 1000 ms or, once 60 is reached, stops the recorder and
                // shows state 2. Starting from 0 it shows 0s through 60s and stops about 60
                // seconds in.
                case 0:
                    binding.tvRecordTime.setText(seconds + "s");
                    playAnim(seconds);
                    if (seconds < 60) {//最大录音时间
                        seconds++;
                        activity.handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        changeUIState(2);
                        VoideFielUtil.getInstance().stopRecord();
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;
                // Playback tick: it shows playSeconds and counts up until that equals seconds,
                // then shows state 4 and stops reposting. For seconds = 7 it shows 0s through 7s
                // and ends about 7 seconds after playback started.
                case 1:
                    binding.tvRecordTime.setText(playSeconds + "s");
                    playAnim(playSeconds);
                    if (playSeconds < seconds) {
                        playSeconds++;
                    } else {
                        changeUIState(4);
                        return;
                    }
                    activity.handler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    }
}
