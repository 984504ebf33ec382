/*
 * A screen for applying to become a live host. It loads live types from the server as radio
 * buttons, records a voice clip, collects WeChat and phone contacts, and gets a guild from a child
 * screen. The flags isRecording and isPlaying, plus recordFile and seconds, are shared between the
 * click handlers, the recorder and player callbacks, and MyHandler's one-second tick. Submitting
 * first checks every field. It then asks the server for an upload URL, uploads the clip with
 * HttpAssist, and sends the application with the string the upload returns.
 */
package com.pelmetra.guagua.ui.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.ActivityApplyanchorBinding;
import com.pelmetra.guagua.util.file.HttpAssist;
import com.pelmetra.guagua.util.system.Utli;
import com.pelmetra.guagua.util.voide.VoideFielUtil;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.ComUtil;
import com.pelmetra.lib_common.utils.DisplayUtil;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.pelmetra.lib_common.view.FlowRadioGroup;

import io.rong.imkit.utils.PermissionCheckUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xuwu.solo.common.Common;
import xuwu.solo.room.Room;

public class ApplyanchorActivity extends BaseActivity<ActivityApplyanchorBinding, BaseViewImp, BasePresenter<BaseViewImp>> {
    /**
     * The live type chosen by tapping a radio button. It stays null until a button is tapped, and
     * its type id goes into the application request.
     */
    Room.RoomTypeListResponseDataList data;
    /**
     * 是否正在录音
     */
    private boolean isRecording = false;
    /**
     * 是否正在播放
     */
    private boolean isPlaying = false;
    /**
     * 公会id
     */
    private int union_id = -1;
    /**
     * 已经录制秒
     */
    private int seconds;
    /**
     * 录音文件
     */
    private File recordFile = null;
    /**
     * Set from the upload-URL response and used as the key of the upload map. The application
     * request carries the string returned by the upload, not this field.
     */
    private String voiceUrl = null;
    /**
     * 录音计时，每秒刷新已录制时间
     */
    private MyHandler handler;

    /**
     * No presenter or view layer is built; the screen calls NetWorkManager directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseViewImp createView() {
        return null;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void initView() {
        ComUtil.changeStatusBarTextColor(this, true);
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The handler is created here, before any recorder callback can post tick messages to it.
        handler = new MyHandler(this);
    }

    @Override
    protected void initListener() {
        registOnClickListener(binding.applyRlSociaty, binding.applyTvCommit, binding.tvRecord, binding.tvEnd);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.apply_rl_sociaty) {
            // Request code 11 is matched in onActivityResult, which reads the guild name and id
            // from the result.
            startActivityForResult(new Intent(this, SociatyActivity.class), 11);
        } else if (id == R.id.apply_tv_commit) {
            // The checks run in order, and the first failure shows its toast and returns, so only
            // one message appears per tap.
            if (data == null) {
                ToastUtil.initToast("请选择直播类型");
                return;
            }
            if (recordFile == null) {
                ToastUtil.initToast("请录制音频");
                return;
            }
            if (Utli.isNull(binding.applyEtWechat.getText().toString())) {
                ToastUtil.initToast("请输入微信联系方式");
                return;
            }
            String phone = binding.applyEtPhone.getText().toString();
            if (Utli.isNull(phone)) {
                ToastUtil.initToast("请输入电话联系方式");
                return;
            }
            // Only the length is compared: a 10-character entry is rejected, an 11-character one
            // passes.
            if (phone.length() != 11) {
                ToastUtil.initToast("请输入正确的电话联系方式");
                return;
            }
            // union_id stays -1 until the guild screen returns RESULT_OK, so this check blocks
            // submitting without a guild.
            if (union_id == -1) {
                ToastUtil.initToast("请选择公会");
                return;
            }
            upload(recordFile.getAbsolutePath());
        } else if (id == R.id.tv_end) {
            // Stopping needs at least 5 seconds. While recording, seconds is the live tick count;
            // once a recording exists, it holds the recorder-reported length, and the check is
            // skipped so the delete action always works.
            if (recordFile == null && seconds < 5) {
                ToastUtil.initToast(getString(R.string.zuishaoluzhimiao, 5));
            } else {
                // While recording, this only stops the recorder and the tick. The recorder's
                // onSucces callback then stores the file and switches the labels to play/delete.
                if (recordFile == null && isRecording) {
                    VoideFielUtil.getInstance().stopRecord();
                    handler.removeCallbacksAndMessages(null);
                } else {
                    // With a finished recording this acts as delete: playback stops and state 0
                    // clears recordFile, seconds and both flags.
                    VoideFielUtil.getInstance().stopPlay();
                    changeUIState(0);
                }
            }
        } else if (id == R.id.tv_record) {
            // Request code 1320 is matched in onRequestPermissionsResult, which calls changeState
            // when access is granted, so the user need not tap again.
            if (!PermissionCheckUtil.checkPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO})) {
                PermissionCheckUtil.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1320);
            } else {
                changeState();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Room.RoomTypeListRequest req = Room.RoomTypeListRequest.newBuilder().build();
        // The live-type list is fetched once per screen. A parse failure is only printed and the
        // error callback does nothing, which leaves the radio group empty.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOMTYPELIST, req.toByteArray(), is -> {
            try {
                Room.RoomTypeListResponse rep = Room.RoomTypeListResponse.parseFrom(is);
                LogUtils.json(NetWorkManager.Companion.getInstance().jsonFormat(rep));
                List<Room.RoomTypeListResponseDataList> roomTypelist = rep.getData().getListList();
                addRadioView(roomTypelist, binding.applyRgStateOne);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }, (i, s, bytes) -> null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending tick messages are dropped first so none run after the screen is gone. The player
        // and recorder are then stopped only if their flags say they are active.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (isPlaying) {
            VoideFielUtil.getInstance().stopPlay();
        }
        if (isRecording) {
            VoideFielUtil.getInstance().stopRecord();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1320) {
            // A denied request or an empty result array leaves the state untouched.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                changeState();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled guild screen fails the RESULT_OK test and keeps the earlier guild.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            binding.applyTvSociaty.setText(data.getStringExtra("union_name"));
            union_id = data.getIntExtra("union_id", -1);
        }
    }

    private void changeState() {
        // These are three separate ifs, not else-if, so each one sees the flags as the earlier
        // branch left them. isRecording changes only inside the recorder callbacks; isPlaying is
        // set by the player callbacks and also cleared here when playback is stopped.
        if (!isRecording && recordFile == null) {
            // Traced from the start: the first tap records, and the later ifs are false because
            // recordFile is still null. After a recording, a tap plays and sets the label to "停止".
            // A tap during playback skips the second if, stops playback and restores "播放".
            record();
        }
        if (!isRecording && recordFile != null && !isPlaying) {
            play();
            changeUIState(1);
        }
        if (isPlaying) {
            VoideFielUtil.getInstance().stopPlay();
            isPlaying = false;
            changeUIState(2);
        }
    }

    /**
     * 改变ui录音状态
     */
    private void changeUIState(int i) {
        // State 0 resets everything to a fresh recorder. State 1 only relabels the record button.
        // State 2 shows play and delete. Any other value does nothing.
        switch (i) {
            case 0:
                recordFile = null;
                seconds = 0;
                isRecording = false;
                isPlaying = false;
                binding.tvSecond.setText(Utli.generateTime(seconds * 1000));
                binding.tvRecord.setText("录音");
                binding.tvEnd.setText("结束");
                break;
            case 1:
                binding.tvRecord.setText("停止");
                break;
            case 2:
                binding.tvRecord.setText("播放");
                binding.tvEnd.setText("删除");
                break;
        }
    }

