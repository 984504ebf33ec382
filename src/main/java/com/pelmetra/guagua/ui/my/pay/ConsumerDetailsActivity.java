/*
 * Lists a user's or a room's money stream in a pull-to-refresh list that loads page by page, and
 * can limit it to one calendar month picked from a side list. Intent extras choose the source: a
 * nonzero "roomid" requests the room's fund stream; otherwise "check_type" picks either the
 * replacement stream or the normal stream, whose currency comes from "request_type". Refresh and
 * load-more both go through getData, which builds a protobuf request from page and date and passes
 * it to the presenter. Results come back in getNoteStreamResult or netWorkError, which end the
 * refresh layout's pending state. Choosing a month stores it in date and triggers a refresh from
 * page 0.
 */
package com.pelmetra.guagua.ui.my.pay;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.CalendarListAdapter;
import com.pelmetra.guagua.adapter.ConsumerDetailsListAdapter;
import com.pelmetra.guagua.contract.ConsumerDetailsContract;
import com.pelmetra.guagua.databinding.ActivityConsumerDetailsBinding;
import com.pelmetra.guagua.presenter.ConsumerDetailsPresenter;
import com.pelmetra.guagua.util.date.CalendarUtil;
import com.pelmetra.guagua.util.date.TimeUtil;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.LogUtils;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.enums.Enum.CommonEnum;
import xuwu.solo.finance.Balance;
import xuwu.solo.room.Family2;

public class ConsumerDetailsActivity extends BaseActivity<ActivityConsumerDetailsBinding, ConsumerDetailsContract.View, ConsumerDetailsContract.Presenter> implements ConsumerDetailsContract.View {
    private CalendarListAdapter dateAdapter;
    private ConsumerDetailsListAdapter mAdapter;
    /**
     * Zero-based page index sent with each request; reset to 0 on refresh, raised before
     * load-more, and lowered again by netWorkError if that load fails.
     */
    private int page;
    /**
     * Selected month from the calendar list, or null to request the whole stream with no time
     * range.
     */
    private CalendarListAdapter.ItemData date;

