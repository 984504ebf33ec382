/*
 * Lists room-opening records, each showing an open time, a close time and a duration string,
 * fetched 10 per page and optionally limited to start from a chosen month. WalletActivity pushes a
 * month through the IUpData callback upDate; the pull-to-refresh and load-more listeners adjust
 * the shared page field. getData builds a RoomOpenedLogRequest and hands it to WalletPresenter.
 * The result comes back in getOpenRoomDetailResult, which parses it, replaces or appends the rows,
 * and either keeps auto load-more open or marks loading complete.
 */
package com.pelmetra.guagua.ui.fragment;

import android.view.View;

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
import com.pelmetra.guagua.databinding.CommonRecyclerviewWithSrlBinding;
import com.pelmetra.guagua.presenter.WalletPresenter;
import com.pelmetra.guagua.ui.my.pay.WalletActivity;
import com.pelmetra.guagua.util.date.CalendarUtil;
import com.pelmetra.guagua.util.date.TimeUtil;
import com.pelmetra.lib_common.base.BaseFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Room;

public class RoomOpenDetailFragment extends BaseFragment<CommonRecyclerviewWithSrlBinding, WalletContract.View, WalletContract.Presenter>
        implements WalletContract.View, WalletActivity.IUpData {

    private SwipeRefreshLayout srl;
    private RecyclerView recyclerView;
    private SwiRcyAdapter adapter;
    private int page;
    /**
     * The month chosen through upDate. While it is null, requests carry no startedAt filter.
     */
    private CalendarListAdapter.ItemData date;

    @Override
    public WalletContract.Presenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    public void upDate(CalendarListAdapter.ItemData data) {
        // A new month restarts paging from page 0 and shows the spinner before requesting, so the
        // list is replaced rather than appended.
        this.date = data;
        page = 0;
        srl.setRefreshing(true);
        getData(false);
    }

    @Override
    protected void initView(View view) {
        srl = view.findViewById(R.id.srl);
        recyclerView = view.findViewById(R.id.recyclerView);

        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        recyclerView.setBackgroundResource(R.drawable.shape_white_12);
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

    private void getData(boolean isLoadMore) {
        Room.RoomOpenedLogRequest request;
        if (date != null) {
            // Builds the first day of the chosen month, e.g. year Y and month 3 give "Y-3-01"; the
            // "M" in the pattern accepts one-digit months.
            String dateString = String.format("%s-%s-01", date.getYear(), date.getMonth());
            // Dividing by 1000 turns milliseconds into seconds, the same unit RecordItem
            // multiplies back by 1000L.
            long timeStamp = CalendarUtil.getStringToDate(dateString, "yyyy-M-dd") / 1000;
            // The page is zero-based with 10 rows per page, so page 2 covers rows 20 to 29.
            request = Room.RoomOpenedLogRequest.newBuilder().setPage(page).setLimit(10).setStartedAt((int) timeStamp).build();
        } else {
            request = Room.RoomOpenedLogRequest.newBuilder().setPage(page).setLimit(10).build();
        }


        getPresenter().getOpenRoomDetail(request, isLoadMore);
    }

    @Override
    public void getOpenRoomDetailResult(InputStream is, boolean isLoadMore) {
        // The spinner is stopped before parsing so it also ends when parsing fails.
        srl.setRefreshing(false);
        Room.RoomOpenedLogResponseData data = null;
        try {
            data = Room.RoomOpenedLogResponse.parseFrom(is).getData();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed load-more rolls page back, so the next load-more asks for the same page
            // again, and reopens auto load-more so that retry can fire.
            if (isLoadMore) {
                page--;
                adapter.openAutoLoadMore(true);
            }
        }
        // With nothing parsed the list keeps its current rows.
        if (data == null) {
            return;
        }
        List<IMultiItem> list = new ArrayList<>();
        for (Room.RoomOpenedLogResponseList item : data.getListList()) {
            list.add(new RecordItem(item));
        }
        if (isLoadMore) {
            adapter.addData(list);
        } else {
            adapter.setData(list);
        }
        // Only an empty page ends loading. If the last page holds exactly 10 rows, one more
        // request is made, returns 0 rows, and then triggers loadCompleted.
        if (data.getListList().size() == 0) {
            adapter.loadCompleted();
        } else {
            adapter.openAutoLoadMore(true);
        }
    }

    @Override
    public void getIncomeDetailResult(InputStream is, boolean isLoadMore) {

    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String type, String msg) {
        // A network error only stops the spinner; the rows and the page counter are left as they
        // are.
        srl.setRefreshing(false);
    }

    @Override
    public WalletContract.View createView() {
        return this;
    }

    /**
     * Wraps one opening record and binds it into item_room_open_detail.
     */
    class RecordItem implements IMultiItem {

        Room.RoomOpenedLogResponseList roomOpenedLogResponseList;

        public RecordItem(Room.RoomOpenedLogResponseList roomOpenedLogResponseList) {
            this.roomOpenedLogResponseList = roomOpenedLogResponseList;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Open and close times arrive in seconds. Multiplying by 1000L does the arithmetic in
            // long, which avoids int overflow when converting to milliseconds. The end text reads
            // "until … ends".
            holder.findText(R.id.tv_start_time).setText(TimeUtil.getDate(7, roomOpenedLogResponseList.getOpenedTime() * 1000L));
            holder.findText(R.id.tv_end_time).setText("至" + TimeUtil.getDate(7, roomOpenedLogResponseList.getClosedTime() * 1000L) + "结束");
            holder.findText(R.id.tv_time).setText(roomOpenedLogResponseList.getOpenedStr());
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_open_detail;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }


}
