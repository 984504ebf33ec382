/*
 * Shows the current user's interaction messages (likes and comments on their posts) in a paged
 * list inside a pull-to-refresh layout. Each resume calls autoRefresh, which runs onRefresh: the
 * page goes back to 0 and getData(false) replaces the list. Reaching the end runs onLoadMore: the
 * page is incremented and getData(true) appends. getData sends a protobuf request through
 * NetWorkManager; the success callback parses the reply and feeds the adapter, and the error
 * callback only ends the indicators. Tapping a row opens the dynamic detail screen for that row's
 * content id.
 */
package com.pelmetra.guagua.ui.message;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.ActivityInteractiveMessageBinding;
import com.pelmetra.guagua.ui.message.adapter.InteractiveMessageListAdpater;
import com.pelmetra.guagua.ui.my.dynamic.ui.DynamicInfoActivity;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;
import xuwu.solo.im.Rc;

/**
 * 互动消息
 */
public class InteractiveMessageActivity extends BaseActivity<ActivityInteractiveMessageBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    private InteractiveMessageListAdpater mAdapter;
    /**
     * Zero-based page index sent with each request; reset on refresh, incremented before a
     * load-more, and stepped back when a load-more fails.
     */
    private int page;
    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mAdapter=new InteractiveMessageListAdpater();
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setEmptyBackground(R.mipmap.img_list_is_null,"没有新的消息~");

    }

    @Override
    protected void initListener() {
        // Load-more has to be switched on here, or onLoadMore below would never fire.
        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request so the next page is asked for, e.g.
                // from 2 to 3.
                page++;
                getData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again at page 0, and isAdd=false makes the reply replace the list
                // instead of extending it.
                page=0;
                getData(false);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<Rc.IntTextMsg>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<Rc.IntTextMsg> adapter, ViewHolder holder, View view, int position) {
                // The clicked row's content id is passed as the "dynamic_id" extra that opens the
                // matching dynamic detail.
                Rc.IntTextMsg item = adapter.getData(position);
                Intent intent=new Intent();
                intent.putExtra("dynamic_id",item.getContentId());
                toActivity(DynamicInfoActivity.class,intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh runs onRefresh, so on every resume, including a return from the detail
        // screen, the list reloads from page 0 and appended pages are dropped.
        binding.srl.autoRefresh();
    }

    /**
     * isAdd decides whether the reply is appended (load-more) or replaces the list (refresh), and
     * which indicator is finished.
     */
    private void getData(boolean isAdd) {

        // The limit of 10 must match the size check on the reply; changing one without the other
        // breaks end-of-list detection.
        Dynamic.InteractRequest interactRequest = Dynamic.InteractRequest.newBuilder()
                .setPage(page)
                .setLimit(10)
                .setUserId(PreferenceTool.getInt("user_id",0))
                .build();

        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.DYNAMIC_INTERACT, interactRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {

                // The reply can arrive after the activity has started finishing, so the views are
                // not touched then.
                if(isFinishing()){
                    return null;
                }

                try {
                    Dynamic.InteractResponse interactResponse = Dynamic.InteractResponse.parseFrom(inputStream);
                    List<Rc.IntTextMsg> listList = interactResponse.getData().getListList();

                    // Any page whose size is not exactly 10 counts as the last one: a page of 7
                    // items turns the footer into "no more data".
                    if(listList.size()!=10){
                        binding.srl.finishLoadMoreWithNoMoreData();
                    }
                    if(isAdd){
                        binding.srl.finishLoadMore();
                        mAdapter.addNewData(listList);
                    }else {
                        binding.srl.finishRefresh();
                        mAdapter.setNewData(listList);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    binding.srl.finishLoadMore();
                    binding.srl.finishRefresh();
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                // Both indicators are ended. A failed load-more steps the page back so the same
                // page is requested again next time.
                if(isAdd && page>0){
                    page--;
                }
                binding.srl.finishLoadMore();
                binding.srl.finishRefresh();
                return null;
            }
        });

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
