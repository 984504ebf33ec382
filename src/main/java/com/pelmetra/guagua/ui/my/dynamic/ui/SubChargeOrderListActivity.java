/*
 * Lists the agent's recharge transactions to users between two chosen dates, ten per page, with
 * pull-to-refresh and load-more. Both date labels start at today; tapping one opens a picker that
 * writes a yyyy-MM-dd date back into it. Query checks the range and starts an auto refresh, which
 * resets page to 0 and reloads; load-more advances page and appends. The page counter is shared by
 * the refresh listener, the response handler and the error handler, which steps it back when a
 * load-more fails.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.SubChargeOrderListAdapter;
import com.pelmetra.guagua.databinding.ActivitySubChargeOrderListBinding;
import com.pelmetra.guagua.dialog.DatePickerDialog;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicSubChargeOrderListContract;
import com.pelmetra.guagua.ui.my.dynamic.presenter.DynamicSubChargeOrderListPresenter;
import com.pelmetra.guagua.util.date.CalendarUtil;
import com.pelmetra.guagua.util.date.TimeUtil;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.DisplayUtil;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum;
import xuwu.solo.finance.Balance;

public class SubChargeOrderListActivity extends BaseActivity<ActivitySubChargeOrderListBinding, DynamicSubChargeOrderListContract.View, DynamicSubChargeOrderListPresenter>
		implements DynamicSubChargeOrderListContract.View {
	private SubChargeOrderListAdapter adapter;
	/**
	 * Zero-based page index sent with each request; reset by refresh and query, raised by
	 * load-more, lowered after a failed load-more.
	 */
	private int page = 0;
	private String startDate = "";
	private String endDate = "";
	/**
	 * Header cells sized to the same width as the row columns.
	 */
	private ArrayList<TextView> textViews = new ArrayList<>();
	
	@Override
	@NonNull
	public DynamicSubChargeOrderListPresenter createPresenter() {
		return new DynamicSubChargeOrderListPresenter();
	}
	
	@Override
	public void initView() {
		getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		adapter = new SubChargeOrderListAdapter();
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		binding.recyclerView.setAdapter(adapter);
		adapter.setEmptyBackground(R.mipmap.img_list_is_null, "你还没有交易记录哦~");
		
		// item 宽度
		int itemWidth = (DisplayUtil.getWindowsWidth(this) - DisplayUtil.dip2px(this, 4)) / 5;
		textViews.add(binding.orderListTitle.tvTime);
		textViews.add(binding.orderListTitle.tvOrderNum);
		textViews.add(binding.orderListTitle.tvUserId);
		textViews.add(binding.orderListTitle.tvGoodsName);
		textViews.add(binding.orderListTitle.tvPrice);
		
		// Five equal columns: (window width − 4dp) / 5, e.g. 1080px with 4dp = 12px gives 213px
		// each; header and adapter share it so rows line up, and any exception is only logged.
		try {
			for (TextView textView : textViews) {
				textView.getLayoutParams().width = itemWidth;
			}
			adapter.setItemWidth(itemWidth);
		} catch (Exception e) {
			LogUtils.e("SubChargeOrderListActivity", "error:" + e.getMessage());
		}
		
		
	}
	
	@Override
	protected void initData() {
		// Same start and end day means the first query covers today only.
		String currentDate = CalendarUtil.getCurrentDate("yyyy-MM-dd");
		binding.tvStartDate.setText(currentDate);
		binding.tvEndDate.setText(currentDate);
	}
	
	@Override
	protected void initListener() {
		registOnClickListener(binding.tvGoQuery, binding.tvStartDate, binding.tvEndDate);
		binding.srl.setEnableLoadMore(true);
		binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				List<SubChargeOrderListAdapter.ItemData> dataList = adapter.getDataList();
				// With nothing loaded yet, load-more ends at once and page is unchanged.
				if (dataList.size() <= 0) {
					refreshLayout.finishLoadMore();
				} else {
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
	
	private void getData(boolean isLoadMore) {
		try {
			// Start of the first day to the last second of the end day, so the end date is
			// included in full; a conversion or parse failure is swallowed and no request is sent.
			String start = binding.tvStartDate.getText().toString() + " 00:00:00";
			String end = binding.tvEndDate.getText().toString() + " 23:59:59";
			String startSp = CalendarUtil.date2TimeStamp(start, "yyyy-MM-dd HH:mm:ss");
			String endSp = CalendarUtil.date2TimeStamp(end, "yyyy-MM-dd HH:mm:ss");
			// Limit 10 must match the page-size check in showOrderList.
			Balance.ReplaceMoneyStreamRequest request = Balance.ReplaceMoneyStreamRequest.newBuilder()
					.setStartAt(Integer.parseInt(startSp))
					.setEndAt(Integer.parseInt(endSp))
					.setPage(page)
					.setLimit(10)
					.setType(CommonEnum.ReplaceStreamType.REPLACE_TO_USER)
					.build();
			getPresenter().getSubChargeInfo(request, isLoadMore);
		} catch (Exception e) {
		
		}
	}
	
	@Override
	public void showOrderList(Balance.ReplaceMoneyStreamResponse orderListResponse, boolean isLoadMore) {
		if (orderListResponse.getCode() == ErrorCode.SUCCESS) {
			ArrayList<SubChargeOrderListAdapter.ItemData> dataLoad = new ArrayList<>();
			Balance.MoneyStreamResponseData data = orderListResponse.getData();
			if (data != null && data.getListList().size() > 0) {
				List<Balance.MoneyStreamResponseDataList> list = data.getListList();
				for (Balance.MoneyStreamResponseDataList item : list) {
					// createdAt is multiplied as a long to milliseconds so large second counts do
					// not overflow int.
					String time = TimeUtil.getDate(0, item.getCreatedAt() * 1000L);
					String orderId = item.getOrderSn();
					String userId = item.getUid();
					String goodName = item.getDesc();
					int price = item.getValue();
					SubChargeOrderListAdapter.ItemData itemData = new SubChargeOrderListAdapter.ItemData(time, orderId, userId, goodName, price);
					dataLoad.add(itemData);
				}
				
			}
			
			//判断是否还有下一页
			if (dataLoad.size() != 10) {
				binding.srl.finishLoadMoreWithNoMoreData();
			}
			// Load-more appends the page; refresh replaces the whole list.
			if (isLoadMore) {
				adapter.addNewData(dataLoad);
				binding.srl.finishLoadMore();
			} else {
				adapter.setNewData(dataLoad);
				binding.srl.finishRefresh();
			}
			adapter.notifyDataSetChanged();
			
		} else {
			ToastUtil.initToast(orderListResponse.getMsg());
			if (isLoadMore) {
				binding.srl.finishLoadMore();
			} else {
				binding.srl.finishRefresh();
			}
		}
	}
	
	@Override
	public void onNetWorkError(ErrorCode errorCode, String msg, String businessCode) {
		ToastUtil.initToast(msg);
		LogUtils.e(msg);
		// Only a failed load-more is rolled back, so the next attempt asks for the same page
		// again.
		if (binding.srl.isLoading() && page > 0) {
			page--;
		}
		binding.srl.finishRefresh();
		binding.srl.finishLoadMore();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_go_query:
				// Page is reset before the range check, even when the check then rejects the
				// query.
				page = 0;
				//判断时间选择正确性
				if (CalendarUtil.timeCompare(binding.tvStartDate.getText().toString(),
						binding.tvEndDate.getText().toString(), "yyyy-MM-dd") == 1) {
					ToastUtil.initToast("结束时间不能小于开始时间");
					return;
				}
				// autoRefresh fires onRefresh, which performs the actual load.
				binding.srl.autoRefresh();
				break;
			
			case R.id.tv_end_date:
			case R.id.tv_start_date:
				showDialogDate(v);
				break;
		}
	}
	
	
	private void showDialogDate(View view) {
		String currentDate = CalendarUtil.getCurrentDate("yyyy-MM-dd");
		
		int year = 0;
		int month = 0;
		int day = 0;
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd").parse(currentDate);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// Picker indexes: years counted from 1950, month zero-based as Calendar gives it, day
			// shifted to zero-based; a parse failure falls back to year index 45 (1995), month 0
			// and day 0.
			year = calendar.get(Calendar.YEAR) - 1950;
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH) - 1;
		} catch (ParseException e) {
			year = 45;
			month = 0;
		}
		new DatePickerDialog.Builder(this, year, month, day, 1)
				.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
					@Override
					public void setCurrentItem(int currentYearIndex, int selectedMonth, int selectedDay) {
					}
					
					@Override
					public void onDateSelected(String[] dates) {
						// Joined with "-" in the same pattern used for parsing, and written into
						// whichever date label was tapped.
						StringBuffer date = new StringBuffer(dates[0])
								.append("-")
								.append(dates[1])
								.append("-")
								.append(dates[2]);
						((TextView) view).setText(date.toString());
					}
				}).create().show();
		
		
	}
	
	@Override
	@NonNull
	public DynamicSubChargeOrderListContract.View createView() {
		// The activity serves as its own contract view.
		return this;
	}
	
	@Override
	protected int getTitleBarId() {
		return R.id.title_bar;
	}
	
}
