/*
 * Shows a paged feed of posts, either one search category or one user's posts, and handles taps on
 * each row. Refresh asks the presenter for page 0 and replaces the adapter's rows, while load more
 * asks for the next page and appends, ten rows per page. A like or hello tap queues the tapped
 * item and sends a request, and the oldest queued item is taken off when a response or network
 * error comes back. The adapter is registered with DynamicListDataSynchronizeManager while the
 * fragment lives, and successful likes and hellos are reported to that manager. When scrolling
 * starts, playing videos are released, and when it stops on a non-mobile network, fully shown
 * videos start.
 */
package com.pelmetra.guagua.ui.my.dynamic.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.FragmentDtnamicAllListLayoutBinding;
import com.pelmetra.guagua.ui.my.dynamic.adapter.DynamicAllListAdapter;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicAllListContract;
import com.pelmetra.guagua.ui.my.dynamic.dialog.MediaPreviewDialog;
import com.pelmetra.guagua.ui.my.dynamic.manager.DynamicListDataSynchronizeManager;
import com.pelmetra.guagua.ui.my.dynamic.manager.PLPlayerManager;
import com.pelmetra.guagua.ui.my.dynamic.presenter.DynamicAllListPresenter;
import com.pelmetra.guagua.ui.my.dynamic.ui.DynamicInfoActivity;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.pelmetra.guagua.widget.PLPlayerView;
import com.pelmetra.lib_common.base.BaseFragment;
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

/**
 *
 * 全部动态
 * 或个人动态
 *
 */
public class DynamicAllListFragment extends BaseFragment<FragmentDtnamicAllListLayoutBinding, DynamicAllListContract.View, DynamicAllListContract.Presenter> implements DynamicAllListContract.View, DynamicListFragment.OnUpDynamicSearchWhereType {
    /**
     * Key under which the adapter is bound and unbound. It is built once in initView from the type
     * number, so instances of the same type get the same key.
     */
    private String curAdapterName;
    /**
     * Search category sent with every request. It is set in initView from the arguments and
     * replaced by upData.
     */
    private Enum.DynamicEnum.SearchWhere type;
    /**
     * User id sent with every request. It comes from the "user_id" argument, or from the stored
     * preference when there are no arguments.
     */
    private int userId;
    /**
     * Zero-based page index. Refresh sets it to 0 and load more adds 1 before the request; a
     * failed load-more request subtracts the 1 again.
     */
    private int page;
    /**
     * The clicked items whose like or hello request is still pending, oldest first. Each
     * response, or its network error, takes the oldest one.
     */
    private int clickLikePosition, clickHiPosition;
    /**
     * poll returns null on an empty queue, and both response handlers check for that before using
     * the item.
     */
    private final ArrayDeque<DynamicAllListAdapter.ItemData> clickLikeItems = new ArrayDeque<>(), clickHiItems = new ArrayDeque<>();
    /**
     * True from onLoadMore until its response or error. It tells onNetWorkError whether a failed
     * getDynamic should undo the page increment.
     */
    private boolean loadMorePending;
    private DynamicAllListAdapter mDynamicAllListAdapter;

    @Override
    public void upData(Enum.DynamicEnum.SearchWhere type) {
        this.type = type;
        binding.srl.setEnableRefresh(true);
        binding.srl.autoRefresh();
    }

    @Override
    public DynamicAllListContract.Presenter createPresenter() {
        return new DynamicAllListPresenter();
    }

