/*
 * Shows a two-column grid of at most four recommended topics above a tabbed pager with two
 * DynamicAllListFragment pages. The pages receive topic_type 0 and 3, and the tab view is bound to
 * the pager. onReLoad asks the presenter for recommendations, and the presenter's reply arrives in
 * getTalkRecommendRequest, which fills the grid. A switch button, shown only while the first page
 * is selected, opens a popup with three search options. The chosen option is pushed to that first
 * page through OnUpDynamicSearchWhereType. Clicking a topic opens its detail screen, and the
 * more-topics button opens the full topic list.
 */
package com.pelmetra.guagua.ui.my.dynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.FragmentViewPagerAdapter;
import com.pelmetra.guagua.databinding.FragmentDynamicListLayoutBinding;
import com.pelmetra.guagua.ui.my.dynamic.adapter.DynamicRecommendListAdapter;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicMainContract;
import com.pelmetra.guagua.ui.my.dynamic.presenter.DynamicMainPresenter;
import com.pelmetra.guagua.ui.my.dynamic.ui.MoreTopicActivity;
import com.pelmetra.guagua.ui.my.dynamic.ui.TopicInfoActivity;
import com.pelmetra.guagua.util.dialog.PopUtils;
import com.pelmetra.lib_common.base.BaseFragment;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.GridSpaceItemDecoration;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic.TalkRecommendDataList;
import xuwu.solo.dynamic.Dynamic.TalkRecommendRequest;
import xuwu.solo.dynamic.Dynamic.TalkRecommendResponse;
import xuwu.solo.enums.Enum.DynamicEnum.SearchWhere;
import xuwu.solo.enums.Enum.DynamicEnum.TagRecommendType;

public class DynamicListFragment extends BaseFragment<FragmentDynamicListLayoutBinding, DynamicMainContract.View, DynamicMainContract.Presenter> implements DynamicMainContract.View {

