/*
 * Shows clock-in records for one chosen day, paged 10 at a time, with a summary of valid and
 * invalid cards for the week and the day and a badge for the user's host level. The chosen day
 * lives only as "yyyy.MM.dd" text in tvPunchRecordDate. getData reads that text, turns it into the
 * day's start and end timestamps and asks the presenter for a page; a refresh also asks for the
 * summary. Results return through showPunchRecordList and showSummary, and failures through
 * onNetWorkError. Picking a date in the dialog rewrites the text and triggers a refresh, and the
 * title bar's right button opens the clock-in rules page.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui;

import android.graphics.Typeface;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelmetra.core.common.SLConstant;
import com.pelmetra.core.common.user.UserManager;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.corelib.utils.LogUtil;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.PunchRecordListAdapter;
import com.pelmetra.guagua.databinding.ActivityPunchRecordBinding;
import com.pelmetra.guagua.dialog.DatePickerDialog;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicPunchRecordContract;
import com.pelmetra.guagua.ui.my.dynamic.presenter.DynamicPunchRecordPresenter;
import com.pelmetra.guagua.util.date.CalendarUtil;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Room;
import xuwu.solo.user.User;

/**
 * 打卡记录
 */
public class PunchRecordActivity extends BaseActivity<ActivityPunchRecordBinding, DynamicPunchRecordContract.View, DynamicPunchRecordPresenter>
                                    implements DynamicPunchRecordContract.View {
    private PunchRecordListAdapter adapter;

    @Override
    public DynamicPunchRecordPresenter createPresenter() {
        return new DynamicPunchRecordPresenter();
    }

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        getTitleBar().getRightView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        adapter = new PunchRecordListAdapter();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyBackground(R.mipmap.img_list_is_null, "这里什么都没有~");
        // Uses the same pattern that getData parses back, so the first refresh queries today.
        String currentDate = CalendarUtil.getCurrentDate("yyyy.MM.dd");
        binding.tvPunchRecordDate.setText(currentDate);
        // Fires onRefresh, which calls getData(false) for page 0 and the summary.
        binding.srl.autoRefresh();
    }

    /**
     * Lets the app bar be dragged unless the list holds exactly one item; the decision is taken
     * when setDrag is called, so it is re-run after each list update. The cast expects appBar's
     * layout params to carry an AppBarLayout.Behavior.
     */
    private void setDrag(){
        //修改滚动事件，获得控制的能力
        boolean finalCanDrag = adapter.getDataList().size() != 1;
        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams())
                .getBehavior()).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return finalCanDrag;
            }
        });
    }
    @Override
    protected void initData() {
        // Only the three listed levels change the badge; any other level leaves the background as
        // it is. The callback returns null to satisfy the Function1 return type.
        UserManager.INSTANCE.fetchUserInfo(new Function1<User.InfoResponseData, Unit>() {
            @Override
            public Unit invoke(User.InfoResponseData infoResponseData) {
                xuwu.solo.enums.Enum.CommonEnum.AttrLevelType attrLevel = infoResponseData.getAttrLevel();
                switch (attrLevel){
                    case ATTR_COPPER://青铜
                        binding.imgHostLevel.setBackgroundResource(R.mipmap.icon_bronze_host);
                        break;
                    case ATTR_SLIVER://白银
                        binding.imgHostLevel.setBackgroundResource(R.mipmap.icon_silver_host);
                        break;
                    case ATTR_GOLD://黄金
                        binding.imgHostLevel.setBackgroundResource(R.mipmap.icon_gold_host);
                        break;
                }

                return null;
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        xuwu.solo.system.System.SystemConfigResponseData sysConfigData = SLConstant.INSTANCE.getSysConfigData();
        // Opens the clock-in rule value from the system config in a web view titled with the rules
        // heading.
        SoloLive.Companion.getInstance().launcherWebViewActivity(this, sysConfigData.getClockInRule(), "打卡规则");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        // Clicks on the date area are routed to onClick, which opens the date picker.
        registOnClickListener(binding.clPunchRecordScreen);
        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With an empty list there is nothing to page past, so load-more is closed at once
                // and page stays unchanged.
                if (adapter.getDataList().size() <= 0){
                    refreshLayout.finishLoadMore();
                } else {
                    // page is advanced before the request; both failure paths roll it back.
                    page++;
                    getData(true);
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getData(false);
            }
        });
    }
    /**
     * Zero-based page index of the record list, reset on each refresh.
     */
    private int page;
    private void getData(boolean loadMore) {
        try {
            // The displayed date is the only source of the queried day.
            String cardDate = binding.tvPunchRecordDate.getText().toString().trim();
            // Appending " 00:00:00" and " 23:59:59" covers the whole day from its first to its
            // last second.
            String startTime = cardDate + " 00:00:00";
            String endTime = cardDate + " 23:59:59";
            String start_time = CalendarUtil.date2TimeStamp(startTime, "yyyy.MM.dd HH:mm:ss");
            String end_time = CalendarUtil.date2TimeStamp(endTime, "yyyy.MM.dd HH:mm:ss");
            // Integer.valueOf throws if a timestamp is not an int; the catch below logs it and
            // nothing is sent.
            Room.ClockInRecordRequest request = Room.ClockInRecordRequest.newBuilder()
                    .setStartTime(Integer.valueOf(start_time))
                    .setEndTime(Integer.valueOf(end_time))
                    .setPage(page)
                    .setLimit(10)
                    .build();

            getPresenter().getPunchRecord(request,loadMore);

            // Only a refresh reloads the summary, because its request carries neither the page nor
            // the date.
            if (!loadMore){
                Room.ClockInLogRequest summaryRequest = Room.ClockInLogRequest.newBuilder().build();
                //摘要信息
                getPresenter().getSummary(summaryRequest);
            }
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }
    }

    @Override
    public void showSummary(Room.ClockInLogResponse response) {
        // A non-success summary is ignored and the previous figures stay on screen.
        if (response.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS){
            Room.ClockInLogResponseData data = response.getData();
            int weekValid = data.getWeekValid();
            int weekInvalid = data.getWeekInvalid();
            int dayValid = data.getDayValid();
            int dayInvalid = data.getDayInvalid();
            int dayMaxValid = data.getDayMaxValid();

            binding.tvEffectiveCardThisWeek.setText(weekValid+"张");
            binding.tvInvalidCardThisWeek.setText(weekInvalid+"张");
            binding.tvEffectiveCardThisDay.setText(dayValid+"张");
            binding.tvInvalidCardThisDay.setText(dayInvalid+"张");
            binding.tvThisDayDesc.setText("（最多计入"+dayMaxValid+ "张有效卡，多出做无效卡记录）");


        }
    }

    @Override
    public void showPunchRecordList(Room.ClockInRecordResponse response, boolean lordMore) {
        if (response.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS){
            Room.ClockInRecordResponseData data = response.getData();
            if (data != null){
                List<Room.ClockInRecordResponseDataList> datasList = data.getListList();
                if (datasList != null) {
                    // Fewer than 10 records means this was the last page, so load-more is turned
                    // off.
                    if (datasList.size() != 10){
                        binding.srl.finishLoadMoreWithNoMoreData();
                    }

                    if (lordMore){
                        adapter.addNewData(datasList);
                        binding.srl.finishLoadMore();
                    } else{
                        adapter.setNewData(datasList);
                        binding.srl.finishRefresh();
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs after the adapter is updated so the drag rule sees the new item count; it
                // also runs when the list is null.
                setDrag();
            }
        } else {
            ToastUtil.initToast(response.getMsg());
            // A failed load-more gives back the page it advanced; a failed refresh only stops the
            // spinner.
            if (lordMore){
                page--;
                binding.srl.finishLoadMore();
            } else {
                binding.srl.finishRefresh();
            }
        }
    }

    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode code, String errorMsg, String response) {
        ToastUtil.initToast(errorMsg);
        LogUtils.e(errorMsg);
        // A non-success code of the record list arrives here too, not in showPunchRecordList.
        if ("getPunchRecord".equals(response)) {
            // isLoading is true while a load-more is in progress, so only then is the advanced
            // page rolled back.
            if (binding.srl.isLoading()) {
                page--;
            }
            binding.srl.finishRefresh();
            binding.srl.finishLoadMore();
        }
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_punch_record_screen) {
            showDialogDate();
        }
    }

    private void showDialogDate() {
        String currentDate = CalendarUtil.getCurrentDate("yyyy-MM-dd");

        // Fallback picker positions, kept if parsing fails; the picker counts years from 1950 and
        // months and days from zero.
        int yearPos = 45;
        int monthPos = 0;
        int dayPos = 0;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = inputFormat.parse(currentDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH is already zero-based, while the day of month starts at 1, so 1
            // becomes index 0.
            yearPos = calendar.get(Calendar.YEAR) - 1950;
            monthPos = calendar.get(Calendar.MONTH);
            dayPos = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        } catch (ParseException e) {
            // keep the default positions
        }

        DatePickerDialog dialog = new DatePickerDialog.Builder(this, yearPos, monthPos, dayPos, 1)
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String[] dateArr) {
                        // Joined with dots to match the "yyyy.MM.dd" pattern that getData parses.
                        String dateString = dateArr[0] + "." + dateArr[1] + "." + dateArr[2];
                        binding.tvPunchRecordDate.setText(dateString);
                        // Reloads page 0 and the summary for the newly chosen day.
                        binding.srl.autoRefresh();
                    }

                    @Override
                    public void setCurrentItem(int yearCurrentItem, int monthCurrentItem, int dayCurrentItem) {

                    }
                }).create();
        dialog.show();
    }

    @Override
    public DynamicPunchRecordContract.View createView() {
        return this;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }
}
