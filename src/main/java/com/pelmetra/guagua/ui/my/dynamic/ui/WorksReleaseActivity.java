/*
 * Lets the user publish a work: pick an item from a list screen, pick a cover image, enter a title
 * and a description, then upload and submit them. The add button opens WorksListAddActivity for a
 * result, and onActivityResult stores the returned item through setWorksData; the cover comes back
 * from the picker through the CHOOSE_REQUEST branch of the same method. On release the click
 * handler checks the inputs, turns the cover into a file path, uploads both files, builds a
 * WorkPublishRequest from the returned names and sends it through the presenter. The outcome
 * arrives in getWorkPublishRequest or onNetWorkError. Playback of the chosen item runs through
 * MediaPlayerAudioManager, keyed by the item's path, and is cleared in onPause.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.callback.CompleteListener;
import com.pelmetra.guagua.databinding.ActivityWorksReleaseBinding;
import com.pelmetra.guagua.dialog.CommonSystemDialog;
import com.pelmetra.guagua.dialog.PhotoChooseDialog;
import com.pelmetra.guagua.manager.MediaPlayerAudioManager;
import com.pelmetra.guagua.ui.my.dynamic.adapter.WorksListAddAdapter;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicWorksReleaseContract;
import com.pelmetra.guagua.ui.my.dynamic.presenter.DynamicWorksReleasePresenter;
import com.pelmetra.guagua.util.date.TimeUtil;
import com.pelmetra.guagua.util.file.UpLoadUtli;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.pelmetra.guagua.widget.EditTextLengthFilter;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Work;
import xuwu.solo.enums.Enum.CommonEnum;

public class WorksReleaseActivity extends BaseActivity<ActivityWorksReleaseBinding, DynamicWorksReleaseContract.View, DynamicWorksReleaseContract.Presenter> implements DynamicWorksReleaseContract.View {

    /**
     * Request code for the list screen; onActivityResult only applies a pick when this and
     * GET_WORKS_RESULT_CODE both match.
     */
    private static final int GET_WORKS_REQUEST_CODE = 185;
    /**
     * A pick is accepted only with this result code, not with RESULT_OK.
     */
    public static final int GET_WORKS_RESULT_CODE = 186;
    /**
     * Intent extra key under which onActivityResult reads the Parcelable ItemData.
     */
    public static final String WORKS_DATA = "works_data";

    /**
     * Null until the picker returns an image, and release is refused while it is null; its cut
     * path feeds both the preview and the upload.
     */
    private LocalMedia worksCover;

    /**
     * The selected work, or null when none is chosen; playback, delete and release all read its
     * path and duration.
     */
    private WorksListAddAdapter.ItemData itemData;
    /**
     * Changed only by the player callbacks, so it reflects what the player reported rather than
     * what was requested; the cover tap toggles on it.
     */
    private boolean isPlay;

    @Override
    public DynamicWorksReleaseContract.Presenter createPresenter() {
        return new DynamicWorksReleasePresenter();
    }

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void initListener() {
        // All five views share onClick, which dispatches on the view id.
        registOnClickListener(binding.tvGoRelease, binding.ivDelete, binding.tvAddCover, binding.ivAddWorks, binding.ivCover);

        // setFilters below replaces any filters already on the field, so this 30-character cap is
        // the only one; input past it is handed to the listener, which shows a toast.
        EditTextLengthFilter contentLength = new EditTextLengthFilter(30);
        contentLength.setOnLengthListener(new EditTextLengthFilter.OnLengthListener() {
            @Override
            public void onExceedLength() {
                ToastUtil.initToast("字数已达到上限");
            }
        });
        binding.etContent.setFilters(new InputFilter[]{contentLength});
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the counter and the preview card in step with each edit; typing 12
                // characters shows 12 of 30.
                binding.tvContentNum.setText(String.format(Locale.CHINA, "简介(%d/30)", s.length()));
                binding.tvWorksContent.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same scheme for the title, with a 10-character cap and its own counter and preview text.
        EditTextLengthFilter titleLength = new EditTextLengthFilter(10);
        titleLength.setOnLengthListener(new EditTextLengthFilter.OnLengthListener() {
            @Override
            public void onExceedLength() {
                ToastUtil.initToast("字数已达到上限");
            }
        });
        binding.etTitle.setFilters(new InputFilter[]{titleLength});

        binding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tvTitleNum.setText(String.format(Locale.CHINA, "标题(%d/10)", s.length()));
                binding.tvWorksName.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A null item is ignored, so the previous selection and layout stay as they were; otherwise
     * the preview group replaces the add button.
     */
    private void setWorksData(WorksListAddAdapter.ItemData itemData) {
        if (itemData != null) {
            this.itemData = itemData;
            binding.groupWorks.setVisibility(View.VISIBLE);
            binding.ivAddWorks.setVisibility(View.GONE);
            // Overwrites the title preview with the item's name until the user next edits the
            // title field.
            binding.tvWorksName.setText(itemData.getName());
            binding.tvTimer.setText(itemData.getDurationTime());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checks run in a fixed order (work, cover, title, description) on trimmed text, and the
        // first missing one shows a toast and stops the release.
        if (id == R.id.tv_go_release) {//发布
            if (itemData == null) {
                ToastUtil.initToast("请选择您的作品~");
                return;
            }
            if (worksCover == null) {
                ToastUtil.initToast("请选择您的作品封面~");
                return;
            }
            String title = binding.etTitle.getText().toString().trim();
            if (title.isEmpty()) {
                ToastUtil.initToast("请输入您作品的标题~");
                return;
            }
            String content = binding.etContent.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtil.initToast("请输入您作品的描述~");
                return;
            }
            // The wait indicator is hidden on upload error, on a successful publish response or on
            // a network error.
            showWait();
            // Converts the cropped cover and passes back a list of paths, of which only the first
            // is used.
            GlideUtil.ImgToBitMap(this, worksCover.getCutPath(), new CompleteListener<List<String>>() {
                @Override
                public void complete(List<String> cover) {
                    ArrayList<UpLoadUtli.UpLoadFile> list = new ArrayList<>();
                    // List order matters: the work is index 0 and the cover index 1, matching
                    // fileNames.get(0) and get(1) below.
                    list.add(new UpLoadUtli.UpLoadFile(itemData.getPath(), CommonEnum.FileType.TYPE_VIDEO, CommonEnum.PathType.TRENDS, "mp3"));
                    list.add(new UpLoadUtli.UpLoadFile(cover.get(0), CommonEnum.FileType.TYPE_IMAGE, CommonEnum.PathType.TRENDS, "jpg"));
                    UpLoadUtli.uploadFile(WorksReleaseActivity.this, list, new CompleteListener<List<String>>() {
                        @Override
                        public void complete(List<String> fileNames) {
                            // The duration is cast to int, so any fractional part is dropped;
                            // title and content are the trimmed values checked above.
                            Work.WorkPublishRequest request = Work.WorkPublishRequest.newBuilder().setVideo(fileNames.get(0)).setCover(fileNames.get(1)).setVideoTime((int) itemData.getDuration()).setTitle(title).setDesc(content).build();
                            getPresenter().getWorkPublish(request);
                        }

                        @Override
                        public void error(int code, String msg) {
                            // An upload failure ends the wait and shows the message, leaving the
                            // inputs in place for another try.
                            hideWait();
                            ToastUtil.initToast(msg);
                        }
                    });
                }
            });
        } else if (id == R.id.tv_add_cover) {//添加作品封面
            // Opens a single-image picker; the result is read in the CHOOSE_REQUEST branch of
            // onActivityResult.
            new PhotoChooseDialog(PictureMimeType.ofImage(), 1, true, null, 76, 76).show(this);
        } else if (id == R.id.iv_delete) {//删除作品
            // Asks for confirmation before removing the selected work; the cover and the text
            // fields are kept.
            CommonSystemDialog dialog = new CommonSystemDialog(this);
            dialog.setContent("是否删除~").setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.groupWorks.setVisibility(View.GONE);
                    binding.ivAddWorks.setVisibility(View.VISIBLE);
                    // Playback is stopped before itemData is cleared, because stopping needs the
                    // item's path.
                    if (isPlay) {
                        MediaPlayerAudioManager.stop(itemData.getPath());
                    }
                    itemData = null;
                    dialog.dismiss();
                }
            }).show();
        } else if (id == R.id.iv_add_works) {//添加作品
            // Stops any playback before leaving for the list screen.
            if (itemData != null && isPlay) {
                MediaPlayerAudioManager.stop(itemData.getPath());
            }
            toActivityForResult(WorksListAddActivity.class, GET_WORKS_REQUEST_CODE);
        } else if (id == R.id.iv_cover) {//播放
            // With no item chosen the tap does nothing; otherwise it stops playback or starts it,
            // depending on isPlay.
            if (itemData != null) {
                if (isPlay) {
                    MediaPlayerAudioManager.stop(itemData.getPath());
                } else {
                    MediaPlayerAudioManager.startMediaPlayAudio(itemData.getPath(), new MediaPlayerAudioManager.OnPlayListener() {
                        @Override
                        public void onStart() {
                            // The play flag and the icon change only when the player reports a
                            // start.
                            isPlay = true;
                            binding.ivPlayState.setImageResource(R.mipmap.icon_dynamic_works_add_stop);
                        }

                        @Override
                        public void onPaue() {

                        }

                        @Override
                        public void onReStart() {

                        }

                        @Override
                        public void onStop() {
                            // After a stop the timer goes back to the full duration text.
                            isPlay = false;
                            binding.ivPlayState.setImageResource(R.mipmap.icon_dynamic_works_add_start);
                            if (itemData != null) {
                                binding.tvTimer.setText(itemData.getDurationTime());
                            }
                        }

                        @Override
                        public void onCompletion() {
                            // Completion resets the state the same way a stop does.
                            isPlay = false;
                            binding.ivPlayState.setImageResource(R.mipmap.icon_dynamic_works_add_start);
                            if (itemData != null) {
                                binding.tvTimer.setText(itemData.getDurationTime());
                            }
                        }

                        @Override
                        public void onProgress(int totalTime, int currentTime, String max, String current) {
                            // Shows the time remaining rather than the time elapsed, formatted as
                            // minutes and seconds.
                            binding.tvTimer.setText(TimeUtil.getTime(totalTime - currentTime, "mm:ss"));
                        }
                    });
                }
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases playback whenever the screen leaves the foreground, including the trip to the
        // list screen.
        MediaPlayerAudioManager.clearAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A missing intent leaves the current selection unchanged.
        if (requestCode == GET_WORKS_REQUEST_CODE && resultCode == GET_WORKS_RESULT_CODE) {
            if (data != null) {
                WorksListAddAdapter.ItemData itemData = data.getParcelableExtra(WORKS_DATA);
                setWorksData(itemData);
            }
        }
        // Runs separately from the work branch; an empty selection leaves the previous cover in
        // place.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            //获取选择器返回的数据
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                worksCover = selectList.get(0);
                // Shows the cropped cover as a preview with 6dp rounded corners.
                GlideUtil.loadCornerImage(this, binding.ivCover, worksCover.getCutPath(), PhoneSystemUtil.dp2px(6));
            }
        }
    }

    @Override
    public void getWorkPublishRequest(Work.WorkPublishResponse response) {
        // Only SUCCESS closes the screen; the toast says the work now awaits review.
        if (response.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS) {
            ToastUtil.initToast("发布成功~请耐心等待审核~");
            hideWait();
            finish();
        }
    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String message, String requestCode) {
        // Ends the wait and shows the server message; the screen stays open so the user can retry.
        hideWait();
        ToastUtil.initToast(message);
    }

    @Override
    public DynamicWorksReleaseContract.View createView() {
        // The activity acts as its own contract view.
        return this;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

}
