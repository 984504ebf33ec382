/*
 * Shows a paged list of works, ten per request, with pull-to-refresh and load-more. Each work can
 * be played as audio, its author followed or unfollowed, the author's profile opened, and the work
 * either deleted by its owner or reported by anyone else. Arguments give the personal flag, the
 * user whose works are listed and a works_type that selects the search mode. The adapter and a
 * follow-state listener are registered with two synchronize managers in initView and removed in
 * onDestroy, so edits made elsewhere reach this list. Presenter replies arrive in
 * getWorkListRequest, getWorkDeleteRequest and getFollowResult, and failures arrive in
 * onNetWorkError. Pending deletes are matched to replies in request order.
 */
package com.pelmetra.guagua.ui.my.dynamic.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.FragmentWorksLayoutBinding;
import com.pelmetra.guagua.dialog.CommonSystemDialog;
import com.pelmetra.guagua.manager.MediaPlayerAudioManager;
import com.pelmetra.guagua.ui.my.dynamic.adapter.WorksListAdapter;
import com.pelmetra.guagua.ui.my.dynamic.adapter.WorksListAdapter.ItemData;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicWorksContract;
import com.pelmetra.guagua.ui.my.dynamic.manager.DynamicListDataSynchronizeManager;
import com.pelmetra.guagua.ui.my.dynamic.manager.DynamicWorksListDataSynchronizeManager;
import com.pelmetra.guagua.ui.my.dynamic.presenter.DynamicWorksPresenter;
import com.pelmetra.guagua.util.date.TimeUtil;
import com.pelmetra.lib_common.base.BaseFragment;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Work.WorkDeleteRequest;
import xuwu.solo.dynamic.Work.WorkDeleteResponse;
import xuwu.solo.dynamic.Work.WorkListRequest;
import xuwu.solo.dynamic.Work.WorkListResponse;
import xuwu.solo.dynamic.Work.WorkListResponseDataList;
import xuwu.solo.enums.Enum.CommonEnum.ReportType;
import xuwu.solo.enums.Enum.DynamicEnum.SearchWhere;
import xuwu.solo.enums.Enum.FriendEnum.FollowAct;
import xuwu.solo.friend.Friend.FollowRequest;
import xuwu.solo.friend.Friend.FollowResponse;

public class WorksFragment extends BaseFragment<FragmentWorksLayoutBinding, DynamicWorksContract.View, DynamicWorksContract.Presenter> implements DynamicWorksContract.View {

    private WorksListAdapter mWorksListAdapter;
    /**
     * -1 means the argument has not been read yet; getData resolves it on first use.
     */
    private int worksType = -1;
    /**
     * Index of the last page loaded: reset to 0 by refresh and advanced only when a load-more page
     * arrives.
     */
    private int page;
    /**
     * Search mode sent with every list request, derived from worksType in getData.
     */
    private SearchWhere type;
    /**
     * Logged-in user's id from preferences, 0 if none is stored; it decides which items can be
     * deleted.
     */
    private int myUserId;
    /**
     * User whose works are requested; it starts as myUserId and is replaced from the arguments.
     */
    private int userId;
    private int deletePosition;
    /**
     * Ids of confirmed deletes in request order; each delete reply or delete error removes the
     * oldest.
     */
    private final ArrayDeque<Integer> deleteIds = new ArrayDeque<>();
    /**
     * User and follow state captured at the last follow tap; a single pair is held, so each tap
     * overwrites it.
     */
    private int attentionUserId;
    private boolean mFollowStatus;

    @Override
    public DynamicWorksContract.Presenter createPresenter() {
        return new DynamicWorksPresenter();
    }

