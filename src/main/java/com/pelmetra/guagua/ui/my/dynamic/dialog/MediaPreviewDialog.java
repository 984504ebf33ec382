/*
 * Full-screen preview that either plays one video from a path or pages through a list of image
 * URLs; the constructor used decides which, and the choice is recorded in state. In image mode,
 * initView builds one ImageFragment per entry into a ViewPager2, skipping any entry equal to
 * "add", and shows a page counter that excludes those entries; a page callback keeps position in
 * step. In video mode, initData loads a cover and starts the player. The player's start and stop
 * callbacks adjust the room voice through RoomManager and warn about mobile data, and the player
 * is released on cancel, back key and dismiss. A delete tap closes the dialog and passes the
 * current position to an optional OnDeleteClickListener.
 */
package com.pelmetra.guagua.ui.my.dynamic.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.pelmetra.core.room.manager.RoomManager;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.FragmentViewPagerAdapter;
import com.pelmetra.guagua.databinding.DialogMediaPreviewLayoutBinding;
import com.pelmetra.guagua.databinding.FragmentImageBinding;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.pelmetra.guagua.widget.PLPlayerView;
import com.pelmetra.lib_common.base.BaseDialog;
import com.pelmetra.lib_common.base.BaseFragment;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MediaPreviewDialog extends BaseDialog<DialogMediaPreviewLayoutBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    //0 播放视频 1 图片预览
    private int state;
    //预览图片地址集合
    private List<String> images;
    //播放uri
    private String pathUri;
    //预览/播放位置
    private int position;
    private OnDeleteClickListener mOnDeleteClickListener;
    /**
     * Defaults to true, so the delete button shows unless a constructor passes false.
     */
    private boolean isDelete = true;

    /**
     * Snapshot, taken in initView, of whether the room volume was already zero; the player
     * callbacks only touch the room voice when it was not.
     */
    private boolean isRoomVoiceMute = false;

    /**
     * 播放视频构造函数
     *
     * @param context
     * @param pathUri
     */
    public MediaPreviewDialog(Context context, String pathUri) {
        super(context);
        this.pathUri = pathUri;
    }

    /**
     * 播放视频构造函数
     *
     * @param context
     * @param pathUri
     * @param isDelete 是否显示删除按钮
     */
    public MediaPreviewDialog(Context context, String pathUri, boolean isDelete) {
        super(context);
        this.pathUri = pathUri;
        this.isDelete = isDelete;
    }

    /**
     * Image-mode constructor; position is the starting page and, unless the user swipes, the index
     * reported on delete.
     */
    public MediaPreviewDialog(Context context, List<String> images, int position) {
        super(context);
        this.images = images;
        this.position = position;
        // Setting state to 1 selects image mode; the path constructors leave it at its default of
        // 0, which is video mode.
        this.state = 1;
    }

    public MediaPreviewDialog(Context context, List<String> images, int position, boolean isDelete) {
        super(context);
        this.images = images;
        this.position = position;
        this.isDelete = isDelete;
        this.state = 1;
    }

    @Override
    protected void initDialog() {
        setDimAmount(1f);
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                binding.playVideo.release();
            }
        });
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Releases the player on back but returns false, so the dialog's normal back
                // handling still proceeds.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    binding.playVideo.release();
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        // Read once here, before any playback can change the room volume.
        isRoomVoiceMute = RoomManager.Companion.getInstance(getContext()).fetchVolume() <= 0;
        if (!isDelete) {
            binding.playDelete.setVisibility(View.GONE);
        }
        if (state == 1) {
            // An entry equal to "add" is not a page, so it is left out of the total: for [a, b,
            // add] at position 0 the counter reads 1/2.
            if (images.contains("add")) {
                binding.tvPage.setText(String.format(Locale.CHINA, "%d/%d", position + 1, images.size() - 1));
            } else {
                binding.tvPage.setText(String.format(Locale.CHINA, "%d/%d", position + 1, images.size()));
            }
            binding.clImage.setVisibility(View.VISIBLE);
            binding.clPlay.setVisibility(View.GONE);
            Activity activity = getActivity();
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                ArrayList<Fragment> list = new ArrayList<>();
                for (String image : images) {
                    if (image.equals("add")) continue;
                    list.add(new ImageFragment(image));
                }
                // The offscreen limit equals the page count, so every image fragment is kept alive
                // once created.
                binding.vp.setOffscreenPageLimit(list.size());
                // Fragments are hosted by the activity's FragmentManager and lifecycle, so the
                // pager is set up only when the dialog belongs to a FragmentActivity.
                binding.vp.setAdapter(new FragmentViewPagerAdapter(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle(), list));
                // Passing false jumps straight to the requested page without a scroll animation.
                binding.vp.setCurrentItem(position, false);
            }
        } else {
            // Video mode always shows a single item.
            binding.tvPage.setText("1/1");
        }
    }

    @Override
    protected void initListener() {
        if (state == 1) {
            registOnClickListener(new View[]{binding.playBack, binding.playDelete});
            if (images.contains("add")) {
                binding.vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // The pager index is stored in position so that a later delete reports the
                        // image currently shown; this index counts only entries that are not
                        // "add".
                        MediaPreviewDialog.this.position = position;
                        binding.tvPage.setText(String.format(Locale.CHINA, "%d/%d", position + 1, images.size() - 1));
                    }
                });
            } else {
                binding.vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        MediaPreviewDialog.this.position = position;
                        binding.tvPage.setText(String.format(Locale.CHINA, "%d/%d", position + 1, images.size()));
                    }
                });
            }
        } else {
            // In video mode, a tap on the player itself also toggles playback.
            registOnClickListener(new View[]{binding.playState, binding.playBack, binding.playDelete, binding.playVideo});
            binding.playVideo.setOnPlayerListener(new PLPlayerView.OnPlayerListener() {
                @Override
                public void onPrepared(int duration) {

                }

                @Override
                public void onCompletion() {

                }

                @Override
                public void onBufferingUpdate(int percent) {

                }

                // Returns true for every size change; how that result is used is up to
                // PLPlayerView.
                @Override
                public boolean onVideoSizeChanged(int width, int height) {
                    return true;
                }

                @Override
                public void onErorr(int code) {

                }

                @Override
                public void onStart() {
                    // 不是静音状态
                    // 根据声音大小 判断下 如果不是0 是有声 设置静音
                    if (!isRoomVoiceMute) {
                        // Calls changeVOICE when playback starts, but only if the room had sound
                        // when the dialog opened and its volume is still above zero; onStop makes
                        // the matching call once the volume is at or below zero.
                        if (RoomManager.Companion.getInstance(getContext()).fetchVolume() > 0) {
                            RoomManager.Companion.getInstance(getContext()).changeVOICE(new Function1<Boolean, Unit>() {
                                @Override
                                public Unit invoke(Boolean aBoolean) {
                                    return null;
                                }
                            });
                        }
                    }
                    // The netState flag makes the mobile-data toast appear once per stretch of
                    // mobile use. The first start on mobile shows the toast and sets the flag, and
                    // later starts stay quiet. Any start on another network, or with no network,
                    // clears the flag, so the next mobile start shows the toast again.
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
                    if (!isRoomVoiceMute) {
                        // 是静音状态
                        // 根据声音大小 判断下 如果是0 是无声状态 设置取消静音
                        if (RoomManager.Companion.getInstance(getContext()).fetchVolume() <= 0) {
                            RoomManager.Companion.getInstance(getContext()).changeVOICE(new Function1<Boolean, Unit>() {
                                @Override
                                public Unit invoke(Boolean aBoolean) {
                                    return null;
                                }
                            });
                        }
                    }
                }

                @Override
                public void onProgress(long pos, long duration, String minPos, String minDuration) {

                }

                @Override
                public void onInfo(int what, int extra) {

                }

                @Override
                public void onStatInfo(long videofps, int audiofps) {

                }
            });
        }
    }

    @Override
    protected void initData() {
        // Only video mode loads anything here; image pages load their own pictures in
        // ImageFragment.
        if (state == 0) {
            GlideUtil.loadImage(getContext(), binding.ivCover, pathUri);
            binding.playVideo.setBufferingIndicator(binding.pbLoadProgress);
            binding.playVideo.setCoverView(binding.ivCover);
            binding.playVideo.setVideoPath(pathUri, true, true);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.play_state || id == R.id.play_video) {
            // Play and pause toggle on the player's current state; the play_state overlay is shown
            // only while paused.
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
            // The dialog is closed before the callback runs, and position is still 0 in video
            // mode, since only image mode updates it.
            dismiss();
            if (mOnDeleteClickListener != null) {
                mOnDeleteClickListener.onDleteClick(position);
            }
        }
    }

    @Override
    protected void onDismiss() {
        // Releases the player when BaseDialog reports a dismissal.
        binding.playVideo.release();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener mOnDeleteClickListener) {
        this.mOnDeleteClickListener = mOnDeleteClickListener;
    }

    @Override
    protected BaseViewImp createView() {
        return null;
    }

    @Override
    protected BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    public interface OnDeleteClickListener {
        void onDleteClick(int position);
    }

    /**
     * Shows one image URL, loaded with GlideUtil when its view is set up.
     */
    public static class ImageFragment extends BaseFragment<FragmentImageBinding, BaseViewImp, BasePresenter<BaseViewImp>> {
        private String url;

        /**
         * A public no-argument constructor lets the FragmentManager create the fragment itself;
         * url stays null on that path.
         */
        public ImageFragment() {
        }

        public ImageFragment(String url) {
            this.url = url;
        }

        @Override
        protected void initView(View view) {
            GlideUtil.loadImage(getContext(), binding.image, url);
        }

        @Override
        public BaseViewImp createView() {
            return null;
        }

        @Override
        public BasePresenter<BaseViewImp> createPresenter() {
            return null;
        }
    }
}