    @Override
    protected void initView(View rootView) {
        boolean personal = false;//是不是个人
        Bundle arguments = getArguments();
        if (arguments != null) {
            personal = arguments.getBoolean("personal");
            userId = arguments.getInt("user_id");
            int type_dynamic = arguments.getInt("topic_type");
            // Each topic_type code from 0 to 5 picks one SearchWhere value in this order.
            if (type_dynamic == 0) {
                type = Enum.DynamicEnum.SearchWhere.UNSPECIFIED;
            } else if (type_dynamic == 1) {
                type = Enum.DynamicEnum.SearchWhere.MAN_TYPE;
            } else if (type_dynamic == 2) {
                type = Enum.DynamicEnum.SearchWhere.FEMALE_TYPE;
            } else if (type_dynamic == 3) {
                type = Enum.DynamicEnum.SearchWhere.FOLLOW_TYPE;
            } else if (type_dynamic == 4) {
                type = Enum.DynamicEnum.SearchWhere.TALK_TAG;
            } else if (type_dynamic == 5) {
                type = Enum.DynamicEnum.SearchWhere.SOME_ONE;
            }

        } else {
            // With no arguments, the feed is the stored user's posts with no category set. The
            // stored id defaults to 0.
            userId = PreferenceTool.getInt("user_id", 0);
            type = Enum.DynamicEnum.SearchWhere.UNSPECIFIED;
        }
        // The adapter always gets the stored user's id, not userId, together with the personal
        // flag.
        mDynamicAllListAdapter = new DynamicAllListAdapter(PreferenceTool.getInt("user_id", 0), personal);
        binding.recyclerViewAll.setAdapter(mDynamicAllListAdapter);
        binding.recyclerViewAll.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerViewAll.getItemAnimator();
        if (itemAnimator != null) {
            // A change duration of 0 makes item-change updates redraw at once, with no crossfade
            // between old and new row.
            itemAnimator.setChangeDuration(0);
        }
        mDynamicAllListAdapter.setEmptyBackground(R.mipmap.img_list_is_null,"这里什么都没有哦～");
        // For example, a type whose number is 3 gives the key "DynamicAllListFragment3".
        curAdapterName = "DynamicAllListFragment" + type.getNumber();
        DynamicListDataSynchronizeManager.bindAdapter(curAdapterName, mDynamicAllListAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with bindAdapter in initView, so the manager drops this adapter once the fragment
        // is destroyed.
        DynamicListDataSynchronizeManager.unBindAdapter(curAdapterName);
    }


    @Override
    protected void initListener() {
        // Only the following feed listens. Any follow change, whatever position or state it
        // reports, reloads page 0 directly, with no refresh animation, and the response replaces
        // the rows and scrolls to the top.
        if (type == Enum.DynamicEnum.SearchWhere.FOLLOW_TYPE) {
            DynamicListDataSynchronizeManager.bindFollowStateChangeListener(new DynamicListDataSynchronizeManager.OnFollowStateChangeListener() {
                @Override
                public void FollowState(int position, boolean isFollow) {
                    page = 0;
                    getData(false);
                }
            });
        }

        mDynamicAllListAdapter.setOnItemClickListener(new OnItemClickListener<DynamicAllListAdapter.ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<DynamicAllListAdapter.ItemData> adapter, ViewHolder holder, View view, int position) {
                int viewId = view.getId();
                DynamicAllListAdapter.ItemData itemData = adapter.getData(position);
                // Hello: the item is queued and a request with the author's user id is sent. The
                // hello status changes only on success in getSayHelloRequest.
                if (viewId == R.id.tv_hi) {
                    clickHiPosition = position;
                    clickHiItems.add(itemData);
                    User.SayHelloRequest data = User.SayHelloRequest.newBuilder().setUserId(itemData.getUser_id()).build();
                    getPresenter().getSayHello(data);
                } else if (viewId == R.id.tv_private_chat) {
                    chat(itemData.getRc_U_id(), itemData.getNickname());
                } else if (viewId == R.id.iv_great || viewId == R.id.tv_great_num) {
                    clickLikePosition = position;
                    clickLikeItems.add(itemData);
                    boolean isLikeState = itemData.isIs_like();
                    Dynamic.LikeRequest data = Dynamic.LikeRequest.newBuilder().setId(itemData.getId()).setType(isLikeState ? Enum.DynamicEnum.LikeType.CANCEL_LIKE : Enum.DynamicEnum.LikeType.LIKE).build();
                    getPresenter().getLike(data);
                } else if (viewId == R.id.tv_comment_num || viewId == R.id.iv_comment) {
                    // All players are paused before the detail screen opens, and onResume restarts
                    // them.
                    PLPlayerManager.playPaueAll();
                    Intent intent = new Intent();
                    intent.putExtra("dynamic_id", itemData.getId());
                    toActivity(DynamicInfoActivity.class, intent);
                } else if (viewId == R.id.iv_cover) {
                    // Players stay paused while the preview dialog shows and restart when it is
                    // dismissed.
                    final MediaPreviewDialog dialog = new MediaPreviewDialog(getContext(),adapter.getData(position).getVideo(),false );
                    PLPlayerManager.playPaueAll();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            PLPlayerManager.playReStartAll();
                        }
                    });
                    dialog.show();
                } else if (viewId == R.id.iv_head) {
                    SoloLive.Companion.getInstance().launcherPersonalInfoActivity(getContext(), itemData.getUser_id());
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("dynamic_id", itemData.getId());
                    toActivity(DynamicInfoActivity.class, intent);
                }
            }
        });
        binding.recyclerViewAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by the first onScrolled after scrolling stops, so releaseAll runs at most once
            // per scroll. Reset when scrolling becomes idle.
            private boolean isClose;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is SCROLL_STATE_IDLE.
                if (newState == 0) {
                    if (!PhoneSystemUtil.isMobileNetwork(getContext())) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            // Example: if the first visible item is 4 and the last fully visible
                            // is 6, i is 2 and children 0 to 3 are checked. If no item is fully
                            // visible, the result is negative, i becomes 0, and children 0 and 1
                            // are checked. Indexes are child indexes, not adapter positions, so j
                            // past the child count gives null and is skipped.
                            int i = layoutManager.findLastCompletelyVisibleItemPosition() - firstVisibleItemPosition;
                            if (i < 0) {
                                i = 0;
                            }
                            for (int j = 0; j <= i + 1; j++) {
                                startPlay(layoutManager, j);
                            }
                        }
                    }
                    isClose = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isClose) {
                    if (PLPlayerManager.getPlaySize() > 0) {
                        PLPlayerManager.releaseAll();
                    }
                }
                isClose = true;
            }


            // Starts a video only when its top is clipped by at most a fifth of its height and its
            // bottom is fully shown. For example, at height 500 it needs a visible top from 0 to
            // 100 and a visible bottom of 500.
            private void startPlay(LinearLayoutManager layoutManager, int i) {
                if (layoutManager.getChildAt(i) != null) {
                    PLPlayerView plPlayerView = layoutManager.getChildAt(i).findViewById(R.id.play_video);
                    if (plPlayerView != null && plPlayerView.isVideoPath()) {
                        Rect rect = new Rect();
                        plPlayerView.getLocalVisibleRect(rect);
                        int videoHeight = plPlayerView.getHeight();
                        if (rect.top >= 0 && rect.top <= videoHeight / 5 && rect.bottom == videoHeight) {
                            plPlayerView.start();
                            PLPlayerManager.startPlayerView(plPlayerView);
                        }
                    }
                }
            }
        });
        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. onNetWorkError lowers it again if this
                // request fails.
                page++;
                loadMorePending = true;
                getData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getData(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the players paused by the comment, preview or detail navigation.
        PLPlayerManager.playReStartAll();
    }

    //跳转会话
    private void chat(String rc_uId, String title) {
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().processName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", rc_uId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // The first load goes through autoRefresh, which means onRefresh and page 0.
        binding.srl.autoRefresh();
    }



    private void getData(boolean isMore) {
        // If the fragment is detached, no request is sent and the refresh indicator is left
        // running.
        if (isDetached()) {
            return;
        }

        Dynamic.DynamicRequest data = Dynamic.DynamicRequest.newBuilder()
                .setPage(page)
                .setLimit(10)
                .setType(type)
                .setUserId(userId)
                .build();
        getPresenter().getDynamic(data, isMore);
    }

    @Override
    public void getDynamicRequest(Dynamic.DynamicResponse data, boolean isMore) {
        // Each response row becomes an adapter item. createdAt is narrowed to int.
        List<Dynamic.DynamicResponseDataList> listList = data.getData().getListList();
        ArrayList<DynamicAllListAdapter.ItemData> data2 = new ArrayList<>();
        for (Dynamic.DynamicResponseDataList dataList :
                listList) {
            data2.add(new DynamicAllListAdapter.ItemData(dataList.getId(),
                    dataList.getUserId(),
                    dataList.getRcUid(),
                    dataList.getGenderValue(),
                    dataList.getContent(),
                    dataList.getImgListList(),
                    dataList.getVideo(),
                    dataList.getCover(),
                    dataList.getAddressDesc(),
                    (int) dataList.getCreatedAt(),
                    dataList.getNickname(),
                    dataList.getAvatar(),
                    dataList.getLikeNum(),
                    dataList.getCommentNum(),
                    dataList.getIsLike(),
                    dataList.getHiStatusValue(),
                    dataList.getBirthday(),
                    dataList.getTalkInfoList(), dataList.getDressInfoList()));
        }
        // Load more appends rows. Refresh replaces them and scrolls back to the top.
        if (isMore) {
            loadMorePending = false;
            binding.srl.finishLoadMore();
            mDynamicAllListAdapter.addNewData(data2);
        } else {
            binding.srl.finishRefresh();
            mDynamicAllListAdapter.setNewData(data2);
            binding.recyclerViewAll.scrollToPosition(0);
        }
        // Any count other than 10 ends paging. For example, 7 rows stop load more, while exactly
        // 10 leaves it on, and a following empty page then stops it.
        if (listList.size() != 10) {
            binding.srl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getSayHelloRequest(User.SayHelloResponse data) {
        // The item is polled before the code is checked, so a failed response still takes its item
        // and the queue stays in step with pending requests.
        DynamicAllListAdapter.ItemData itemData = clickHiItems.poll();
        if (data.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS && itemData != null) {
            DynamicListDataSynchronizeManager.dataUserHiStatusChange(itemData.getUser_id());
        }
    }

    @Override
    public void getLikeRequest(Dynamic.LikeResponse data) {
        DynamicAllListAdapter.ItemData itemData = clickLikeItems.poll();
        if (data.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS && itemData != null) {
            // On success the like state flips and the count moves by one. For example, a liked
            // post with 12 likes becomes unliked with 11, and the item is then passed to the
            // manager.
            itemData.setIs_like(!itemData.isIs_like());
            if (itemData.isIs_like()) {
                itemData.setLike_num(itemData.getLike_num() + 1);
            } else {
                itemData.setLike_num(itemData.getLike_num() - 1);
            }
            DynamicListDataSynchronizeManager.adapterDataChange(itemData);
        }
    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode code, String errMsg, String tId) {
        ToastUtil.initToast(errMsg);
        // Only a failed page fetch that was a load more undoes page++. A failed refresh leaves
        // page at 0.
        if (loadMorePending && "getDynamic".equals(tId)) {
            loadMorePending = false;
            page--;
        }
        // Both indicators are stopped whatever request failed.
        binding.srl.finishRefresh();
        binding.srl.finishLoadMore();
        // A failed like or hello drops its queued item, just as a response would.
        if ("getLike".equals(tId)) clickLikeItems.poll();
        if ("getSayHello".equals(tId)) clickHiItems.poll();
    }

    @Override
    public DynamicAllListContract.View createView() {
        // The fragment serves as its own view for the presenter.
        return this;
    }
}