    @Override
    protected void initView(View view) {

        Bundle bundle = getArguments();
        boolean personal = false;
        // When arguments exist without "user_id", Bundle.getInt returns 0 rather than keeping
        // myUserId.
        myUserId = userId =  PreferenceTool.getInt("user_id", 0);

        if (bundle != null) {
            personal = bundle.getBoolean("personal");
            userId = bundle.getInt("user_id");
        }
        mWorksListAdapter = new WorksListAdapter(myUserId, personal);
        binding.recyclerViewWorks.setAdapter(mWorksListAdapter);
        binding.recyclerViewWorks.setLayoutManager(new LinearLayoutManager(getContext()));
        mWorksListAdapter.setEmptyBackground(R.mipmap.img_list_is_null, "这里什么都没有哦～");
        // Paired with the unbind calls in onDestroy, so the managers stop reaching this adapter
        // and listener.
        DynamicWorksListDataSynchronizeManager.bindAdapter(mWorksListAdapter);
        DynamicListDataSynchronizeManager.bindFollowStateChangeListener(mFollowStateChangeListener);
        // A zero change duration lets notifyItemRangeChanged redraw rows, as in follow updates,
        // without the change animation.
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerViewWorks.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0);
        }

    }

    /**
     * One user can own several items, so every matching item is updated and then the whole range
     * is redrawn.
     */
    private final DynamicListDataSynchronizeManager.OnFollowStateChangeListener mFollowStateChangeListener = new DynamicListDataSynchronizeManager.OnFollowStateChangeListener() {
        @Override
        public void FollowState(int userId, boolean state) {
            List<WorksListAdapter.ItemData> dataList = mWorksListAdapter.getDataList();
            for (WorksListAdapter.ItemData datum : dataList) {
                if (datum.getUser_id() == userId) {
                    datum.setFollowStatus(state);
                }
            }
            mWorksListAdapter.notifyItemRangeChanged(0, dataList.size());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        DynamicWorksListDataSynchronizeManager.unBindAdapter(mWorksListAdapter);
        DynamicListDataSynchronizeManager.unBindFollowStateChangeListener(mFollowStateChangeListener);
    }

    @Override
    protected void initListener() {
        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pages are zero-based. Loading more asks for the next page and appends the
                // result. The page counter advances only once that page has arrived.
                getData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh stops all audio, goes back to page 0 and replaces the list.
                MediaPlayerAudioManager.clearAll();
                page = 0;
                getData(false);
            }
        });

        mWorksListAdapter.setOnItemClickListener(new OnItemClickListener<ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<ItemData> adapter, ViewHolder holder, View view, int position) {

                int id = view.getId();
                ItemData data = adapter.getData(position);

                // The item's play flag picks the action. The icon switches at once, and the player
                // callbacks set it again as playback starts or stops.
                if (id == R.id.iv_play_state) {

                    if (data.isPlay()) {
                        holder.setImageResource(R.id.iv_play_state, R.mipmap.icon_dynamic_works_add_start);
                        MediaPlayerAudioManager.stop(data.getVideo());
                    } else {
                        holder.setImageResource(R.id.iv_play_state, R.mipmap.icon_dynamic_works_add_stop);
                        MediaPlayerAudioManager.startMediaPlayAudio(data.getVideo(), new MediaPlayerAudioManager.OnPlayListener() {
                            @Override
                            public void onStart() {
                                data.setPlay(true);
                                holder.setImageResource(R.id.iv_play_state, R.mipmap.icon_dynamic_works_add_stop);
                            }

                            @Override
                            public void onStop() {
                                // Stopping puts the timer back to the item's full-length text and
                                // clears the play flag.
                                holder.setText(R.id.tv_timer, data.getVideoTimeStr());
                                data.setPlay(false);
                                holder.setImageResource(R.id.iv_play_state, R.mipmap.icon_dynamic_works_add_start);
                            }

                            @Override
                            public void onCompletion() {
                                holder.setText(R.id.tv_timer, data.getVideoTimeStr());
                                data.setPlay(false);
                                holder.setImageResource(R.id.iv_play_state, R.mipmap.icon_dynamic_works_add_start);
                            }

                            @Override
                            public void onPaue() {
                            }

                            @Override
                            public void onReStart() {
                            }

                            @Override
                            public void onProgress(int max, int progress, String maxs, String progresss) {
                                // Shows time remaining as max minus progress; a max of 90 with
                                // progress 30 shows 60 formatted as mm:ss.
                                holder.setText(R.id.tv_timer, TimeUtil.getTime(max - progress, "mm:ss"));
                            }

                        });
                    }


                } else if (id == R.id.tv_attention) {
                    // The user and state are stored before the request because getFollowResult
                    // flips and broadcasts them.
                    attentionUserId = data.getUser_id();
                    mFollowStatus = data.isFollowStatus();
                    follow(data.getUser_id(), mFollowStatus);

                } else if (id == R.id.iv_head) {
                    SoloLive.Companion.getInstance().launcherPersonalInfoActivity(getContext(), data.getUser_id());

                } else if (id == R.id.iv_delete) {

                    // Owners get a delete confirmation, while anyone else is sent to the report
                    // screen for this work.
                    if (data.getUser_id() == myUserId) {
                        CommonSystemDialog commonSystemDialog = new CommonSystemDialog(getContext());
                        commonSystemDialog.setContent("是否删除~")
                                .setConfirmListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The id is queued when the user confirms. Each delete
                                        // response, or its error, takes the oldest queued id.
                                        deletePosition = position;
                                        deleteIds.add(data.getId());
                                        WorkDeleteRequest request = WorkDeleteRequest
                                                .newBuilder()
                                                .setId(data.getId())
                                                .build();
                                        getPresenter().getWorkDelete(request);
                                        commonSystemDialog.dismiss();
                                    }
                                }).show();
                    } else {
                        SoloLive.Companion.getInstance().launcherReportActivity(getActivity(), ReportType.REPORT_WORK, data.getId());
                    }
                }
            }
        });
    }


    /**
     * A user already followed gets a cancel request, and one not followed gets an add request.
     */
    private void follow(int userId, boolean followStatus) {
        FollowRequest request = FollowRequest
                .newBuilder()
                .setTargetUserId(userId)
                .setAct(followStatus ? FollowAct.ACT_FOLLOW_CANCLE : FollowAct.ACT_FOLLOW_ADD)
                .build();
        getPresenter().follow(request);
    }


    @Override
    protected void initData() {
        // Starting the refresh runs onRefresh, so the first data always comes through
        // getData(false).
        binding.srl.autoRefresh();
    }

    private void getData(boolean load) {

        // The argument is read once. Works types 0, 5 and 6 map to UNSPECIFIED, SOME_ONE and
        // SELECTED, and any other value leaves type as it was. A missing "works_type" reads as 0,
        // and missing arguments give 0 and UNSPECIFIED.
        if (worksType == -1) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                worksType = bundle.getInt("works_type", 0);
                if (worksType != -1) {
                    switch (worksType) {
                        case 0: {
                            type = SearchWhere.UNSPECIFIED;
                            break;
                        }
                        case 5: {
                            type = SearchWhere.SOME_ONE;
                            break;
                        }
                        case 6: {
                            type = SearchWhere.SELECTED;
                            break;
                        }

                    }

                }
            } else {
                worksType = 0;
                type = SearchWhere.UNSPECIFIED;
            }

        }

        // Load-more asks for page + 1 and refresh asks for page; after page 0 and one load-more,
        // page is 1 and the next load asks for 2.
        WorkListRequest request = WorkListRequest
                .newBuilder()
                .setPage(load ? page + 1 : page)
                .setLimit(10)
                .setType(type)
                .setUserId(userId)
                .build();
        getPresenter().getWorkList(request, load);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops every playing audio item.
        MediaPlayerAudioManager.clearAll();
    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode code, String message, String targetClass) {
        // A failed delete still removes its queued id, so later replies match the right ids. Both
        // the refresh and the load-more indicators are finished whichever request failed.
        if ("getWorkDelete".equals(targetClass)) {
            deleteIds.poll();
        }
        binding.srl.finishLoadMore();
        binding.srl.finishRefresh();
        ToastUtil.initToast(message);
    }

    @Override
    public void getWorkListRequest(WorkListResponse response, boolean load) {

        List<WorkListResponseDataList> listList = response.getData().getListList();

        ArrayList<ItemData> itemData = new ArrayList<>();
        for (WorkListResponseDataList data : listList) {
            itemData.add(new ItemData(data));
        }

        // Any count other than 10 marks the end of the list; 7 items show no-more-data, while
        // exactly 10 allow another load.
        if (listList.size() != 10) {
            binding.srl.finishLoadMoreWithNoMoreData();
        }

        // Load-more appends and advances page; refresh replaces the list and leaves page at 0.
        if (load) {
            page++;
            mWorksListAdapter.addNewData(itemData);
            binding.srl.finishLoadMore();
        } else {
            mWorksListAdapter.setNewData(itemData);
            binding.srl.finishRefresh();
        }

    }

    @Override
    public void getWorkDeleteRequest(WorkDeleteResponse response) {
        // The oldest id is removed even when the delete failed. Only a SUCCESS code with a queued
        // id passes the id to the manager the adapter is bound to.
        Integer id = deleteIds.poll();
        if (response.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS && id != null) {
            DynamicWorksListDataSynchronizeManager.dataDelete(id);
        }
    }


    @Override
    public void getFollowResult(FollowResponse response) {
        // On success the stored state flips and is broadcast through
        // DynamicListDataSynchronizeManager, with which mFollowStateChangeListener is registered.
        if (response.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS) {
            mFollowStatus = !mFollowStatus;
            DynamicListDataSynchronizeManager.followStateChange(attentionUserId, mFollowStatus);
        }
    }

    @Override
    public DynamicWorksContract.View createView() {
        return this;
    }
}
