/*
 * A full-screen dialog that previews either one video from a path (state 0) or a swipeable set of
 * images from a list and a start index (state 1). Image mode builds one ImageFragment per list
 * entry, skipping an "add" placeholder, and puts them in a ViewPager2. Swipes keep the page
 * counter and the position field in step. Video mode loads the cover and path into the player and
 * toggles play/pause on taps. It calls the room's changeVOICE when playback starts with volume
 * above zero, and again on stop when volume is zero or less, but only if the room was audible when
 * the dialog opened. Dismiss and cancel release the player; delete dismisses and then reports the
 * current position.
 */
package com.pelmetra.guagua.ui.my.dynamic.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.pelmetra.core.room.manager.RoomManager;
import com.pelmetra.core.widget.SLPLPlayerView;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.FragmentViewPagerAdapter;
import com.pelmetra.guagua.databinding.FragmentImageBinding;
import com.pelmetra.guagua.databinding.SlDialogMediaPreviewLayoutBinding;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.pelmetra.lib_common.base.BaseDialog;
import com.pelmetra.lib_common.base.BaseFragment;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SLMediaPreviewDialog extends BaseDialog<SlDialogMediaPreviewLayoutBinding,
        BaseViewImp, BasePresenter<BaseViewImp>> {

    /**
     * When false, initView hides the delete button; the constructors that do not take this flag
     * leave it true.
     */
    private boolean isDelete = true;
    /**
     * Page index in the pager; onPageSelected overwrites it and onClick passes it to the delete
     * listener.
     */
    private int position;
    /**
     * 0 (the default) means video mode using pathUri; 1 means image mode using images, and only
     * the list constructors set it.
     */
    private int state;
    private String pathUri;
    private List<String> images;
    private OnDeleteClickListener mOnDeleteClickListener;
    /**
     * Set once in initView from the room volume; the start and stop handlers change the room's
     * voice only when this is false, so a room that was silent at open stays untouched.
     */
    private boolean isRoomVoiceMute = false;

    public SLMediaPreviewDialog(@NonNull Context context, String pathUri) {
        super(context);
        this.pathUri = pathUri;
    }

    public SLMediaPreviewDialog(@NonNull Context context, String pathUri, boolean isDelete) {
        super(context);
        this.pathUri = pathUri;
        this.isDelete = isDelete;
    }

    public SLMediaPreviewDialog(@NonNull Context context, List<String> images, int position) {
        super(context);
        this.images = images;
        this.position = position;
        this.state = 1;
    }

    public SLMediaPreviewDialog(@NonNull Context context, List<String> images, int position, boolean isDelete) {
        super(context);
        this.images = images;
        this.position = position;
        this.isDelete = isDelete;
        this.state = 1;
    }

    @Override
    protected void initDialog() {
        setDimAmount(1f);
        setLayout(-1, -1);
        // Cancelling, for example by Back, releases the player before the dialog closes.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                binding.playVideo.release();
            }
        });
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back releases the player, but returning false lets the default back handling
                // still run.
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    binding.playVideo.release();
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        isRoomVoiceMute = RoomManager.Companion.getInstance(getContext()).fetchVolume() <= 0;

        if (!isDelete) binding.playDelete.setVisibility(View.GONE);
        if (state == 1) {
            // The "add" entry is neither shown nor counted; for images [a, b, "add"] at position 0
            // the counter reads "1/2".
            if (images.contains("add")) {
                binding.tvPage.setText(String.format(Locale.CHINA, "%d/%d", position + 1, images.size() - 1));
            } else {
                binding.tvPage.setText(String.format(Locale.CHINA, "%d/%d", position + 1, images.size()));
            }
            binding.clImage.setVisibility(View.VISIBLE);
            binding.clPlay.setVisibility(View.GONE);
            // The pager gets its fragments only when the host is a FragmentActivity; otherwise it
            // is left without an adapter.
            Activity activity = getActivity();
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                ArrayList<Fragment> list = new ArrayList<>();
                for (String image : images) {
                    if (image.equals("add")) continue;
                    list.add(new ImageFragment(image));
                }
                // An offscreen limit equal to the page count keeps every image page built while
                // swiping.
                binding.vp.setOffscreenPageLimit(list.size());
                binding.vp.setAdapter(new FragmentViewPagerAdapter(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle(), list));
                binding.vp.setCurrentItem(position, false);
            }
        } else {
            // Video mode always shows a single page.
            binding.tvPage.setText("1/1");
        }
    }

    @Override
    protected void initListener() {
        if (state == 1) {
            registOnClickListener(binding.playBack, binding.playDelete);
            // The counter formula is chosen once here, matching the one initView used, so the
            // placeholder stays out of the total.
            if (images.contains("add")) {
                binding.vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // Written back to the outer field so that delete reports the page
                        // currently on screen.
                        SLMediaPreviewDialog.this.position = position;
                        binding.tvPage.setText(String.format(Locale.CHINA, "%d/%d", position + 1, images.size() - 1));
                    }
                });
            } else {
                binding.vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        SLMediaPreviewDialog.this.position = position;
                        binding.tvPage.setText(String.format(Locale.CHINA, "%d/%d", position + 1, images.size()));
                    }
                });
            }
        } else {
            // In video mode, tapping the video surface toggles playback just like the play button.
            registOnClickListener(binding.playState, binding.playBack, binding.playDelete, binding.playVideo);
            binding.playVideo.setOnPlayerListener(new SLPLPlayerView.OnPlayerListener() {
                @Override
                public boolean onVideoSizeChanged(int width, int height) {
                    return true;
                }

                @Override
                public void onStart() {
                    //如果当前播放视频，关闭房间声音
                    if (!isRoomVoiceMute){
                        if (RoomManager.Companion.getInstance(getContext()).fetchVolume() > 0){
                            RoomManager.Companion.getInstance(getContext()).changeVOICE(result -> null);
                        }
                    }
                    // The "netState" flag makes the mobile-data toast show once per stretch on
                    // mobile data. On mobile with the flag false, the toast is shown and the flag
                    // set true, so later starts stay silent. Starting on another network, or with
                    // no network, resets the flag, so the next mobile start shows the toast again.
                    if (PhoneSystemUtil.isNetwork(getContext())) {
                        if (PhoneSystemUtil.isMobileNetwork(getContext())) {
                            if (!PreferenceTool.getBoolean("netState", false)) {
                                ToastUtil.initToast("正在使用流量观看~");
                                PreferenceTool.putBoolean("netState", true);
                                PreferenceTool.commit();
                            }
                        } else {
                            PreferenceTool.putBoolean("netState", false);
                            PreferenceTool.commit();
                        }
                    } else {
                        ToastUtil.initToast("网络异常~");
                        PreferenceTool.putBoolean("netState", false);
                        PreferenceTool.commit();
                    }
                }

                @Override
                public void onPaue() {

                }

                @Override
                public void onStop() {
                    //如果原本不是静音且当前已静音，则恢复房间声音
                    if (!isRoomVoiceMute){
                        if (RoomManager.Companion.getInstance(getContext()).fetchVolume() <= 0){
                            RoomManager.Companion.getInstance(getContext()).changeVOICE(result -> null);
                        }
                    }

                }

                @Override
                public void onCompletion() {

                }

                @Override
                public void onBufferingUpdate(int percent) {

                }

                @Override
                public void onProgress(long progress, long total, String currentTime, String durationText) {

                }

                @Override
                public void onErorr(int errorCode) {

                }

                @Override
                public void onPrepared(int intel) {

                }

                @Override
                public void onInfo(int what, int extra) {

                }

                @Override
                public void onStatInfo(long audioBitrate, int videoFps) {

                }
            });
        }
    }

    @Override
    protected void initData() {
        // Only video mode loads media here; image pages load their own images in ImageFragment.
        if (state == 0) {
            GlideUtil.loadImage(getContext(), binding.ivCover, pathUri);
            binding.playVideo.setBufferingIndicator(binding.pbLoadProgress);
            // The cover view is handed to the player together with the loading indicator before
            // the path is set.
            binding.playVideo.setCoverView(binding.ivCover);
            binding.playVideo.setVideoPath(pathUri, true, true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Shows the play button while paused and hides it while playing, based on the player's
        // current state.
        if (id == R.id.play_state || id == R.id.play_video) {
            if (!binding.playVideo.isPlay()) {
                binding.playVideo.start();
                binding.playState.setVisibility(View.GONE);
            } else {
                binding.playState.setVisibility(View.VISIBLE);
                binding.playVideo.pause();
            }
        } else if (id == R.id.play_back) {
            dismiss();
        } else if (id == R.id.play_delete) {
            // The dialog closes first, which stops and releases the player, and only then is the
            // listener told which position to delete.
            dismiss();
            if (mOnDeleteClickListener != null)
                mOnDeleteClickListener.onDleteClick(position);
        }
    }

    @Override
    protected void onDismiss() {
        // Stop and release run on every dismiss, including the close and delete buttons.
        binding.playVideo.stop();
        binding.playVideo.release();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        mOnDeleteClickListener = onDeleteClickListener;
    }

    @Override
    protected BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    @Override
    protected BaseViewImp createView() {
        return null;
    }

    /**
     * Receives the pager index held in position; in video mode this stays 0.
     */
    public interface OnDeleteClickListener {
        void onDleteClick(int position);
    }

    /**
     * A pager page that shows one image, loaded from url with Glide; the no-argument constructor
     * leaves url null.
     */
    public static class ImageFragment extends BaseFragment<FragmentImageBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

        private String url;

        public ImageFragment() {
        }

        public ImageFragment(String url) {
            this.url = url;
        }

        @Override
        protected void initView(View root) {
            // Loads the image into the binding's image view each time the page's view is created.
            GlideUtil.loadImage(getContext(), binding.image, url);
        }

        @Override
        public BasePresenter<BaseViewImp> createPresenter() {
            return null;
        }

        @Override
        public BaseViewImp createView() {
            return null;
        }
    }
}
