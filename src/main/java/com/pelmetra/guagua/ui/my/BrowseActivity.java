/*
 * Lists either the user's visitors or the user's footprints, chosen by the "act_id" extra, with
 * swipe refresh and adapter load-more. initData starts the first load at page 0, refresh resets
 * the page, and load-more increments it. Each request goes out through
 * RelationshipPresenter.getBrowse together with an add flag, and the parsed result comes back in
 * getBrowseListResult. There the entries are wrapped as UserItem rows, and the list is either
 * replaced or appended to. onNetWorkError only stops the spinner.
 */
package com.pelmetra.guagua.ui.my;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvimex.multiitem.listener.OnLoadMoreListener;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.base.adapter.BaseViewHolder;
import com.pelmetra.guagua.base.adapter.IMultiItem;
import com.pelmetra.guagua.base.adapter.SwiRcyAdapter;
import com.pelmetra.guagua.contract.RelationshipContract;
import com.pelmetra.guagua.databinding.CommonRecyclerviewWithTitlebarSrlBinding;
import com.pelmetra.guagua.presenter.RelationshipPresenter;
import com.pelmetra.guagua.util.date.TimeUtil;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.lib_common.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.enums.Enum.FriendEnum;
import xuwu.solo.friend.Friend;

/**
 * 访客/足迹页面
 */
public class BrowseActivity extends BaseActivity<CommonRecyclerviewWithTitlebarSrlBinding,
        RelationshipContract.View, RelationshipContract.Presenter> implements RelationshipContract.View {

    /**
     * Assigned by findViewById in initView. initListener and initData dereference both, so they
     * depend on initView having run first.
     */
    SwipeRefreshLayout srl;
    RecyclerView recyclerView;

    private SwiRcyAdapter adapter;
    private int actId; // 行为类型 0-访客，其他-足迹
    /**
     * Zero-based page index: 0 after a refresh, incremented on each load-more.
     */
    private int page;

    @Override
    public RelationshipContract.View createView() {
        return this;
    }

    @Override
    public RelationshipContract.Presenter createPresenter() {
        return new RelationshipPresenter();
    }

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        srl = (SwipeRefreshLayout)findViewById(R.id.srl);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        // A missing extra defaults to 0, which opens the visitors mode.
        actId = getIntent().getIntExtra("act_id", 0);

        if (actId == 0) {
            setTitle("访客");
        } else {
            setTitle("足迹");
        }

        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                getData(false);
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request. It is not rolled back in
                // onNetWorkError, so the next load-more asks for the following page.
                page++;
                getData(true);
            }
        });
    }

    @Override
    protected void initData() {
        // The spinner is turned on by hand, because setRefreshing(true) does not call the refresh
        // listener, and the first page is requested directly.
        srl.setRefreshing(true);
        getData(false);
    }

    private void getData(boolean add) {
        // actId 0 asks for ACT_CAT_ME (visitors); any other value asks for ACT_CAT_USER
        // (footprints).
        FriendEnum.BrowseListAct type = FriendEnum.BrowseListAct.ACT_CAT_ME;
        if (actId != 0) {
            type = FriendEnum.BrowseListAct.ACT_CAT_USER;
        }
        Friend.BrowseListRequest request = Friend.BrowseListRequest.newBuilder()
                .setLimit(10)
                .setPage(page)
                .setType(type)
                .build();
        // The add flag goes through the presenter and comes back unchanged in getBrowseListResult,
        // where it picks append or replace.
        getPresenter().getBrowse(request, add);
    }

    @Override
    public void getBrowseListResult(InputStream inputStream, boolean add) {
        try {
            Friend.BrowseListResponse response = Friend.BrowseListResponse.parseFrom(inputStream);
            List<IMultiItem> list = new ArrayList<>();
            // Each response entry is wrapped in a UserItem, which holds the entry and binds it to
            // its row.
            for (Friend.BrowseListResponseDataList info : response.getData().getListList()) {
                list.add(new UserItem(info));
            }
            if (add) {
                adapter.addData(list);
            } else {
                adapter.setData(list);
            }
            // An empty page ends loading, e.g. page 3 returning 0 entries calls loadCompleted. Any
            // non-empty page switches auto load-more back on.
            if (response.getData().getListList().size() == 0) {
                adapter.loadCompleted();
            } else {
                adapter.openAutoLoadMore(true);
            }
            srl.setRefreshing(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode code, String s, String s1) {
        srl.setRefreshing(false);
    }

    /**
     * Required by RelationshipContract.View. This screen only asks for browse lists, so the follow
     * callbacks do nothing.
     */
    @Override
    public void getFollowListResult(InputStream inputStream, boolean b) {}

    @Override
    public void getFollowResult(InputStream inputStream) {}

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    /**
     * Inner (non-static) class so that convert can call the outer activity's getActivity for image
     * loading and navigation.
     */
    class UserItem implements IMultiItem {

        Friend.BrowseListResponseDataList dataList;
        public UserItem(Friend.BrowseListResponseDataList dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_browse_list;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivGender = holder.findImage(R.id.iv_gender);
            holder.findText(R.id.tv_name).setText(dataList.getNickname());
            GlideUtil.loadCircleImage(getActivity(), holder.findImage(R.id.iv_head), dataList.getAvatar());
            // 1男 2女
            int genderVal = dataList.getGenderValue();
            // Values other than 1 and 2 hide the gender icon entirely.
            switch (genderVal) {
                case 1:
                    ivGender.setVisibility(View.VISIBLE);
                    ivGender.setImageResource(R.mipmap.icon_gender_small_male);
                    break;
                case 2:
                    ivGender.setVisibility(View.VISIBLE);
                    ivGender.setImageResource(R.mipmap.icon_gender_small_female);
                    break;
                default: ivGender.setVisibility(View.GONE);
            }
            // createdAt is in seconds and is scaled to milliseconds. Multiplying by the long 1000L
            // keeps the product in long arithmetic, e.g. 1,700,000,000 s becomes 1,700,000,000,000
            // ms.
            long time = dataList.getCreatedAt() * 1000L;
            holder.findText(R.id.tv_time).setText("访问：" + TimeUtil.getDate(8,  time));
            // The listener is set again on every bind, since recycled holders would otherwise open
            // the previous row's user.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the personal info screen for the visitor's user id.
                    SoloLive.Companion.getInstance().launcherPersonalInfoActivity(getActivity(), dataList.getUserId());
                }
            });
        }
    }

}
