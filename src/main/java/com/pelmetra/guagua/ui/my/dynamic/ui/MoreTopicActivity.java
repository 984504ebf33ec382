/*
 * Shows a paged list of recommended topics and opens a topic's details when one is tapped. A
 * pull-to-refresh layout drives the requests: refresh resets to page 0 and replaces the list, and
 * load-more advances the page and appends to it. The presenter answers through
 * getTalkRecommendRequest, passing the loadMore flag back, or through onNetWorkError. The fields
 * page and mLoadMorePending are shared between the listener and these callbacks, so that a failed
 * load-more gives back the page it took.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.ActivityMoreTopicBinding;
import com.pelmetra.guagua.ui.my.dynamic.adapter.DynamicMoreRecommendListAdapter;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicMainContract;
import com.pelmetra.guagua.ui.my.dynamic.presenter.DynamicMainPresenter;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.List;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;

/**
 * 点击看更多的话题
 */
public class MoreTopicActivity extends BaseActivity<ActivityMoreTopicBinding, DynamicMainContract.View, DynamicMainContract.Presenter>
                                                    implements DynamicMainContract.View {
    /**
     * Created in initView; initListener attaches the item click listener to it, so it must exist
     * before that runs.
     */
    private DynamicMoreRecommendListAdapter mRecommendListAdapter;

    @Override
    public DynamicMainContract.Presenter createPresenter() {
        return new DynamicMainPresenter();
    }

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mRecommendListAdapter = new DynamicMoreRecommendListAdapter();
        binding.recyclerViewMoreTopic.setAdapter(mRecommendListAdapter);
        binding.recyclerViewMoreTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecommendListAdapter.setEmptyBackground(R.mipmap.img_list_is_null, "没有找到话题~");
    }

    /**
     * Zero-based page index sent in each request: reset to 0 on refresh, incremented before a
     * load-more, decremented when that load-more fails.
     */
    private int page;
    /**
     * True from the start of a load-more until its response or error arrives, so onNetWorkError
     * can tell whether the last page++ must be undone.
     */
    private boolean mLoadMorePending;
    @Override
    protected void initListener() {

        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a refresh page is 0, so the first load-more asks for page 1.
                page++;
                mLoadMorePending = true;
                getRecommendData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                // Cleared so that an error during a refresh does not decrement page.
                mLoadMorePending = false;
                getRecommendData(false);
            }
        });

        mRecommendListAdapter.setOnItemClickListener(new OnItemClickListener<Dynamic.TalkRecommendDataList>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<Dynamic.TalkRecommendDataList> adapter, ViewHolder holder, View view, int position) {
                Intent intent =  new Intent();
                // The id of the topic at the tapped position travels as the "topic_id" extra.
                intent.putExtra("topic_id", adapter.getData(position).getId());
                toActivity(TopicInfoActivity.class, intent);
            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh fires onRefresh, so the first load takes the same path as a pull-down.
        binding.srl.autoRefresh();

    }

    private void getRecommendData(boolean loadMore) {
        // The limit of 10 must stay equal to the page-size check in getTalkRecommendRequest.
        Dynamic.TalkRecommendRequest talkRecommendRequest = Dynamic.TalkRecommendRequest.newBuilder()
                .setLimit(10)
                .setType(xuwu.solo.enums.Enum.DynamicEnum.TagRecommendType.NORMAL)
                .setPage(page)
                .build();
        getPresenter().getTalkRecommend(talkRecommendRequest, loadMore);

    }

    @Override
    public void getTalkRecommendRequest(Dynamic.TalkRecommendResponse response, boolean loadMore) {
        List<Dynamic.TalkRecommendDataList> datasList =
                response.getData().getListList();
        if (loadMore){
            mRecommendListAdapter.addNewData(datasList);
            mLoadMorePending = false;
            binding.srl.finishLoadMore();
        } else{
            mRecommendListAdapter.setNewData(datasList);
            binding.srl.finishRefresh();
        }
        // Any page whose size is not 10 ends paging; e.g. 7 items disables load-more, while a
        // final page of exactly 10 leads to one more request that returns fewer.
        if (datasList.size() != 10){
            binding.srl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode code, String errorMsg, String response) {
        // Only a pending load-more took a page; the page > 0 guard keeps the index from going
        // negative.
        if (mLoadMorePending && page > 0) {
            page--;
        }
        mLoadMorePending = false;
        // Both finishes are called because the error can belong to either a refresh or a
        // load-more.
        binding.srl.finishRefresh();
        binding.srl.finishLoadMore();
        ToastUtil.initToast(errorMsg);
    }

    @Override
    public DynamicMainContract.View createView() {
        return this;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

}
