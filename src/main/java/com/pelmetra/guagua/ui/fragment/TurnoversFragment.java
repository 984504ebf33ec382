/*
 * Shows a paged list of room gift turnover records, with one of two layouts chosen by the "type"
 * argument. When type is 1, the list covers one selected month and a date picker can change it.
 * Otherwise it covers the current week, and when type is 0 a total is shown as well. Refresh and
 * load-more both reach getData, which first fetches the user's family id and then asks the
 * presenter for one page of 10. The presenter replies through showTurnoversData or onNetWorkError.
 * Each path uses the shared page counter and finishes the matching refresh or load-more state.
 */
package com.pelmetra.guagua.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelmetra.core.common.user.UserManager;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.TurnoversListAdapter;
import com.pelmetra.guagua.contract.TurnoversContract;
import com.pelmetra.guagua.databinding.FragmentThisWeekTurnoversBinding;
import com.pelmetra.guagua.dialog.DatePickerDialog;
import com.pelmetra.guagua.presenter.TurnoversPresenter;
import com.pelmetra.guagua.util.date.CalendarUtil;
import com.pelmetra.lib_common.base.BaseFragment;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.gift.Gift;
import xuwu.solo.user.User;

/**
 * 收益流水列表
 */

public class TurnoversFragment extends BaseFragment<FragmentThisWeekTurnoversBinding, TurnoversContract.View, TurnoversContract.Presenter> implements TurnoversContract.View {
    /**
     * Read from the arguments in initView. A value of 1 turns on the monthly mode with the date
     * filter; any other value uses the weekly request.
     */
    private int type = 0;
    private TurnoversListAdapter adapter = null;
    /**
     * Zero-based page index sent with each request. Refresh resets it to 0, load-more moves it
     * forward, and failures move it back.
     */
    private int page = 0;
    /**
     * Month filter used only in type 1. initData sets it in "yyyy-MM" form, and the date picker
     * replaces it.
     */
    private String selectDate = "";
    /**
     * Stores the type in the arguments bundle, so the fragment can read it again in initView.
     */
    public static TurnoversFragment newInstance(int type) {
        TurnoversFragment punchRecordFragment = new TurnoversFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        punchRecordFragment.setArguments(args);
        return punchRecordFragment;
    }

    @Override
    public TurnoversContract.Presenter createPresenter() {
        return new TurnoversPresenter();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // With no arguments, type stays 0, which gives the weekly layout with the total.
        if (getArguments() != null)
        {
            type = getArguments().getInt("type");
        }
        // Type 1 hides the top block and shows the date screen row. Other types do the reverse and
        // use a fixed title.
        if (type == 1) {
            binding.llTop.setVisibility(View.GONE);
            binding.clPunchRecordScreen.setVisibility(View.VISIBLE);
        }else {
            binding.llTop.setVisibility(View.VISIBLE);
            binding.clPunchRecordScreen.setVisibility(View.GONE);
            binding.tvTitle.setText(R.string.detailed_1);
        }
        adapter = new TurnoversListAdapter();
        binding.wallFragmentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.wallFragmentRv.setAdapter(adapter);
        // Sets the image and text the adapter shows when the list is empty.
        adapter.setEmptyBackground(R.mipmap.img_list_is_null,"这里什么都没有~");
    }

    @Override
    protected void initData() {
        super.initData();
        // Type 1 starts on the current month. The title uses the display pattern, and selectDate
        // uses the query pattern.
        if (type == 1) {
            String dateShow = CalendarUtil.getCurrentDate("yyyy年MM月");
            selectDate = CalendarUtil.getCurrentDate("yyyy-MM");
            binding.tvTitle.setText(dateShow);
        }
        // autoRefresh fires the onRefresh listener, which loads page 0.
        binding.srl.autoRefresh();
    }