    /**
     * 播放录音
     */
    private void play() {
        VoideFielUtil.getInstance().playVoide(new VoideFielUtil.VoidePlayLister() {
            @Override
            public void onSucces() {
                // When playback completes, the labels return to play/delete so the clip can be
                // replayed.
                isPlaying = false;
                changeUIState(2);
            }

            @Override
            public void onErro() {
                // On a player error only the flag is cleared; the labels stay as they were.
                isPlaying = false;
            }

            @Override
            public void onStart() {
                isPlaying = true;
            }
        });
    }

    /***
     * 开始录音
     */
    private void record() {
        VoideFielUtil.getInstance().startRecord(new VoideFielUtil.VoideFielLister() {
            @Override
            public void onStart() {
                // The empty message starts MyHandler's tick at once; it then re-posts itself every
                // second.
                isRecording = true;
                handler.sendEmptyMessage(0);
                ToastUtil.initToast(getString(R.string.string_start_recording));
            }

            @Override
            public void refreshVolume(int volume) {

            }

            @Override
            public void onShout() {
                // This callback resets the screen to its initial state and drops any recording
                // reference.
                changeUIState(0);
            }

            @Override
            public void onSucces(File file, int second) {
                isRecording = false;
                recordFile = file;
                // The recorder-reported length replaces the tick count, and this value is sent as
                // the voice time.
                seconds = second;
                changeUIState(2);
            }

            @Override
            public void onErro(String info) {
                // An error clears the file and stops the tick, but the labels are left unchanged.
                isRecording = false;
                recordFile = null;
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * 添加选择直播类型
     */
    private void addRadioView(List<Room.RoomTypeListResponseDataList> list, FlowRadioGroup content) {
        // ni always equals i, so the buttons get ids 0 to n-1 in list order.
        int ni = 0;
        for (int i = 0; i < list.size(); i++) {
            Room.RoomTypeListResponseDataList next = list.get(i);
            RadioButton button = new RadioButton(this);
            setRaidBtnAttribute(button, next, ni);
            content.addView(button);
            // This cast works because setRaidBtnAttribute has already given the button
            // LinearLayout.LayoutParams. The margins are 15dp left and 10dp top.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.setMargins(DisplayUtil.dip2px(this, 15), DisplayUtil.dip2px(this, 10), 0, 0);
            button.setLayoutParams(layoutParams);
            ni++;
        }
    }

    /**
     * 上传录音文件
     */
    private void upload(String file) {
        // The request asks for a file-type URL under the room path with the extension wav.
        Common.GetUpfileUrlRequest req = Common.GetUpfileUrlRequest.newBuilder().setFileType(xuwu.solo.enums.Enum.CommonEnum.FileType.TYPE_FILE).setPathType(xuwu.solo.enums.Enum.CommonEnum.PathType.ROOM).setExts("wav").build();
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.COMMONGETUPFILEURL, req.toByteArray(), is -> {
            try {
                Common.GetUpfileUrlResponse res = Common.GetUpfileUrlResponse.parseFrom(is);
                Common.GetUpfileUrlResponseData data = res.getData();
                voiceUrl = data.getUrl();
                Map<String, String> map = new HashMap<>();
                // Each map entry pairs the upload URL with the local path of the recording.
                map.put(voiceUrl, file);
                HttpAssist.uploadimages(getBaseContext(), map, new HttpAssist.Listerimage() {
                    @Override
                    public void onResponse(String b, boolean isSuccesful) {
                        // The application is sent only when the upload returns a non-empty string,
                        // which is used as the voice URL. A network failure shows a toast instead.
                        if (!Utli.isNull(b)) {
                            netApplywork(b);
                        }
                    }

                    @Override
                    public void onFailure(IOException b1) {
                        ToastUtil.initToast(getString(R.string.string_upload_failed));
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }, (i, s, bytes) -> {
            // A failure to get an upload URL is only logged, and the screen stays open.
            LogUtils.e("22222", "error:" + i.getNumber() + ",, " + s);
            return null;
        });

    }

    private void setRaidBtnAttribute(RadioButton button,
                                     Room.RoomTypeListResponseDataList btnContent, int id) {
        if (button == null) {
            return;
        }
        // ColorDrawable(0) is fully transparent, which hides the radio circle so only the
        // background drawable and the text show.
        button.setBackgroundResource(R.drawable.radiobutton_background);
        button.setTextColor(getResources().getColor(R.color.ff272729));
        button.setButtonDrawable(new ColorDrawable(0));
        button.setId(id);
        button.setText(btnContent.getName());
        button.setTextSize(13);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped type is kept by reference, and its type id is read later in
                // netApplywork.
                data = btnContent;
            }
        });
        // The fixed size is 68 by 24 dp; addRadioView later reuses these params to add margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(this, 68), DisplayUtil.dip2px(this, 24));
        button.setLayoutParams(layoutParams);
    }

    public void netApplywork(String file_url) {
        // The WeChat and phone fields are read again here, so the values sent are the ones present
        // when the upload finishes. seconds holds the recorder-reported length.
        Room.RoomApplyRequest req = Room.RoomApplyRequest.newBuilder().setTypeId(data.getTypeId()).setVoiceUrl(file_url).setVoiceTime(seconds).setWechat(binding.applyEtWechat.getText().toString()).setPhone(binding.applyEtPhone.getText().toString()).setUnionId(union_id).build();
        LogUtils.json(NetWorkManager.Companion.getInstance().jsonFormat(req));
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOMAPPLY, req.toByteArray(), is -> {
            try {
                Room.RoomApplyResponse res = Room.RoomApplyResponse.parseFrom(is);
                // The screen closes as soon as the response parses, whatever its message; the
                // message is only logged.
                finish();
                LogUtils.e("applyanchoractivity", "msg" + res.getMsg());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }, (i, s, bytes) -> {
            // A request error is only logged and the screen stays open for another try.
            LogUtils.e("error:" + i.getNumber() + ",, " + s);
            return null;
        });

    }


    /**
     * Counts recording seconds on the main thread and stops the recorder at the two-minute limit.
     */
    private class MyHandler extends Handler {
        WeakReference<ApplyanchorActivity> mActivity;

        public MyHandler(ApplyanchorActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference is used only to reach the handler. binding, seconds and
            // changeUIState are reached through the enclosing instance.
            ApplyanchorActivity theActivity = mActivity.get();
            switch (msg.what) {
                case 0:
                    binding.tvSecond.setText(Utli.generateTime(seconds * 1000));
                    // Trace: the first message shows 0 and raises seconds to 1, and each later
                    // second adds one. The message that shows 120 switches to play/delete, stops
                    // the recorder and clears the queue.
                    if (seconds < 120) {
                        seconds++;
                        theActivity.handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        changeUIState(2);
                        VoideFielUtil.getInstance().stopRecord();
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;
            }

        }
    }
}
