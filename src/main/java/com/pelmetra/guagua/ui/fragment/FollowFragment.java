/*
 * Shows one page-by-page list of users, either the people the current user follows or their fans,
 * with a button on each row to follow or unfollow. initData reads which list to show from the
 * arguments, builds the adapter and requests page 0; swipe-to-refresh and load-more call getData,
 * and the presenter calls back getFollowListResult with the parsed page. A follow tap records the
 * row position in mfollowPos and sends a follow or cancel request; getFollowResult then flips that
 * row's follow status locally, redraws it and reports the change to
 * DynamicListDataSynchronizeManager. The page number only advances after a load-more result is
 * appended.
 */
package com.pelmetra.guagua.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvimex.multiitem.listener.OnLoadMoreListener;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.base.adapter.BaseViewHolder;
import com.pelmetra.guagua.base.adapter.IMultiItem;
import com.pelmetra.guagua.base.adapter.SwiRcyAdapter;
import com.pelmetra.guagua.contract.RelationshipContract;
import com.pelmetra.guagua.databinding.CommonRecyclerviewWithSrlBinding;
import com.pelmetra.guagua.presenter.RelationshipPresenter;
import com.pelmetra.guagua.ui.my.dynamic.manager.DynamicListDataSynchronizeManager;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.lib_common.base.BaseFragment;
import com.pelmetra.lib_common.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.enums.Enum.FriendEnum;
import xuwu.solo.friend.Friend;

public class FollowFragment extends BaseFragment<CommonRecyclerviewWithSrlBinding, RelationshipContract.View, RelationshipContract.Presenter> implements RelationshipContract.View {
    /**
     * Index of the last page successfully shown; 0 after a refresh.
     */
    private int page;
    private SwiRcyAdapter adapter;
    /**
     * Adapter position of the most recently tapped follow button, read back in getFollowResult to
     * find the row to update.
     */
    private int mfollowPos;
    /**
     * Stays -1 until read from the arguments; in getData any value other than 0 or 1 maps to
     * FollowListAct.UNRECOGNIZED.
     */
    private int act_id = -1;// 0.关注 1.粉丝
    SwipeRefreshLayout srl;
    RecyclerView recyclerView;
    /**
     * Instantiates a new Follow fragment.
     */