    @Override
    protected void initListener() {
        registOnClickListener(binding.clPunchRecordScreen);
        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With nothing loaded there is nothing to page past, so load-more is closed at
                // once and page is left alone.
                if (adapter.getDataList().size() <=0){
                    refreshLayout.finishLoadMore();
                    return;
                }
                page++;
                getData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts again from page 0, and the result replaces the whole
                // list.
                page = 0;
                getData(false);
            }
        });
    }

    private void getData(boolean isLoadMore) {
        // The request is built inside the user-info callback, because the room id comes from the
        // fetched family id.
        UserManager.INSTANCE.fetchUserInfo(new Function1<User.InfoResponseData, Unit>() {
            @Override
            public Unit invoke(User.InfoResponseData infoResponseData) {
                int family_id = infoResponseData.getFamilyId();
                Gift.GiftRoomListRequest request;
                if (type == 1){
                    // Turns selectDate into the first and last day of its month. Both are
                    // converted to timestamps, and these are sent as an Integer start and end
                    // time.
                    String firstDayOfMonth = CalendarUtil.getFirstDayOfMonth(selectDate);
                    String endDayOfMonth = CalendarUtil.getLastDayOfMonth(selectDate);
                    String start_time = CalendarUtil.date2TimeStamp(firstDayOfMonth,"yyyy-MM-dd");
                    String end_time = CalendarUtil.date2TimeStamp(endDayOfMonth,"yyyy-MM-dd");
                     request = Gift.GiftRoomListRequest.newBuilder().setType(xuwu.solo.enums.Enum.GiftEnum.SendRoomGiftType.SEND_ROOM_ALL)
                            .setRoomId(family_id)
                            .setStartTime(Integer.valueOf(start_time))
                            .setEndTime(Integer.valueOf(end_time))
                            .setPage(page)
                            .setLimit(10).build();
                }else {
                    // Weekly requests carry no time range. The week type alone picks the records.
                    request = Gift.GiftRoomListRequest.newBuilder().setType(xuwu.solo.enums.Enum.GiftEnum.SendRoomGiftType.SEND_ROOM_WEEK)
                            .setRoomId(family_id)
                            .setPage(page)
                            .setLimit(10).build();
                }
                getPresenter().getTurnoversData(request,isLoadMore);
                return null;
            }
        });
    }

    @Override
    public void showTurnoversData(Gift.GiftRoomListResponse giftRoomListResponse, boolean isLoadMore) {
        // Any code other than SUCCESS goes to the error branch.
        if (giftRoomListResponse.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS){
            Gift.GiftRoomListResponseData response = giftRoomListResponse.getData();
            if (response!=null){
                // Only type 0 shows the total value from the response.
                if (type == 0){
                    binding.tvTotal.setText(""+response.getTotalValue());
                }
                List<Gift.GiftRoomListResponseDataList> list = response.getListList();
                if (list!=null){
                    // A page holding other than the limit of 10 is taken as the last page. For
                    // example, 7 rows stop any further load-more.
                    if (list.size() != 10){
                        binding.srl.finishLoadMoreWithNoMoreData();
                    }
                    // Load-more appends the rows, and a refresh replaces them. Each finishes its
                    // own indicator.
                    if (isLoadMore) {
                        adapter.addNewData(list);
                        binding.srl.finishLoadMore();
                    }else {
                        adapter.setNewData(list);
                        binding.srl.finishRefresh();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }else {
            // On failure, the server message is shown, loading is finished and the list is left as it was.
            ToastUtil.initToast(giftRoomListResponse.getMsg());
            if (isLoadMore) {
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again.
                page--;
                binding.srl.finishLoadMore(false);
            } else {
                binding.srl.finishRefresh(false);
            }
        }
    }

    @Override
    public TurnoversContract.View createView() {
        return this;
    }

    @Override
    protected boolean isLazy() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cl_punch_record_screen:
                //日期筛选
                showDialogDate();
                break;
        }
    }

    private void showDialogDate() {
        // Today's date is parsed into a year offset from 1950 and a zero-based Calendar month, and
        // these set where the picker starts. If parsing fails, the defaults set above are kept.
        String dateStr = CalendarUtil.getCurrentDate("yyyy-MM-dd");
        int startIndex = 45;
        int month = 0;
        int day = 1;
        int startYear = 1950;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            startIndex = calendar.get(Calendar.YEAR) - startYear;
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
        }
        com.pelmetra.guagua.dialog.DatePickerDialog datePickerDialog = new com.pelmetra.guagua.dialog.DatePickerDialog.Builder(getContext(),
                startIndex,
                month, false,1)
                .setOnDateSelectedListener(new com.pelmetra.guagua.dialog.DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String[] date) {
                        // date[0] is the year and date[1] is the month. They build the display
                        // title and a "year-month" string for the query.
                        String dateDis = date[0] + "年" + date[1] + "月";
                        String dateCur = date[0] + "-" + date[1];
                        //获取所选月份第一天日期
                        selectDate = CalendarUtil.getFirstDayOfMonth(dateCur);
                        binding.tvTitle.setText(dateDis);
                        // Reloads from page 0 with the new month.
                        binding.srl.autoRefresh();
                    }

                    @Override
                    public void setCurrentItem(int currentYear, int currentMonth, int currentDay) {
                    }
                })
                .create();
        datePickerDialog.show();
    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode error, String msg, String token) {
        // A refresh always runs with page 0, so a page above 0 means a load-more failed.
        if (page > 0) {
            page--;
        }
        // Both indicators are finished, because either a refresh or a load-more may have been
        // running.
        binding.srl.finishRefresh(false);
        binding.srl.finishLoadMore(false);
    }

}
