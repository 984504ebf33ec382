/*
 * Shows the income stream and its total, one page of 10 rows at a time. The month filter is
 * optional and is set by the hosting wallet screen. Views are looked up by id in initView.
 * Pull-to-refresh and the adapter's load-more listener both call getData with the shared page
 * counter. The presenter returns a raw InputStream, which getIncomeDetailResult parses as a
 * FinanceIncomeStreamResponse and turns into IncomeItem rows for the multi-item adapter.
 */
package com.pelmetra.guagua.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvimex.multiitem.listener.OnLoadMoreListener;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.CalendarListAdapter;
import com.pelmetra.guagua.base.adapter.BaseViewHolder;
import com.pelmetra.guagua.base.adapter.IMultiItem;
import com.pelmetra.guagua.base.adapter.SwiRcyAdapter;
import com.pelmetra.guagua.contract.WalletContract;
import com.pelmetra.guagua.presenter.WalletPresenter;
import com.pelmetra.guagua.ui.my.pay.WalletActivity;
import com.pelmetra.guagua.util.date.CalendarUtil;
import com.pelmetra.guagua.util.date.TimeUtil;
import com.pelmetra.lib_common.base.BaseFragment;
import com.pelmetra.lib_common.databinding.WalletPagerfragmentBinding;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Balance;

public class   WalletFragment extends BaseFragment<WalletPagerfragmentBinding, WalletContract.View, WalletContract.Presenter> implements WalletContract.View, WalletActivity.IUpData {
    RecyclerView wall_fragment_rv;
    private SwipeRefreshLayout srl;
    private TextView tvTotal;
    private SwiRcyAdapter adapter;
    private int page;
    /**
     * Month filter from WalletActivity. While it is null, requests carry no start time.
     */
    private CalendarListAdapter.ItemData date;

    @Override
    public WalletContract.Presenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void initView(View view) {
        wall_fragment_rv = (RecyclerView) view.findViewById(R.id.wall_fragment_rv);
        tvTotal = (TextView) view.findViewById(R.id.tv_total);
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        wall_fragment_rv.setItemAnimator(new DefaultItemAnimator());
        adapter = new SwiRcyAdapter();
        wall_fragment_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        wall_fragment_rv.setAdapter(adapter);


    }

    @Override
    public void upDate(CalendarListAdapter.ItemData date) {
        this.date = date;
        page = 0;
        srl.setRefreshing(true);
        getData(false);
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
                page++;
                getData(true);
            }
        });
    }

    @Override
    protected void initData() {
        srl.setRefreshing(true);
        getData(false);
    }

    private void getData(boolean isUpDate) {
        Balance.FinanceIncomeStreamRequest financeIncomeStreamRequest;
        if (date != null){
            // Builds "year-month-01" from the month and parses it with pattern "yyyy-M-dd", so a
            // single-digit month such as 3 still parses. The result is divided by 1000 and cast to
            // int for setStartedAt.
            long mills = CalendarUtil.getStringToDate(String.format("%s-%s-01", date.getYear(), date.getMonth()), "yyyy-M-dd") / 1000;
            financeIncomeStreamRequest = Balance.FinanceIncomeStreamRequest.newBuilder()
                    .setPage(page)
                    .setLimit(10)
                    .setStartedAt((int) mills)
                    .build();
        }else {
            financeIncomeStreamRequest = Balance.FinanceIncomeStreamRequest.newBuilder()
                    .setPage(page)
                    .setLimit(10)
                    .build();
        }
        getPresenter().getIncomeDetail(financeIncomeStreamRequest,isUpDate);
    }

    @Override
    public void getIncomeDetailResult(InputStream inputStream, boolean isUpData) {
        // The spinner stops before parsing, so it also stops when the parse fails.
        srl.setRefreshing(false);
        Balance.FinanceIncomeStreamResponseData data = null;
        try {
            data = Balance.FinanceIncomeStreamResponse.parseFrom(inputStream).getData();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed load-more undoes its page increment and opens auto load-more again, so it
            // can be retried. data stays null, so the method returns below.
            if (isUpData) {
                page--;
                adapter.openAutoLoadMore(true);
            }
        }
        if (data == null) {
            return;
        }
        // The total is replaced on every successful response, whether it is a refresh or a
        // load-more.
        tvTotal.setText("" + data.getIncomeTotal());
        List<IMultiItem> iMultiItems = new ArrayList<>();
        for (Balance.FinanceIncomeStreamResponseDataList list : data.getListList()) {
            iMultiItems.add(new IncomeItem(list));
        }
        if (isUpData){
            adapter.addData(iMultiItems);
        }else {
            adapter.setData(iMultiItems);
        }
        // Only an empty page ends paging. A short but non-empty page still leaves auto load-more
        // open.
        if (data.getListList().size() == 0){
            adapter.loadCompleted();
        }else {
            adapter.openAutoLoadMore(true);
        }
    }

    @Override
    public void getOpenRoomDetailResult(InputStream stream, boolean isUpDate) {
    }

    @Override
    public WalletContract.View createView() {
        return this;
    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode error, String msg, String token) {
        // Only the spinner is stopped here. The page counter is not rolled back after a failed
        // load-more.
        srl.setRefreshing(false);
    }


    /**
     * Wraps one income row so the multi-item adapter can inflate its layout and bind it.
     */
    class IncomeItem implements IMultiItem {
        Balance.FinanceIncomeStreamResponseDataList dataList;
        public IncomeItem(Balance.FinanceIncomeStreamResponseDataList datalist) {
            this.dataList = datalist;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.wallet_recyler_item;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.findText(R.id.tv_title).setText(dataList.getDesc());
            holder.findText(R.id.tv_num).setText("+"+dataList.getIncomeValue());
            // createdAt is multiplied by 1000L, which makes the product a long. A large value
            // therefore cannot overflow int before it reaches TimeUtil.getDate.
            holder.findText(R.id.tv_time).setText(TimeUtil.getDate(7,dataList.getCreatedAt()*1000L));
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }


}