    public static FollowFragment newInstance(int act_id) {
        // The list type travels in the arguments bundle under "act_id" and is read back in
        // initData.
        FollowFragment fragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("act_id", act_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View parentView) {
        srl=parentView.findViewById(R.id.srl);
        recyclerView=parentView.findViewById(R.id.recyclerView);
    }

    @Override
    public RelationshipContract.Presenter createPresenter() {
        return new RelationshipPresenter();
    }

    @Override
    protected void initListener() {
        // A refresh resets to page 0 and requests it without load-more, so the result replaces the
        // whole list.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                getData(false);
            }
        });
        // Uses the adapter created in initData; it must exist before this registration runs.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is requested, and the page number advances when its result is appended.
                getData(true);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // 设置栏目
        if (getArguments() != null) {
            // Without arguments act_id stays -1.
            act_id = getArguments().getInt("act_id");
        }
        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // A zero change duration makes the notifyItemChanged after a follow toggle redraw the row
        // at once instead of cross-fading it.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setChangeDuration(0);
        }
        // The spinner is shown for the first request and cleared in getFollowListResult or
        // onNetWorkError.
        srl.setRefreshing(true);
        getData(false);
    }

    private void getData(boolean loadMore) {
        FriendEnum.FollowListAct act;
        switch (act_id) {
            case 1:
                act = FriendEnum.FollowListAct.ACT_FANS;
                break;
            case 0:
                act = FriendEnum.FollowListAct.ACT_FOLLOW;
                break;
            default:
                act = FriendEnum.FollowListAct.UNRECOGNIZED;
                break;
        }

        // Load-more asks for the page after the last one shown, 10 users per page; e.g. with page
        // 1 shown, load-more requests page 2 while a refresh requests page 0.
        Friend.FollowListRequest requestData = Friend.FollowListRequest.newBuilder()
                .setPage(loadMore ? page + 1 : page)
                .setLimit(10)
                .setAct(act)
                .build();
        getPresenter().getFollowList(requestData, loadMore);
    }


    @Override
    public RelationshipContract.View createView() {
        return this;
    }

    @Override
    public void getFollowListResult(InputStream inputStream, boolean isLoadMore) {
        // The spinner is cleared before parsing, so it also stops when parsing fails.
        srl.setRefreshing(false);
        try {
            Friend.FollowListResponseData data = Friend.FollowListResponse.parseFrom(inputStream).getData();
            ArrayList<IMultiItem> list = new ArrayList<>();
            LogUtils.json(NetWorkManager.Companion.getInstance().jsonFormat(data));
            // Each UserItem gets its index within this page, so the first user of every page has
            // pos 0.
            for (int i = 0; i < data.getListList().size(); i++) {
                list.add(new UserItem(i, data.getListList().get(i)));
            }
            // Only a load-more advances page, and only after a successful parse; a load-more that
            // fails leaves page unchanged, so the next attempt asks for the same page again.
            if (isLoadMore) {
                page++;
                adapter.addData(list);
            } else {
                adapter.setData(list);
            }
            // An empty page ends auto load-more; any non-empty page, even one shorter than 10,
            // keeps it enabled.
            if (data.getListList().size() == 0) {
                adapter.loadCompleted();
            } else {
                adapter.openAutoLoadMore(true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBrowseListResult(InputStream inputStream, boolean isLoadMore) {

    }

    @Override
    public void getFollowResult(InputStream inputStream) {
        try {
            Friend.FollowResponse data = Friend.FollowResponse.parseFrom(inputStream);
            // The row is changed only when the server reports SUCCESS; other codes leave the
            // button as it was.
            if (data.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS) {
                UserItem item = (UserItem) adapter.getData(mfollowPos);
                if (item != null) {
                    Friend.FollowListUserInfo followListUserInfo = item.getFollowListUserInfo();
                    boolean followStatus = followListUserInfo.getFollowStatus();
                    // The protobuf message cannot be changed in place, so a copy with the opposite
                    // follow status replaces it in the item.
                    Friend.FollowListUserInfo followListUserInfo1 = followListUserInfo.toBuilder().setFollowStatus(!followStatus).build();
                    item.setFollowListUserInfo(followListUserInfo1);
                    adapter.notifyItemChanged(mfollowPos);

                    // Reports the user id and the new status so other dynamic lists can update
                    // their follow state.
                    DynamicListDataSynchronizeManager.followStateChange(followListUserInfo.getUserId(), !followStatus);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String errorMsg, String traceId) {
        // Only stops the spinner; the list and the page number are left unchanged.
        srl.setRefreshing(false);
    }


    /**
     * One list row, holding the user's protobuf info; setFollowListUserInfo swaps in the updated
     * copy after a follow toggle.
     */
    class UserItem implements IMultiItem {
        private final int pos;
        Friend.FollowListUserInfo followListUserInfo;

        public UserItem(int pos, Friend.FollowListUserInfo followListUserInfo) {
            this.pos = pos;
            this.followListUserInfo = followListUserInfo;
        }

        public Friend.FollowListUserInfo getFollowListUserInfo() {
            return followListUserInfo;
        }

        public void setFollowListUserInfo(Friend.FollowListUserInfo followListUserInfo) {
            this.followListUserInfo = followListUserInfo;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_follow_list;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView followTv = holder.findText(R.id.tv_follow);
            ImageView genderIv = holder.findImage(R.id.iv_gender);
            holder.findText(R.id.tv_name).setText(followListUserInfo.getNickname());
            GlideUtil.loadCircleImage(getContext(), holder.findImage(R.id.iv_head), followListUserInfo.getAvatar());
            // Gender 1 shows the male icon and 2 the female icon; any other value hides the icon.
            switch (followListUserInfo.getGenderValue()) {
                case 1:
                    genderIv.setVisibility(View.VISIBLE);
                    genderIv.setImageResource(R.mipmap.icon_gender_small_male);
                    break;
                case 2:
                    genderIv.setVisibility(View.VISIBLE);
                    genderIv.setImageResource(R.mipmap.icon_gender_small_female);
                    break;
                default:
                    genderIv.setVisibility(View.GONE);
                    break;
            }
            changeState(followTv, followListUserInfo.getFollowStatus());
            // The fans list uses "回粉"/"已回粉" for the button, and every other act_id uses
            // "关注"/"已关注".
            if (act_id == 1) {// 粉丝
                followTv.setText(followListUserInfo.getFollowStatus() ? "已回粉" : "回粉");
            } else {// 关注
                followTv.setText(followListUserInfo.getFollowStatus() ? "已关注" : "关注");
            }
            followTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads this item's current info, so after a toggle a second tap
                    // sends the opposite action.
                    mfollowPos = holder.getAdapterPosition();
                    boolean state = followListUserInfo.getFollowStatus();
                    // A user already followed gets a cancel request; otherwise an add request.
                    Friend.FollowRequest requestData = Friend.FollowRequest.newBuilder()
                            .setTargetUserId(followListUserInfo.getUserId())
                            .setAct(state ? FriendEnum.FollowAct.ACT_FOLLOW_CANCLE : FriendEnum.FollowAct.ACT_FOLLOW_ADD)
                            .build();
                    getPresenter().follow(requestData);
                }
            });
            // Tapping anywhere else on the row opens the SDK's personal page for that user id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //呼出SDK个人主页
                    SoloLive.Companion.getInstance().launcherPersonalInfoActivity(getContext(), followListUserInfo.getUserId());
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Users not followed get the 7f8eff background and followed users the grey one; the text is
     * white in both cases.
     */
    private void changeState(TextView textView, boolean state) {
        if (!state) {
            textView.setBackgroundResource(R.drawable.shape_7f8eff_15);
        } else {//置灰
            textView.setBackgroundResource(R.drawable.shape_d4d5d6_15);
        }
        textView.setTextColor(getResources().getColor(R.color.color_white));
    }

   @Override
    protected boolean isLazy() {
        return false;
    }
}