    /**
     * Index of the page last selected in the pager, written by the page-change callback; 0 is the
     * first page.
     */
    private int mPosition;
    private DynamicRecommendListAdapter mRecommendListAdapter;
    /**
     * Pager pages in tab order; the switch popup always addresses index 0, so the filterable page
     * must stay first.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    public DynamicMainContract.Presenter createPresenter() {
        return new DynamicMainPresenter();
    }

    @Override
    protected void initView(View view) {

        mRecommendListAdapter = new DynamicRecommendListAdapter();
        binding.recyclerViewTopic.setAdapter(mRecommendListAdapter);
        binding.recyclerViewTopic.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerViewTopic.addItemDecoration(new GridSpaceItemDecoration(getActivity(), 2, 9, 10));

        // Tab labels, whose order must match the order of pages added to mFragments below.
        ArrayList<String> strings = new ArrayList<>();

        strings.add("全部");
        strings.add("关注");

        binding.topicTabView.setTabData(strings);

        mFragments = new ArrayList<>();


        // Both pages are the same fragment class and differ only in the topic_type argument (0
        // here, 3 for the second page).
        DynamicAllListFragment fragmentRecommend = new DynamicAllListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topic_type", 0);
        fragmentRecommend.setArguments(bundle);
        mFragments.add(fragmentRecommend);

        DynamicAllListFragment fragmentAttention = new DynamicAllListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("topic_type", 3);
        fragmentAttention.setArguments(bundle1);
        mFragments.add(fragmentAttention);

        // Swiping is turned off, so page changes come through the tab view bound below.
        binding.vp.setUserInputEnabled(false);
        // The pager adapter uses this fragment's child manager and lifecycle, so the pages live
        // and die with this fragment.
        binding.vp.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), getLifecycle(), mFragments));

        binding.topicTabView.bindViewPager(binding.vp);

    }

    @Override
    protected void initListener() {
        registOnClickListener(binding.tvMoreTopic, binding.tvSwitchDynamic);

        // Opens the topic detail screen, passing the clicked item's id under "topic_id".
        mRecommendListAdapter.setOnItemClickListener(new OnItemClickListener<TalkRecommendDataList>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<TalkRecommendDataList> adapter, ViewHolder holder, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("topic_id", adapter.getData(position).getId());
                toActivity(TopicInfoActivity.class, intent);
            }
        });

        // Only the first page accepts the search option, so the switch button is hidden on every
        // other page.
        binding.vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                if (mPosition == 0) {
                    //显示
                    binding.tvSwitchDynamic.setVisibility(View.VISIBLE);
                } else {
                    //隐藏
                    binding.tvSwitchDynamic.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onReLoad() {
        // Asks for page 0 with a limit of 4 of the RECOMMEND type, matching the four grid cells.
        TalkRecommendRequest request = TalkRecommendRequest
                .newBuilder()
                .setLimit(4)
                .setPage(0)
                .setType(TagRecommendType.RECOMMEND)
                .build();

        getPresenter().getTalkRecommend(request, false);

    }

    @Override
    protected boolean isLazy() {
        return false;
    }

    @Override
    protected boolean reLoadData() {
        return true;
    }

    @Override
    public void onClick(View view) {

        // Dispatch for the two views registered in initListener via registOnClickListener.
        if (view.getId() == R.id.tv_more_topic) {
            toActivity(MoreTopicActivity.class);
        } else if (view.getId() == R.id.tv_switch_dynamic) {
            showDynamicSwitchDialog();
        }
    }

    /**
     * One listener serves all three options. Each option sets the switch button's label and passes
     * the matching SearchWhere value to the first page. The popup is anchored to the switch
     * button.
     */
    private void showDynamicSwitchDialog() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_dynamic_topic_switch_layout, null);
        PopUtils popUtils = new PopUtils(binding.tvSwitchDynamic, inflate);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tv_all) {

                    binding.tvSwitchDynamic.setText("全部");

                    // If the first page does not implement OnUpDynamicSearchWhereType, only the
                    // button label changes.
                    Fragment fragment = mFragments.get(0);
                    if (fragment instanceof OnUpDynamicSearchWhereType) {
                        ((OnUpDynamicSearchWhereType) fragment).upData(SearchWhere.UNSPECIFIED);
                    }

                } else if (view.getId() == R.id.tv_woman) {

                    binding.tvSwitchDynamic.setText("女");

                    Fragment fragment = mFragments.get(0);
                    if (fragment instanceof OnUpDynamicSearchWhereType) {
                        ((OnUpDynamicSearchWhereType) fragment).upData(SearchWhere.FEMALE_TYPE);
                    }

                } else if (view.getId() == R.id.tv_man) {

                    binding.tvSwitchDynamic.setText("男");

                    Fragment fragment = mFragments.get(0);
                    if (fragment instanceof OnUpDynamicSearchWhereType) {
                        ((OnUpDynamicSearchWhereType) fragment).upData(SearchWhere.MAN_TYPE);
                    }

                }

                // Reached for every click on the three options, so the popup closes after any
                // choice.
                popUtils.dismissPop();
            }
        };
        inflate.findViewById(R.id.tv_all).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.tv_woman).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.tv_man).setOnClickListener(onClickListener);
        // The y offset is the negated sum of both heights; a 40 px button and a 120 px popup give
        // -160.
        popUtils.showPopY(-(binding.tvSwitchDynamic.getMeasuredHeight() + inflate.getMeasuredHeight()));
    }

    @Override
    public void getTalkRecommendRequest(TalkRecommendResponse response, boolean load) {

        // Keeps at most the first four entries: six entries give the first four, three give all
        // three, and none give an empty list.
        List<TalkRecommendDataList> recommendDataList = response.getData().getListList();
        List<TalkRecommendDataList> arrayList = new ArrayList<>();

        if (recommendDataList.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                arrayList.add(recommendDataList.get(i));
            }
        } else {
            arrayList.addAll(recommendDataList);
        }

        // Replaces the grid contents; an empty list clears the grid.
        mRecommendListAdapter.setNewData(arrayList);
    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode code, String message, String targetClass) {
        // Errors only show the server message, and the grid keeps what it had.
        ToastUtil.initToast(message);
    }

    @Override
    public DynamicMainContract.View createView() {
        return this;
    }

    /**
     * Implemented by pages that accept a search option; the switch popup calls upData with the
     * chosen SearchWhere value.
     */
    public interface OnUpDynamicSearchWhereType {
        void upData(SearchWhere type);
    }


}