    @Override
    public ConsumerDetailsContract.Presenter createPresenter() {
        return new ConsumerDetailsPresenter();
    }

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mAdapter = new ConsumerDetailsListAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyBackground(R.mipmap.img_list_is_null, "没有任何消费记录~");
        initCalendar();
    }

    @Override
    protected void initListener() {
        registOnClickListener(R.id.v_date);
        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request so that getData sends the next page.
                page = page + 1;
                getData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getData(false);
            }
        });
    }

    private void getData(boolean isLoadMore) {
        // A missing "roomid" reads as 0, which selects the per-user branch below.
        int roomid = getIntent().getIntExtra("roomid", 0);
        // Room mode hides the title bar's right view, which opens the month picker in
        // onRightClick, because the room request below sets no time range.
        if (roomid != 0) {
            //房间流水请求
            getTitleBar().getRightView().setVisibility(View.INVISIBLE);
            Family2.FamilyFundStreamRequest request = Family2.FamilyFundStreamRequest.newBuilder()
                    .setLimit(15)
                    .setPage(page)
                    .setRoomId(roomid).build();
            getPresenter().getNoteStream(request, isLoadMore);
        } else {
            //用户流水请求
            getTitleBar().getRightView().setVisibility(View.VISIBLE);
            try {
                if (!isSubCharge()) {
                    //根据全选或局部请求数据
                    Balance.MoneyStreamRequest request;
                    if (date != null) {
                        //根据日期区间请求
                        String year = date.getYear();
                        String month = date.getMonth();

                        // The range covers the chosen month in Unix seconds. For month "3", start
                        // is the first of month 3 and end is one second before the first of month
                        // 4, so end is inclusive. Both values are narrowed to int for the request
                        // fields.
                        long startAt = CalendarUtil.getStringToDate(String.format("%s-%s-01", year, month), "yyyy-M-dd") / 1000;//开始
                        long endAt = CalendarUtil.getStringToDate(String.format("%s-%s-01", year, Integer.parseInt(month) + 1), "yyyy-M-dd") / 1000 - 1;//截止

                        request = Balance.MoneyStreamRequest.newBuilder()
                                .setStartAt((int) startAt)
                                .setEndAt((int) endAt)
                                .setPage(page)
                                .setLimit(15)
                                .setMoneyType(getMoneyType()).build();
                    } else {
                        //全部请求
                        request = Balance.MoneyStreamRequest.newBuilder()
                                .setPage(page)
                                .setLimit(15)
                                .setMoneyType(getMoneyType()).build();
                    }

                    // The reply to this request arrives in getNoteStreamResult with the same
                    // isLoadMore flag.
                    getPresenter().getNoteStream(request, isLoadMore);
                } else {
                    //获取替换流水
                    Balance.ReplaceMoneyStreamRequest request;
                    if (date != null) {
                        //根据日期区间请求
                        String year = date.getYear();
                        String month = date.getMonth();

                        // These are the same month bounds as in the normal stream branch above.
                        long startAt = CalendarUtil.getStringToDate(String.format("%s-%s-01", year, month), "yyyy-M-dd") / 1000;//开始
                        long endAt = CalendarUtil.getStringToDate(String.format("%s-%s-01", year, Integer.parseInt(month) + 1), "yyyy-M-dd") / 1000 - 1;//截止

                        request = Balance.ReplaceMoneyStreamRequest.newBuilder()
                                .setStartAt((int) startAt)
                                .setEndAt((int) endAt)
                                .setPage(page)
                                .setLimit(15).build();
                    } else {
                        //全部替换请求
                        request = Balance.ReplaceMoneyStreamRequest.newBuilder()
                                .setPage(page)
                                .setLimit(15).build();
                    }
                    getPresenter().getSubChargeInfo(request, isLoadMore);
                }
            } catch (Exception e) {
                // A failure while parsing the month text or number lands here, so no request is
                // sent for this call.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the currency for the user stream, taken from the "request_type" extra, or JEWEL when
     * it is absent. It also decides in getNoteStreamResult whether amounts are shown as cash.
     */
    private CommonEnum.MoneyType getMoneyType() {
        if (getIntent().getSerializableExtra("request_type") != null) {
            return (CommonEnum.MoneyType) getIntent().getSerializableExtra("request_type");
        }
        return CommonEnum.MoneyType.JEWEL;
    }

    /**
     * True when "check_type" is set, which switches getData to the replacement stream; the default
     * is false.
     */
    private boolean isSubCharge() {
        return getIntent().getBooleanExtra("check_type", false);
    }

    @Override
    public void onRightClick(View rightView) {
        super.onRightClick(rightView);
        // Shows the month picker card together with v_date, the view whose click in onClick hides
        // both again.
        if (binding.cardv.getVisibility() == View.GONE) {
            binding.cardv.setVisibility(View.VISIBLE);
            binding.vDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_date:
                if (binding.cardv.getVisibility() == View.VISIBLE) {
                    binding.cardv.setVisibility(View.GONE);
                    binding.vDate.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void initCalendar() {
        dateAdapter = new CalendarListAdapter();
        binding.recyclerViewDate.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewDate.setAdapter(dateAdapter);

        //添加数据
        try {
            // Gets the months from a fixed start month up to the current month, formatted as
            // "yyyy-M"; they are reversed below so the newest month comes first.
            List<String> dataMonth = CalendarUtil.queryDataMonth(new SimpleDateFormat("yyyy-M").parse("2021-4"), new Date(System.currentTimeMillis()), "yyyy-M");
            String title = "";
            boolean check = true;
            Collections.reverse(dataMonth);
            ArrayList<CalendarListAdapter.ItemData> data = new ArrayList<>();
            int i = 0;
            for (String s : dataMonth) {
                String[] bars = s.split("-");
                String year = bars[0];
                // A year-only item is added whenever the year changes. The counter i then
                // restarts, so the first month listed under each year is built with check true and
                // the rest with false. For example, newest-first months over two years give: year,
                // month(true), month(false), year, month(true).
                if (!title.equals(year)) {
                    data.add(new CalendarListAdapter.ItemData(year));
                    title = year;
                    i = 0;
                    check = true;
                }
                if (i != 0) {
                    check = false;
                }
                i++;
                data.add(new CalendarListAdapter.ItemData(year, bars[1], check));
            }
            dateAdapter.setNewData(data);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        // Clicks on items whose type is 0 are ignored. A clicked month marks itself checked,
        // closes the picker and becomes the date filter. It also clears the no-more-data state so
        // that autoRefresh can reload from page 0 through onRefresh.
        dateAdapter.setOnItemClickListener(new OnItemClickListener<CalendarListAdapter.ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<CalendarListAdapter.ItemData> adapter, ViewHolder viewHolder, View view, int position) {
                CalendarListAdapter.ItemData data = adapter.getData(position);
                if (data.getItemType(position) != 0) {
                    dateAdapter.setChecked(position);
                    binding.cardv.setVisibility(View.GONE);
                    binding.vDate.setVisibility(View.GONE);
                    date = data;
                    binding.srl.setNoMoreData(false);
                    binding.srl.autoRefresh();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the first load: autoRefresh fires onRefresh, which sets page to 0 and calls
        // getData(false).
        binding.srl.autoRefresh();
    }

    @Override
    public void getNoteStreamResult(InputStream response, boolean isLoadMore) {
        // Starts empty, so a failed parse or missing data gives an empty page instead of null.
        List<Balance.MoneyStreamResponseDataList> lists = new ArrayList<>();
        int roomid = getIntent().getIntExtra("roomid", 0);
        if (roomid != 0) {
            //房间流水
            Family2.FamilyFundStreamResponseData data = null;
            try {
                data = Family2.FamilyFundStreamResponse.parseFrom(response).getData();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (data != null) {
                // Room entries use the same list element type as the user stream, so both branches
                // feed the mapping below.
                lists = data.getListList();
            }
        } else {
            //用户流水
            Balance.MoneyStreamResponseData responseData = null;
            try {
                responseData = Balance.MoneyStreamResponse.parseFrom(response).getData();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (responseData != null) {
                lists = responseData.getListList();
            }
        }

        ArrayList<ConsumerDetailsListAdapter.ItemData> data = new ArrayList<>();
        ConsumerDetailsListAdapter.ItemData itemData;
        for (Balance.MoneyStreamResponseDataList list : lists) {
            // Each entry becomes a row holding the description, the creation time converted from
            // seconds to milliseconds, the value, whether the value is non-negative, and whether
            // the currency from getMoneyType is CASH or GUA_CASH.
            itemData = new ConsumerDetailsListAdapter.ItemData(
                    list.getDesc(),
                    TimeUtil.getDate(0, list.getCreatedAt() * 1000L),
                    list.getValue(),
                    list.getValue() >= 0,
                    getMoneyType() == CommonEnum.MoneyType.CASH || getMoneyType() == CommonEnum.MoneyType.GUA_CASH);
            data.add(itemData);
        }

        // A page with any count other than 15 (the request limit) is treated as the last one and
        // stops further load-more. A final page of exactly 15 entries only ends on the next load,
        // which comes back empty.
        if (lists.size() != 15) {
            binding.srl.finishLoadMoreWithNoMoreData();
        }

        // Load-more appends to the adapter's rows; refresh replaces them, which also drops rows
        // left from an earlier month filter.
        if (isLoadMore) {
            //加载更多
            mAdapter.addNewData(data);
            binding.srl.finishLoadMore();
        } else {
            //刷新
            mAdapter.setNewData(data);
            binding.srl.finishRefresh();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void netWorkError(CodeOuterClass.Code.ErrorCode code, String command, String error) {
        LogUtils.e(command);
        // Only a failed load-more rolls the page back, so the next load-more asks for the same
        // page again; a failed refresh keeps page 0.
        if (binding.srl.isLoading() && page > 0) {
            //加载更多失败，回退页码
            page = page - 1;
        }
        // Both finish calls run so that whichever gesture is pending stops its indicator.
        binding.srl.finishLoadMore();
        binding.srl.finishRefresh();
    }

    @Override
    public ConsumerDetailsContract.View createView() {
        return this;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }
}
