/*
 * Shows one topic: a header with its cover, name and participant count, loaded through the
 * presenter's talk-detail call, above a paged list of posts tagged with the topic, loaded through
 * the refresh layout. A refresh sets page to 0 and replaces the list. A load more asks for page +
 * 1, and page advances only when that reply arrives. Like and greeting clicks queue the clicked
 * item, and each reply or matching network error takes the oldest one. Successful changes are
 * pushed through DynamicListDataSynchronizeManager, which is bound to this adapter while the
 * activity lives. After the user goes off to post to the topic, returning reloads the count and
 * the list but leaves the header as it is.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.ActivityTopicInfoBinding;
import com.pelmetra.guagua.ui.my.dynamic.adapter.DynamicAllListAdapter;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicTopicInfoContract;
import com.pelmetra.guagua.ui.my.dynamic.dialog.MediaPreviewDialog;
import com.pelmetra.guagua.ui.my.dynamic.manager.DynamicListDataSynchronizeManager;
import com.pelmetra.guagua.ui.my.dynamic.presenter.DynamicTopicInfoPresenter;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import io.rong.imlib.model.Conversation;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;
import xuwu.solo.enums.Enum;
import xuwu.solo.user.User;

public class TopicInfoActivity extends BaseActivity<ActivityTopicInfoBinding, DynamicTopicInfoContract.View, DynamicTopicInfoContract.Presenter>
        implements DynamicTopicInfoContract.View {
    private DynamicAllListAdapter mDynamicAllListAdapter;
    /**
     * Zero-based index of the last page shown. It is reset to 0 by onRefresh and incremented only
     * in getDynamicRequest, for load-more replies.
     */
    private int page;
    /**
     * The title-bar views faded in and out by the app bar offset listener.
     */
    private TextView mRightView;
    private TextView mTitleView;
    /**
     * Positions of the latest click of each kind, saved at click time. The replies do not read
     * them; they take their items from the queues below.
     */
    private int clickLikePosition;
    private int clickHiPosition;
    /**
     * Items whose like or greeting request is still pending, oldest first. Each reply, or its
     * network error, takes the oldest one. A new click on an item still pending is ignored.
     */
    private final ArrayDeque<DynamicAllListAdapter.ItemData> clickLikeData = new ArrayDeque<>();
    private final ArrayDeque<DynamicAllListAdapter.ItemData> clickHiData = new ArrayDeque<>();
    /**
     * Topic name from the first successful detail reply. It is passed on as "topic_name" and stays
     * null until that reply arrives.
     */
    private String mName;

    @Override
    public DynamicTopicInfoContract.Presenter createPresenter() {
        return new DynamicTopicInfoPresenter();
    }

    @Override
    public void onRightClick(View v) {
        Intent putExtra = new Intent().putExtra("topic_id", getTopicId()).putExtra("topic_name",mName);
        toActivity(DynamicActivity.class, putExtra);
    }

    @Override
    public void initView() {
        TitleBar titleBar = getTitleBar();
        mTitleView = titleBar.getTitleView();
        mRightView = titleBar.getRightView();

        // The adapter gets the current user id from preferences, or 0 when none is stored.
        mDynamicAllListAdapter = new DynamicAllListAdapter(PreferenceTool.getInt("user_id", 0), false);
        binding.recyclerViewTopic.setAdapter(mDynamicAllListAdapter);
        binding.recyclerViewTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDynamicAllListAdapter.setEmptyBackground(R.mipmap.img_list_is_null, "这里什么都没有哦～");
        // The key must match the one passed to unBindAdapter in onDestroy, or the adapter stays
        // registered after the activity is gone.
        DynamicListDataSynchronizeManager.bindAdapter("TopicInfoActivity",mDynamicAllListAdapter); //进行内容观察
    }

    /**
     * Set in onClick when the user leaves to post to this topic. It makes onResume reload, and the
     * next successful detail reply clears it.
     */
    private boolean isRefrsh;

    @Override
    protected void onResume() {
        super.onResume();
        // Only after a visit to the posting screen does resuming re-fetch the detail and refresh
        // the list.
        if (isRefrsh) {
            Dynamic.TalkDetailRequest build = Dynamic.TalkDetailRequest.newBuilder().setId(getTopicId()).build();
            getPresenter().getTalkDetail(build);
            binding.srl.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DynamicListDataSynchronizeManager.unBindAdapter("TopicInfoActivity");
    }

    @Override
    protected void initData() {

        Dynamic.TalkDetailRequest build = Dynamic.TalkDetailRequest.newBuilder().setId(getTopicId()).build();
        getPresenter().getTalkDetail(build);

        binding.srl.setEnableRefresh(true);
        // autoRefresh shows the refresh header and, through the listener set in initListener,
        // reaches onRefresh and so getData(false).
        binding.srl.autoRefresh();
    }

    /**
     * Returns 0 when there is no intent or no "topic_id" extra.
     */
    public int getTopicId() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getIntExtra("topic_id", 0);
        }
        return 0;
    }

    /**
     * 获取数据
     */
    private void getData(boolean isLoading) {

        // Page is zero-based: onRefresh sets it to 0 and a load more asks for the next page, which
        // is counted only when it arrives. The limit of 10 must match the page-size check in
        // getDynamicRequest.
        Dynamic.DynamicRequest build = Dynamic.DynamicRequest.newBuilder()
                .setPage(isLoading ? page + 1 : page)
                .setTagId(getTopicId())
                .setLimit(10)
                .setType(Enum.DynamicEnum.SearchWhere.TALK_TAG)
                .build();
        getPresenter().getDynamic(build, isLoading);
    }

    @Override
    protected void initListener() {
        registOnClickListener(binding.tvParticipateTopic);
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            final int EXPANDED = 0;
            final int COLLAPSED = 1;
            final int IDLE = 2;
            private int mCurrentState = IDLE;
            // Cached once, on the first callback; -1 means not read yet.
            private int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // AppBarLayout的高度
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset is 0 when the bar is fully expanded and turns negative as it
                // collapses. So pull-to-refresh works only at the top, and load more only once the
                // bar has moved.
                if (i >= 0) {
                    binding.srl.setEnableRefresh(true);
                    binding.srl.setEnableLoadMore(false);
                } else {
                    binding.srl.setEnableRefresh(false);
                    binding.srl.setEnableLoadMore(true);
                }
                if (i == 0) { // 展开状态
                    // Alpha is written only when the state changes into EXPANDED, not on every
                    // callback.
                    if (mCurrentState != EXPANDED) {
                        mTitleView.setAlpha(0);  // 设置透明,变为背景
                        mRightView.setAlpha(0);
                    }
                    mCurrentState = EXPANDED;
                } else if (Math.abs(i) >= totalScrollRange) { // 折叠状态
                    if (mCurrentState != COLLAPSED) {
                        mTitleView.setAlpha(1);
                        mRightView.setAlpha(1);
                    }
                    mCurrentState = COLLAPSED;
                } else { // 中间状态
                    mCurrentState = IDLE;
                    float alpha = ((float) Math.abs(i) / (float) totalScrollRange);
                    mTitleView.setAlpha(alpha);
                    mRightView.setAlpha(alpha);
                }
            }
        });

        mDynamicAllListAdapter.setOnItemClickListener(new OnItemClickListener<DynamicAllListAdapter.ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<DynamicAllListAdapter.ItemData> adapter, ViewHolder holder, View view, int position) {
                int viewId = view.getId();

                DynamicAllListAdapter.ItemData data = adapter.getData(position);
                if (viewId == R.id.tv_hi) { //打招呼
                    // A second tap while this item's greeting is still pending is ignored, which
                    // keeps the queue one entry per request.
                    if (clickHiData.contains(data)) {
                        return;
                    }
                    clickHiPosition = position;
                    clickHiData.add(data);
                    User.SayHelloRequest build = User.SayHelloRequest.newBuilder().setUserId(data.getUser_id()).build();
                    getPresenter().getSayHello(build);
                } else if (viewId == R.id.tv_private_chat) { //打开私聊
                    chat(data.getRc_U_id(), data.getNickname());
                } else if (viewId == R.id.iv_great || viewId == R.id.tv_great_num) { //点赞
                    if (clickLikeData.contains(data)) {
                        return;
                    }
                    clickLikePosition = position;
                    clickLikeData.add(data);
                    // The current state decides the request: an item already liked sends
                    // CANCEL_LIKE. The icon and count change only when a successful reply toggles
                    // the item.
                    boolean isLike = data.isIs_like();

                    holder.setImageResource(R.id.iv_great, data.isIs_like() ? R.mipmap.icon_great_true : R.mipmap.icon_great_false);

                    Dynamic.LikeRequest build = Dynamic.LikeRequest.newBuilder()
                            .setId(data.getId())
                            .setType(isLike ? Enum.DynamicEnum.LikeType.CANCEL_LIKE : Enum.DynamicEnum.LikeType.LIKE)
                            .build();
                    getPresenter().getLike(build);
                } else if (viewId == R.id.tv_comment_num || viewId == R.id.iv_comment) { //评论
                    Intent putExtra = new Intent().putExtra("dynamic_id", data.getId());
                    toActivity(DynamicInfoActivity.class, putExtra);
                } else if (viewId == R.id.iv_cover) { //预览媒体资源
                    MediaPreviewDialog mediaPreviewDialog = new MediaPreviewDialog(getActivity(), adapter.getData(position).getVideo(), false);
                    mediaPreviewDialog.show();
                } else if (viewId == R.id.iv_head) { //去个人资料页
                    SoloLive.Companion.getInstance().launcherPersonalInfoActivity(getActivity(), data.getUser_id());
                } else {
                    Intent putExtra = new Intent().putExtra("dynamic_id", data.getId());
                    toActivity(DynamicInfoActivity.class, putExtra);
                }
            }
        });

        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested; page advances only when that page arrives.
                getData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts again from the first page.
                page = 0;
                getData(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_participate_topic) {
            isRefrsh = true;
            Intent putExtra = new Intent().putExtra("topic_id", getTopicId()).putExtra("topic_name",mName);
            toActivity(DynamicActivity.class, putExtra);
        }
    }

    //用来打开私聊
    private void chat(String rcuid, String nickName) {
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().processName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", rcuid).appendQueryParameter("title", nickName).build();
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void getDynamicRequest(Dynamic.DynamicResponse response, boolean isLoading) {
        // Maps each response row to an ItemData; createdAt is narrowed to int.
        List<Dynamic.DynamicResponseDataList> data = response.getData().getListList();
        ArrayList<DynamicAllListAdapter.ItemData> objects = new ArrayList<>();
        for (Dynamic.DynamicResponseDataList item : data) {
            objects.add(new DynamicAllListAdapter.ItemData(
                    item.getId(),
                    item.getUserId(),
                    item.getRcUid(),
                    item.getGenderValue(),
                    item.getContent(),
                    item.getImgListList(),
                    item.getVideo(),
                    item.getCover(),
                    item.getAddressDesc(),
                    (int) item.getCreatedAt(),
                    item.getNickname(),
                    item.getAvatar(),
                    item.getLikeNum(),
                    item.getCommentNum(),
                    item.getIsLike(),
                    item.getHiStatusValue(),
                    item.getBirthday(), item.getTalkInfoList(),
                    item.getDressInfoList()
            ));
        }
        // Load more appends and counts the page; a refresh replaces the whole list.
        if (isLoading) {
            page++;
            mDynamicAllListAdapter.addNewData(objects);
        } else {
            mDynamicAllListAdapter.setNewData(objects);
        }

        // Any page whose size differs from the requested 10 is treated as the last. For example, 7
        // rows switch the footer to no-more-data.
        if (data.size() != 10) {
            binding.srl.finishLoadMoreWithNoMoreData();
        }
        if (isLoading) {
            binding.srl.finishLoadMore();
        } else {
            binding.srl.finishRefresh();
        }
    }

    @Override
    public void getTalkDetailRequest(Dynamic.TalkDetailResponse response) {
        // Replies with any other code are ignored, so the header keeps its previous values.
        if (response.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS) {

            Dynamic.TalkDetailResponseData data = response.getData();
            // The first success fills the header. A reply that follows a return from posting only
            // clears the flag, and then only the count below is updated.
            if (!isRefrsh) {
                GlideUtil.loadImage(this, binding.ivCover, data.getImgUrl());
                mName = data.getName();
                mTitleView.setText(mName);
                binding.tvTitle.setText(mName);
            } else {
                isRefrsh = false;
            }
            binding.tvParticipationNum.setText(String.format(Locale.CHINA, "已有%d人参与", data.getNum()));
        }
    }

    @Override
    public void getSayHelloRequest(User.SayHelloResponse response) {
        // Polled before the code check, so a failed reply still uses up its item and later replies
        // stay paired with their clicks in order.
        DynamicAllListAdapter.ItemData data = clickHiData.poll();
        if (response.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS && data != null) {
            // The item saved at click time is used. The new state is pushed
            // through the sync manager.
            data.setHi_status(2);
            DynamicListDataSynchronizeManager.adapterDataChange(data);
        }
    }

    @Override
    public void getLikeRequest(Dynamic.LikeResponse response) {
        DynamicAllListAdapter.ItemData data = clickLikeData.poll();
        if (response.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS && data != null) {
            // Toggles the like and moves the count by one. Example: not liked with 5 likes becomes
            // liked with 6.
            data.setIs_like(!data.isIs_like());
            if (data.isIs_like()) {
                data.setLike_num(data.getLike_num() + 1);
            } else {
                data.setLike_num(data.getLike_num() - 1);
            }
            DynamicListDataSynchronizeManager.adapterDataChange(data);
        }
    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode errCode, String msg, String tag) {
        ToastUtil.initToast(msg);
        if ("getLike".equals(tag)) {
            clickLikeData.poll();
        } else if ("getSayHello".equals(tag)) {
            clickHiData.poll();
        }
        binding.srl.finishRefresh();
        binding.srl.finishLoadMore();
    }

    @Override
    public DynamicTopicInfoContract.View createView() {
        return this;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }
}
