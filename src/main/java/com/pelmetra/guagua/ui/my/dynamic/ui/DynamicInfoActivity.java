/*
 * Shows one post's detail screen: author header, text, topics, image grid, a muted video preview,
 * liker avatars and a paged comment list. Like, comment, follow, delete and report actions go to
 * the presenter, and its results come back through the view callbacks at the end of the class.
 * Loading starts in initData, which requests the detail for the dynamic_id extra. getDetailRequest
 * stores the response, rebinds the list-sync listeners and calls setData, and on a first load it
 * starts the refresh that fetches comment page 0. The field data stays null until the first detail
 * arrives, so earlier user actions are ignored, and mDetailResponseData must be assigned before
 * setData reads its like list.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.ActivityDynamicInfoBinding;
import com.pelmetra.guagua.dialog.CommonSystemDialog;
import com.pelmetra.guagua.ui.my.dynamic.adapter.DynamicAllListAdapter;
import com.pelmetra.guagua.ui.my.dynamic.adapter.DynamicInfoCommentAdapter;
import com.pelmetra.guagua.ui.my.dynamic.adapter.DynamicTopicListAdapter;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicInfoContract;
import com.pelmetra.guagua.ui.my.dynamic.dialog.DynamicInfoMoreDialog;
import com.pelmetra.guagua.ui.my.dynamic.dialog.InputDialog;
import com.pelmetra.guagua.ui.my.dynamic.dialog.MediaPreviewDialog;
import com.pelmetra.guagua.ui.my.dynamic.manager.DynamicListDataSynchronizeManager;
import com.pelmetra.guagua.ui.my.dynamic.presenter.DynamicInfoPresenter;
import com.pelmetra.guagua.util.date.AgeUtils;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.pelmetra.guagua.widget.PLPlayerView;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.GridSpaceItemDecoration;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;
import xuwu.solo.enums.Enum.CommonEnum;
import xuwu.solo.enums.Enum.DynamicEnum;
import xuwu.solo.enums.Enum.FriendEnum;
import xuwu.solo.friend.Friend;

public class DynamicInfoActivity extends BaseActivity<ActivityDynamicInfoBinding, DynamicInfoContract.View, DynamicInfoContract.Presenter> implements DynamicInfoContract.View {
    private DynamicInfoCommentAdapter mDynamicInfoCommentAdapter;
    /**
     * The post currently shown, rebuilt from each detail response; the like handler edits its like
     * state and count in place.
     */
    private DynamicAllListAdapter.ItemData data;
    /**
     * Current user's id from preferences, 0 when absent; compared with the author id to decide
     * ownership and hide the follow button.
     */
    private int myUserId;
    /**
     * Replaced by a new dialog each time a top-level comment or a reply is started.
     */
    private InputDialog mInputDialog;
    /**
     * Id of the post to load, taken from the intent; 0 when the extra is missing, and the request
     * is still sent.
     */
    private int mDynamicId;
    //是否是刷新数据
    private boolean mIsReDta;
    //点赞请求是否正在进行
    private boolean mLikePending;
    /**
     * Zero-based comment page index. Refresh resets it to 0 and load-more advances it once the
     * requested page arrives.
     */
    private int page;
    /**
     * Six avatar slots for likers, so setData shows at most six avatars whatever the length of the
     * like list.
     */
    private final int[] likeViewId = new int[]{
            R.id.iv_like_1,
            R.id.iv_like_2,
            R.id.iv_like_3,
            R.id.iv_like_4,
            R.id.iv_like_5,
            R.id.iv_like_6,
    };
    /**
     * Last detail response; setData reads its like list, so getDetailRequest assigns this before
     * calling setData.
     */
    private Dynamic.DetailResponseData mDetailResponseData;

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @NonNull
    @Override
    public DynamicInfoContract.Presenter createPresenter() {
        return new DynamicInfoPresenter();
    }

    @Override
    public DynamicInfoContract.View createView() {
        return this;
    }

    /**
     * Opens the more-actions dialog; the two flags passed are opposite values derived from whether
     * the current user wrote the post.
     */
    @Override
    public void onRightClick(View view) {
        // Before the first detail response there is no post to act on, so the button does nothing.
        if (data == null) {
            return;
        }
        boolean isMine = myUserId == data.getUser_id();
        DynamicInfoMoreDialog moreDialog = new DynamicInfoMoreDialog(this, isMine, !isMine);
        moreDialog.setOnMoreClickListener(new DynamicInfoMoreDialog.OnMoreClickListener() {
            @Override
            public void onDeleteClick() {
                CommonSystemDialog commonSystemDialog = new CommonSystemDialog(DynamicInfoActivity.this);
                commonSystemDialog.setContent("是否删除~").setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request is sent, the list synchronizer is told the id right
                        // away, and the screen closes without waiting for the response.
                        Dynamic.DeleteRequest request = Dynamic.DeleteRequest.newBuilder().setId(data.getId()).build();
                        getPresenter().getDelete(request);
                        commonSystemDialog.dismiss();
                        DynamicListDataSynchronizeManager.dataDelete(data.getId());
                        finish();
                    }
                }).show();
            }

            @Override
            public void onReportClick() {
                // Reports this post by id with the REPORT_DYNAMIC type.
                SoloLive.Companion.getInstance().launcherReportActivity(DynamicInfoActivity.this, CommonEnum.ReportType.REPORT_DYNAMIC, data.getId());
            }
        });
        moreDialog.show();
    }


    /**
     * 关注监听
     */
    private final DynamicListDataSynchronizeManager.OnFollowStateChangeListener followStateChangeListener = new DynamicListDataSynchronizeManager.OnFollowStateChangeListener() {
        @Override
        public void FollowState(int user_id, boolean isFollow) {
            // Only changes to the post author's follow state matter; following hides the button
            // and unfollowing shows it again. The listener is bound in getDetailRequest
            // immediately before setData assigns data.
            if (data.getUser_id() == user_id) {
                if (isFollow) {
                    binding.tvAttention.setVisibility(View.GONE);
                } else {
                    binding.tvAttention.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * 动态数据变化时重新请求详情
     */
    private final DynamicListDataSynchronizeManager.OnDataChangeListener mDataChangeListener = new DynamicListDataSynchronizeManager.OnDataChangeListener() {
        @Override
        public void onDataChange(DynamicAllListAdapter.ItemData itemData) {
            // Passing true reloads the detail without setting up the video player again or
            // starting a fresh comment refresh in getDetailRequest.
            getDetailData(true);
        }
    };

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The comment list uses a vertical linear layout and shows a placeholder image and text
        // when empty.
        mDynamicInfoCommentAdapter = new DynamicInfoCommentAdapter();
        binding.recyclerView.setAdapter(mDynamicInfoCommentAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDynamicInfoCommentAdapter.setEmptyBackground(R.mipmap.img_list_is_null, "这里什么都没有哦～");
        // Refresh starts enabled and load-more disabled, matching the expanded app bar; the offset
        // listener in initListener switches them later.
        binding.srl.setEnableRefresh(true);
        binding.srl.setEnableLoadMore(false);
    }

    /**
     * setCompoundDrawables draws a drawable at the bounds already set on it, so this sizes the
     * icon to its minimum width and height first; without bounds the sex badge icon would not
     * appear.
     */
    private Drawable setDrawable(Context context, int id) {
        Drawable drawable = context.getResources().getDrawable(id);
        //设置边界大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Fills every header view from itemData and also sets the data field. The video part runs only
     * when mIsReDta is false, so a reload keeps the running player.
     */
    private void setData(DynamicAllListAdapter.ItemData itemData) {
        data = itemData;
        if (itemData.getUser_id() == myUserId) {
            binding.tvAttention.setVisibility(View.GONE);
        }
        try {
            // Birthday is in seconds and Date wants milliseconds; any exception from the age
            // calculation is swallowed and the previous text stays.
            String str = "" + AgeUtils.getAge(new Date(itemData.getBirthday() * 1000L));
            binding.tvSex.setText(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gender 0 hides the badge. Value 1 gets the male icon and background, and any other value
        // gets the female ones.
        if (itemData.getGender() == 0) {
            binding.tvSex.setVisibility(View.GONE);
        } else {
            binding.tvSex.setVisibility(View.VISIBLE);
        }
        if (itemData.getGender() == 1) {
            binding.tvSex.setCompoundDrawables(setDrawable(this, R.mipmap.icon_personal_homepage_male), null, null, null);
            binding.tvSex.setBackgroundResource(R.drawable.shape_ccf3ff_100);
        } else {
            binding.tvSex.setCompoundDrawables(setDrawable(this, R.mipmap.icon_personal_homepage_female), null, null, null);
            binding.tvSex.setBackgroundResource(R.drawable.shape_ffccdf_100);
        }
        GlideUtil.loadCircleImage(this, binding.ivHead, itemData.getAvatar());
        // The current user's own avatar comes from the cached user_avatar preference, not from the
        // response.
        GlideUtil.loadCircleImage(this, binding.ivMyHead, PreferenceTool.getString("user_avatar"));
        binding.tvNickname.setText(itemData.getNickname());
        binding.tvContent.setText(itemData.getContent());
        // A null or empty address hides the address line.
        if (itemData.getAddress_desc() == null || itemData.getAddress_desc().isEmpty()) {
            binding.tvAddrs.setVisibility(View.GONE);
        } else {
            binding.tvAddrs.setText(itemData.getAddress_desc());
            binding.tvAddrs.setVisibility(View.VISIBLE);
        }
        // Counts are turned into strings because TextView.setText(int) would treat a number as a
        // resource id.
        binding.tvGreatNum.setText(itemData.getLike_num() + "");
        binding.tvCommentNum.setText(itemData.getComment_num() + "");
        binding.ivGreat.setImageResource(itemData.isIs_like() ? R.mipmap.icon_great_true : R.mipmap.icon_great_false);
        long created_at = itemData.getCreated_at();
        // created_at is in seconds and is scaled to milliseconds for the formatter.
        binding.tvDate.setText(AgeUtils.formatTime2(this, created_at * 1000L));
        List<Dynamic.DynamicResponseDataListTalk> talkInfoList = itemData.getTalk_info();
        // Each topic becomes an item holding its text and id; with no topics the flow layout is
        // hidden.
        if (talkInfoList.size() > 0) {
            binding.flowlayoutTopic.setVisibility(View.VISIBLE);
            ArrayList<DynamicTopicListAdapter.ItemData> arrayList = new ArrayList<>();
            for (Dynamic.DynamicResponseDataListTalk talk : talkInfoList) {
                arrayList.add(new DynamicTopicListAdapter.ItemData(talk.getText(), talk.getId()));
            }
            binding.flowlayoutTopic.setData(arrayList);
        } else {
            binding.flowlayoutTopic.setVisibility(View.GONE);
        }

        List<String> imgList = itemData.getImg_list();
        if (imgList != null && imgList.size() > 0) {
            binding.recyclerViewImage.setVisibility(View.VISIBLE);
            DynamicAllListAdapter.DynamicAllListImageAdapter imageAdapter;
            // Three or more images use the smaller item layout in a 3-column grid, and one or two
            // use the larger layout in 2 columns. For example, four images give a 3-column grid
            // and two images give 2 columns.
            if (imgList.size() > 2) {
                imageAdapter = new DynamicAllListAdapter.DynamicAllListImageAdapter(R.layout.item_dynamic_all_list_image_layout_108);
                binding.recyclerViewImage.setLayoutManager(new GridLayoutManager(this, 3));
                // Any earlier spacing decoration is removed first, so repeated setData calls on
                // reload do not stack spacing.
                if (binding.recyclerViewImage.getItemDecorationCount() > 0) {
                    binding.recyclerViewImage.removeItemDecorationAt(0);
                }
                binding.recyclerViewImage.addItemDecoration(new GridSpaceItemDecoration(this, 3, 5, 5));
            } else {
                imageAdapter = new DynamicAllListAdapter.DynamicAllListImageAdapter(R.layout.item_dynamic_all_list_image_layout_168);
                binding.recyclerViewImage.setLayoutManager(new GridLayoutManager(this, 2));
                if (binding.recyclerViewImage.getItemDecorationCount() > 0) {
                    binding.recyclerViewImage.removeItemDecorationAt(0);
                }
                binding.recyclerViewImage.addItemDecoration(new GridSpaceItemDecoration(this, 2, 5, 5));
            }
            binding.recyclerViewImage.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(BaseRecyclerAdapter<String> adapter, ViewHolder holder, View view, int position) {
                    // The preview gets the adapter's whole list and opens at the tapped position.
                    List<String> imgList = adapter.getDataList();
                    MediaPreviewDialog mediaPreviewDialog = new MediaPreviewDialog(holder.getContext(), imgList, position, false);
                    mediaPreviewDialog.show();
                }
            });
            imageAdapter.setNewData(imgList);
        } else {
            binding.recyclerViewImage.setVisibility(View.GONE);
        }
        if (!mIsReDta) {
            String video = itemData.getVideo();
            // A null or empty video hides both the video container and the play icon.
            if (video == null || video.isEmpty()) {
                binding.clVideo.setVisibility(View.GONE);
                binding.ivPlay.setVisibility(View.GONE);
            } else {
                binding.clVideo.setVisibility(View.VISIBLE);
                binding.playVideo.setBufferingIndicator(binding.pbLoadProgress);
                binding.playVideo.setCoverView(binding.ivCover);
                binding.playVideo.setOnPlayerListener(new PLPlayerView.OnPlayerListener() {
                    @Override
                    public void onPrepared(int currentWidth) {

                    }

                    @Override
                    public void onCompletion() {

                    }

                    @Override
                    public void onInfo(int what, int extra) {

                    }

                    @Override
                    public void onBufferingUpdate(int per) {

                    }

                    @Override
                    public boolean onVideoSizeChanged(int width, int height) {
                        return true;
                    }

                    @Override
                    public void onErorr(int code) {

                    }

                    @Override
                    public void onStatInfo(long bytes, int realTimeSpeed) {

                    }

                    @Override
                    public void onStart() {
                        // Warns about mobile data once and records that in the netState flag. The
                        // flag is cleared on a non-mobile connection or no network, so the next
                        // start on mobile data warns again.
                        if (PhoneSystemUtil.isNetwork(DynamicInfoActivity.this)) {
                            if (PhoneSystemUtil.isMobileNetwork(DynamicInfoActivity.this)) {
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
                    public void onStop() {

                    }

                    @Override
                    public void onPaue() {

                    }

                    @Override
                    public void onProgress(long now, long total, String nowStr, String totalStr) {

                    }
                });
                // The inline player is muted; full playback happens in the preview dialog.
                binding.playVideo.setVolume(0f);
                binding.playVideo.setVideoPath(video, true, true);
                binding.playVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pauses inline playback while the preview dialog is open and resumes it
                        // when the dialog is dismissed.
                        binding.playVideo.pause();
                        MediaPreviewDialog previewDialog = new MediaPreviewDialog(DynamicInfoActivity.this, itemData.getVideo(), false);
                        previewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                binding.playVideo.start();
                            }
                        });
                        previewDialog.show();
                    }
                });
            }
        }
        // All six slots are hidden first, so a reload with fewer likers leaves no stale avatars.
        binding.clLikeNum.setVisibility(View.GONE);
        for (int i = 0; i < likeViewId.length; i++) {
            ImageView imgLike = findViewById(likeViewId[i]);
            imgLike.setVisibility(View.GONE);
        }
        List<Dynamic.DynamicLike> likeInfoList = mDetailResponseData.getLikeInfoList();
        if (likeInfoList.size() > 0) {
            binding.clLikeNum.setVisibility(View.VISIBLE);
            // The label uses the post's like count, not the list length. For example, like_num 10
            // with eight entries in the list shows a count of 10 and six avatars.
            binding.tvLikeNum.setText(String.format(Locale.CHINA, "%d个赞", itemData.getLike_num()));
            for (int i = 0; i < likeInfoList.size(); i++) {
                if (i >= likeViewId.length) {
                    break;
                }
                ImageView imgLike = findViewById(likeViewId[i]);
                GlideUtil.loadRoundBorderImage(this, imgLike, likeInfoList.get(i).getAvatar(), PhoneSystemUtil.dp2px(1), -1);
                imgLike.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData() {
        // Reads the current user id before the detail request so that setData can compare
        // authorship.
        myUserId = PreferenceTool.getInt("user_id", 0);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields id 0, and the detail is still requested with it.
            mDynamicId = intent.getIntExtra("dynamic_id", 0);
            getDetailData(false);
        } else {
            ToastUtil.initToast("ID获取失败");
            finish();
        }
    }

    /**
     * The flag is stored in a field and read when the response arrives; if two requests overlap,
     * both responses use the later value.
     */
    private void getDetailData(boolean isReDta) {
        mIsReDta = isReDta;
        Dynamic.DetailRequest request = Dynamic.DetailRequest.newBuilder().setId(mDynamicId).build();
        getPresenter().getDetailRequest(request);
    }

    /**
     * Requests ten comments for the current page value. Before the first detail response it does
     * nothing, and the refresh spinner is then not finished here.
     */
    private void getCommentData(boolean isAdd) {
        if (data != null) {
            Dynamic.DetailCommentRequest request = Dynamic.DetailCommentRequest.newBuilder().setPage(page).setLimit(10).setId(data.getId()).build();
            getPresenter().getDetailCommentRequest(request, isAdd);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and unbinds both listeners, so the synchronizer stops calling into
        // this activity after it is destroyed.
        binding.playVideo.release();
        DynamicListDataSynchronizeManager.unBindDataChangeListener(mDataChangeListener);
        DynamicListDataSynchronizeManager.unBindFollowStateChangeListener(followStateChangeListener);
    }

    @Override
    protected void initListener() {
        // These ids are the views whose clicks onClick below handles.
        registOnClickListener(new int[]{R.id.iv_great, R.id.tv_great_num, R.id.iv_cover, R.id.tv_input, R.id.tv_attention, R.id.iv_head, R.id.play_video});
        // Only the two ends of the app bar scroll enable a gesture: fully expanded allows
        // pull-to-refresh and fully collapsed allows load-more. Anywhere in between, both are off.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            final int EXPANDED = 0;
            final int COLLAPSED = 1;
            final int IDLE = 2;
            private int mCurrentState = IDLE;
            private int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    // The total scroll range is read once on the first callback and kept; a later
                    // change in header height does not update it.
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // Switching happens only on entering a state, so repeated offsets at the same end
                // do not reset the layout. For example, with a range of 600, an offset of 0 is
                // expanded, -600 is collapsed and -300 is the middle state.
                if (verticalOffset == 0) {
                    //展开状态
                    if (mCurrentState != EXPANDED) {
                        binding.srl.setEnableRefresh(true);
                        binding.srl.setEnableLoadMore(false);
                    }
                    mCurrentState = EXPANDED;
                } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                    //折叠状态
                    if (mCurrentState != COLLAPSED) {
                        binding.srl.setEnableRefresh(false);
                        binding.srl.setEnableLoadMore(true);
                    }
                    mCurrentState = COLLAPSED;
                } else {
                    //中间状态
                    mCurrentState = IDLE;
                    binding.srl.setEnableRefresh(false);
                    binding.srl.setEnableLoadMore(false);
                }
            }
        });
        // This enables load-more until the first offset callback. mCurrentState starts as IDLE, so
        // reaching the expanded state switches load-more off again.
        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested and appended; the counter advances only when that
                // page arrives.
                page++;
                getCommentData(true);
                // With page at 2, the request asks for page 3 and the counter returns to 2.
                // getDetailCommentRequest raises it to 3 on success, and a network error leaves it
                // at 2 for a retry.
                page--;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from page 0 and replaces the whole list.
                page = 0;
                getCommentData(false);
            }
        });
        mDynamicInfoCommentAdapter.setOnItemClickListener(new OnItemClickListener<DynamicInfoCommentAdapter.ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<DynamicInfoCommentAdapter.ItemData> adapter, ViewHolder holder, View view, int position) {
                int id = view.getId();
                // This local data is the tapped comment and shadows the post field.
                DynamicInfoCommentAdapter.ItemData data = adapter.getData(position);
                if (id == R.id.iv_head) {
                    SoloLive.Companion.getInstance().launcherPersonalInfoActivity(getActivity(), data.getUser_id());
                } else {
                    // Tapping anything other than the avatar opens a reply addressed to the
                    // comment's author; it posts with the comment's id and the COMMENT type.
                    mInputDialog = new InputDialog(DynamicInfoActivity.this, data.getNickname());
                    mInputDialog.setOnCommitListener(new InputDialog.OnCommitListener() {
                        @Override
                        public void onCommit(String text) {
                            postComment(data.getId(), text, DynamicEnum.ContentType.COMMENT);
                        }
                    });
                    mInputDialog.show();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_great || id == R.id.tv_great_num) {
            // mLikePending blocks repeat taps until getLikeRequest or onNetWorkError clears it, so
            // only one like request runs at a time.
            if (data != null && !mLikePending) {
                boolean isLike = data.isIs_like();
                // The request type comes from the current local state: a liked post sends
                // CANCEL_LIKE and an unliked one sends LIKE. Local state changes only after
                // success.
                Dynamic.LikeRequest request = Dynamic.LikeRequest.newBuilder().setId(data.getId()).setType(isLike ? DynamicEnum.LikeType.CANCEL_LIKE : DynamicEnum.LikeType.LIKE).build();
                mLikePending = true;
                getPresenter().getLike(request);
            }
        } else if (id == R.id.iv_cover || id == R.id.play_video) {
            if (data != null) {
                binding.playVideo.pause();
                MediaPreviewDialog previewDialog = new MediaPreviewDialog(DynamicInfoActivity.this, data.getVideo(), false);
                previewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        binding.playVideo.start();
                    }
                });
                previewDialog.show();
            }
        } else if (id == R.id.tv_input) {
            if (data != null) {
                // A top-level comment on the post, posted with the post id and the DYNAMIC type.
                mInputDialog = new InputDialog(this);
                mInputDialog.setOnCommitListener(new InputDialog.OnCommitListener() {
                    @Override
                    public void onCommit(String text) {
                        postComment(data.getId(), text, DynamicEnum.ContentType.DYNAMIC);
                    }
                });
                mInputDialog.show();
            }
        } else if (id == R.id.tv_attention) {
            // This button only follows; unfollowing is not offered here.
            follow();
        } else if (id == R.id.iv_head) {
            if (data != null) {
                SoloLive.Companion.getInstance().launcherPersonalInfoActivity(getActivity(), data.getUser_id());
            }
        }
    }

    /**
     * 关注
     */
    private void follow() {
        if (data != null) {
            // Always sends ACT_FOLLOW_ADD for the post author's id.
            Friend.FollowRequest request = Friend.FollowRequest.newBuilder().setTargetUserId(data.getUser_id()).setAct(FriendEnum.FollowAct.ACT_FOLLOW_ADD).build();
            getPresenter().follow(request);
        }
    }


    /**
     * id is the post id for the DYNAMIC type or a comment id for the COMMENT type; the result
     * arrives in getPostCommentRequest.
     */
    private void postComment(int id, String text, DynamicEnum.ContentType type) {
        Dynamic.PostCommentRequest request = Dynamic.PostCommentRequest.newBuilder().setId(id).setType(type).setText(text).build();
        getPresenter().getPostCommentRequest(request);
    }


    /**
     * 动态详情
     *
     * @param response response
     */
    @Override
    public void getDetailRequest(Dynamic.DetailResponse response) {
        // A non-null data means an earlier response already bound both listeners. They are unbound
        // before rebinding so a reload does not register them twice.
        if (data != null) {
            DynamicListDataSynchronizeManager.unBindDataChangeListener(mDataChangeListener);
            DynamicListDataSynchronizeManager.unBindFollowStateChangeListener(followStateChangeListener);
        }
        mDetailResponseData = response.getData();
        Dynamic.DynamicResponseDataList detail = mDetailResponseData.getDetail();
        DynamicAllListAdapter.ItemData itemData = new DynamicAllListAdapter
                .ItemData(detail.getId(),
                detail.getUserId(),
                detail.getRcUid(),
                detail.getGenderValue(),
                detail.getContent(),
                detail.getImgListList(),
                detail.getVideo(),
                detail.getCover(),
                detail.getAddressDesc(),
                (int) detail.getCreatedAt(),
                detail.getNickname(),
                detail.getAvatar(),
                detail.getLikeNum(),
                detail.getCommentNum(),
                detail.getIsLike(),
                detail.getHiStatusValue(),
                detail.getBirthday(),
                detail.getTalkInfoList(),
                detail.getDressInfoList());
        DynamicListDataSynchronizeManager.bindDataChangeListener(mDataChangeListener);
        DynamicListDataSynchronizeManager.bindFollowStateChangeListener(followStateChangeListener);
        // mDetailResponseData was assigned above; setData depends on it for the like avatars.
        setData(itemData);
        //是否是关注
        if (mDetailResponseData.getIsFollow()) {
            // setData never makes the follow button visible again, so after this it reappears only
            // through the follow-state listener.
            binding.tvAttention.setVisibility(View.GONE);
        }
        if (!mIsReDta) {
            // On a first load this starts the refresh, whose onRefresh fetches comment page 0. A
            // reload leaves the comment list as it is.
            binding.srl.autoRefresh();
        }
    }

    /**
     * 获取评论
     *
     * @param response response
     */
    @Override
    public void getDetailCommentRequest(Dynamic.DetailCommentResponse response, boolean isAdd) {
        // Each returned comment becomes one adapter item; an empty list still finishes the spinner
        // and clears or leaves the list.
        List<Dynamic.DynamicComment> dynamicCommentList = response.getData().getCommentList();
        ArrayList<DynamicInfoCommentAdapter.ItemData> arrayList = new ArrayList<>();
        if (dynamicCommentList.size() > 0) {
            for (Dynamic.DynamicComment comment : dynamicCommentList) {
                arrayList.add(new DynamicInfoCommentAdapter.ItemData(comment));
            }
        }
        if (isAdd) {
            binding.srl.finishLoadMore();
            // The page counter moves forward only here, once an appended page has actually
            // arrived.
            page++;
            mDynamicInfoCommentAdapter.addNewData(arrayList);
        } else {
            binding.srl.finishRefresh();
            mDynamicInfoCommentAdapter.setNewData(arrayList);
        }
        // Ten is the page size used in getCommentData. Any shorter page, including an empty one,
        // ends load-more. For example, seven comments stop paging, while exactly ten allow one
        // more request that may return none.
        if (dynamicCommentList.size() != 10) {
            binding.srl.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 发布评论
     *
     * @param response
     */
    @Override
    public void getPostCommentRequest(Dynamic.PostCommentResponse response) {
        if (response.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS) {
            ToastUtil.initToast("评论成功");
            // Refresh may be disabled while the app bar is collapsed, so it is enabled before
            // autoRefresh reloads comments from page 0.
            binding.srl.setEnableRefresh(true);
            binding.srl.autoRefresh();
        }
    }

    /**
     * 点赞
     */
    @Override
    public void getLikeRequest(Dynamic.LikeResponse response) {
        // The pending flag is cleared whatever the result code, so the user can tap again after a
        // failure.
        mLikePending = false;
        if (response.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS) {
            //点赞成功后更新本地数据并同步
            data.setIs_like(!data.isIs_like());
            // After the flip, a now-liked post gains one like and an unliked one loses one. For
            // example, 5 unliked becomes 6 liked. The change is then published through the
            // synchronizer; the header views are not updated directly here.
            if (data.isIs_like()) {
                int like_num = data.getLike_num();
                data.setLike_num(like_num + 1);
            } else {
                data.setLike_num(data.getLike_num() - 1);
            }
            DynamicListDataSynchronizeManager.adapterDataChange(data);
        }
    }

    /**
     * 删除
     */
    @Override
    public void getDeleteRequest(Dynamic.DeleteResponse response) {
    }

    /**
     * 关注
     */
    @Override
    public void getFollowResult(Friend.FollowResponse response) {
        if (response.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS) {
            // Uses the current visibility of the follow button, which tracks the latest follow state.
            if (binding.tvAttention.getVisibility() == View.VISIBLE) {
                binding.tvAttention.setVisibility(View.GONE);
                ToastUtil.initToast("已关注");
            }
        }
    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode errorcode, String requcode, String msg) {
        // Both spinners are stopped and the like lock is released. The comment page counter needs
        // no change because load-more already restored it.
        binding.srl.finishRefresh();
        binding.srl.finishLoadMore();
        mLikePending = false;
    }
}
