/*
 * Lets a substitute-recharge agent look up another user by uid, see that user's nickname and pay
 * rules, and place a recharge order for them. On start it shows the agent's own uid, asks the
 * presenter for a rule list with no uid set, and loads the agent's level; every resume reloads the
 * agent's point balance. The presenter answers through the contract View callbacks below, which
 * fill the name, rule grid, level and balance. Pressing submit stores the queried uid in
 * oldUserId, and each edit of the uid field compares against it and clears the name and rules when
 * the text no longer matches, so the shown rules stay tied to the last queried uid.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.pelmetra.core.common.user.UserManager;
import com.pelmetra.core.util.KeyboardUtil;
import com.pelmetra.core.widget.dialog.DialogManager;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.RechargePayListAdapter;
import com.pelmetra.guagua.databinding.ActivitySubstituteChargeOrderBinding;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicSubstituteChargeOrderContract;
import com.pelmetra.guagua.ui.my.dynamic.presenter.DynamicSubChargeOrderPresenter;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum;
import xuwu.solo.enums.Enum.SubRechargeEnum;
import xuwu.solo.finance.Balance;
import xuwu.solo.finance.Pay;
import xuwu.solo.room.Family;
import xuwu.solo.system.System;
import xuwu.solo.system.System.ReplacePayRuleRequest;
import xuwu.solo.user.User;

public class SubChargeOrderActivity extends BaseActivity<ActivitySubstituteChargeOrderBinding, DynamicSubstituteChargeOrderContract.View, DynamicSubChargeOrderPresenter>
		implements DynamicSubstituteChargeOrderContract.View {
	/**
	 * Holds the selectable pay rules; its current item supplies the rule id and first-recharge
	 * flag when an order is placed.
	 */
	private RechargePayListAdapter payListAdapter;
	//保存查询时的uid
	private String oldUserId = "";
	
	@NonNull
	@Override
	public DynamicSubChargeOrderPresenter createPresenter() {
		return new DynamicSubChargeOrderPresenter();
	}
	
	@Override
	public void initView() {
		getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// Both nested scrolling and the grid's own vertical scrolling are turned off, so the
		// two-column rule list never scrolls by itself.
		binding.recyclerViewNote.setHasFixedSize(true);
		binding.recyclerViewNote.setNestedScrollingEnabled(false);
		
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		
		binding.recyclerViewNote.setLayoutManager(gridLayoutManager);
		payListAdapter = new RechargePayListAdapter();
		binding.recyclerViewNote.setAdapter(payListAdapter);
	}
	
	@Override
	protected void initData() {
		// Shows the logged-in agent's own uid; returning null satisfies the Kotlin Function1
		// returning Unit.
		UserManager.INSTANCE.fetchUserInfo(new Function1<User.InfoResponseData, Unit>() {
			@Override
			public Unit invoke(User.InfoResponseData data) {
				String uid = data.getUid();
				binding.tvNoteNum.setText(uid);
				return null;
			}
			
		});
		// No uid is set here, so this first rule request is made before any user has been looked
		// up.
		ReplacePayRuleRequest payRuleRequest = ReplacePayRuleRequest.newBuilder().build();
		getPresenter().getPayRuleAndUserName(payRuleRequest);
		//代充商信息
		getSubRechargeInfo();
	}
	
	@Override
	protected void onResume() {
		// Balance is reloaded on every resume, so it is current again after returning from the
		// recharge screen that the not-enough dialog opens.
		super.onResume();
		//获取余额
		getPoint();
	}
	
	private void getSubChargePayRuleList() {
		// Uses the trimmed field text; called after a submit and again after a successful order.
		String uidStr = binding.etUserId.getText().toString().trim();
		ReplacePayRuleRequest payRuleRequest = ReplacePayRuleRequest.newBuilder().setUid(uidStr).build();
		getPresenter().getPayRuleAndUserName(payRuleRequest);
	}
	
	/**
	 * 获取代充充值商的信息
	 */
	private void getSubRechargeInfo() {
		// Falls back to 0 when no "user_id" preference is stored.
		int id = PreferenceTool.getInt("user_id", 0);
		User.InfoRequest infoRequest = User.InfoRequest.newBuilder()
				.setUserId(id).build();
		getPresenter().getSubChargeInfo(infoRequest);
	}
	
	private void getPoint() {
		String kkToken = PreferenceTool.getString("kktoken");
		Balance.BalanceRequest balanceRequest = Balance.BalanceRequest.newBuilder()
				.setKkToken(kkToken)
				.build();
		getPresenter().getBalance(balanceRequest);
	}
	
	
	@Override
	protected void initListener() {
		registOnClickListener(binding.tvGoPay, binding.tvSubmit);
		binding.etUserId.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, so button styling and clearing of stale results always
				// follow the current text.
				isSubmitBtnEnable(s.length());
				modifyUid(s.toString());
			}
		});
	}
	
	//根据输入长度切换提交和充值按钮的背景
	private void isSubmitBtnEnable(int length) {
		// Only the backgrounds change; the buttons stay clickable and onClick applies the same
		// six-character minimum itself.
		if (length >= 6) {
			binding.tvSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_7f8eff_15));
			binding.tvGoPay.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_7f8eff_15));
		} else {
			binding.tvSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_807f8eff_15));
			binding.tvGoPay.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_807f8eff_15));
		}
	}
	
	/**
	 * @param s 文字输入框中的uid
	 *          小于6或不小于6但和上一次查询的uid不一致时清空选择的列表和显示的信息
	 */
	private void modifyUid(String s) {
		// Example: after querying "123456", typing "1234567" clears name and rules; deleting back
		// to "123456" clears nothing more, but the earlier clearing is not undone, so submit must
		// be pressed again.
		if (s.length() < 6) {
			binding.tvUserName.setText("");
			payListAdapter.clearData();
		} else if (!s.equals(oldUserId)) {
			binding.tvUserName.setText("");
			payListAdapter.clearData();
		}
	}
	
	
	@Override
	public void showSubChargeInfo(User.InfoResponse response) {
		if (response.getCode() == ErrorCode.SUCCESS) {
			User.InfoResponseData data = response.getData();
			if (data != null) {
				String levelStr = "";
				SubRechargeEnum.SubRechargeLevel level = data.getChargeLevel();
				// Any level other than the three listed leaves the prefix empty, so only the
				// substitute_charge text is shown.
				switch (level) {
					case GOLD:
						levelStr = getString(R.string.gold);
						break;
					case SILVER:
						levelStr = getString(R.string.silver);
						break;
					case COPPER:
						levelStr = getString(R.string.copper);
						break;
					default:
						break;
				}
				binding.tvSubChargeLevel.setText(levelStr + getString(R.string.substitute_charge));
			}
		} else {
			ToastUtil.initToast(response.getMsg());
		}
	}
	
	@Override
	public void showBalance(Balance.BalanceResponse response) {
		if (response.getCode() == ErrorCode.SUCCESS) {
			Balance.BalanceResponseData responseData = response.getData();
			// Balance shows 0 when the response carries no data.
			int point = 0;
			if (responseData != null) {
				point = responseData.getReplacePoint();
			}
			binding.tvSurplusPoint
					.setText(point + "点");
		} else {
			ToastUtil.initToast(response.getMsg());
		}
	}
	
	@Override
	public void onNetWorkError(ErrorCode errorCode, String msg, String businessCode) {
		ToastUtil.initToast(msg);
		LogUtils.e(msg);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_go_pay://充值
				// Unlike submit, this text is not trimmed before the length check and parse.
				String uidStr = binding.etUserId.getText().toString();
				if (TextUtils.isEmpty(uidStr)) {
					ToastUtil.initToast(getString(R.string.please_input_user_id));
					return;
				}
				if (uidStr.length() < 6) {
					return;
				}
				// Non-numeric text, a value beyond int range, or a failure reading the current
				// rule all end in the empty catch, and no order is sent.
				try {
					int uid = Integer.parseInt(uidStr);
					RechargePayListAdapter.ItemData itemData = payListAdapter.getCurPositionData();
					int ruleId = itemData.getrId();
					boolean isFirst = itemData.isFirst();
					//代充下单
					Pay.ReplaceMakeOrderRequest replaceMakeOrderRequest = Pay.ReplaceMakeOrderRequest.newBuilder().setRuleId(ruleId).setUid(uid).build();
					// isFirst is handed to the presenter so it comes back with the response and
					// picks the success message.
					getPresenter().getPayRecharge(replaceMakeOrderRequest, isFirst);
				} catch (Exception e) {
				
				}
				
				break;
			
			case R.id.tv_submit://查询用户
				String userId = binding.etUserId.getText().toString().trim();
				if (userId.length() < 6) {
					return;
				}
				// Stored before the request so later edits are compared with the uid that was
				// actually queried.
				oldUserId = userId;
				binding.etUserId.clearFocus();
				KeyboardUtil.INSTANCE.hideKeyboard(binding.etUserId);
				getSubChargePayRuleList();
				break;
		}
	}
	
	
	@Override
	public void getPayRuleResult(System.ReplacePayRuleResponse response) {
		if (response.getCode() == ErrorCode.SUCCESS) {
			System.ReplacePayRuleResponseData responseData = response.getData();
			if (responseData != null) {
				String nickname = responseData.getNickname();
				binding.tvUserName.setText(nickname);
				List<System.PayRuleResponseDataList> list = responseData.getListList();
				ArrayList<RechargePayListAdapter.ItemData> data = new ArrayList<>();
				for (System.PayRuleResponseDataList datum : list) {
					// Price is divided by 100 as a float, e.g. 1800 becomes 18.0.
					RechargePayListAdapter.ItemData itemData = new RechargePayListAdapter.ItemData(datum.getAmount(), datum.getPrice() / 100f, datum.getRuleId(), datum.getIsDefault(), datum.getRate(), datum.getIsFirst());
					data.add(itemData);
				}
				payListAdapter.setNewData(data);
			} else {
				// A missing data block or a failure code puts the server message where the
				// nickname would appear.
				binding.tvUserName.setText(response.getMsg());
			}
		} else {
			binding.tvUserName.setText(response.getMsg());
		}
	}
	
	@Override
	public void showRechargeResultSucceed(Pay.ReplaceMakeOrderResponse payResponse, boolean isFirst) {
		// A non-success code is ignored here; no dialog or refresh follows.
		if (payResponse.getCode() == ErrorCode.SUCCESS) {
			showRechargeSucceed(isFirst);
			// 刷新支付规则和剩余点数
			getSubChargePayRuleList();
			getPoint();
			
		}
	}
	
	@Override
	public void showRechargeResultFailed() {
		//支付失败，弹窗余额不足，前往充值弹窗
		showNotEnoughDialog();
	}
	
	private void showNotEnoughDialog() {
		// Of the listener callbacks, only the no-argument onConfirm does anything, opening
		// SubChargeRechargeActivity; the rest are empty.
		DialogManager.INSTANCE.showSLConfirmDialog(null,
				getString(R.string.current_point_not_enough),
				getString(R.string.go_to_recharge),
				getString(R.string.cancel),
				new DialogManager.OnDialogListener() {
					@Override
					public void onConfirm(boolean needJumpToActivation) {
					}
					
					@Override
					public void onCancel() {
					}
					
					@Override
					public void onConfirm() {
						toActivity(SubChargeRechargeActivity.class, new Intent());
					}
					
					@Override
					public void onConfirm(int position) {
					}
					
					@Override
					public void onConfirm(int position, boolean isSelected) {
					}
					
					@Override
					public void onConfirm(@NonNull String priceId) {
					}
					
					@Override
					public void notifyRedPackage(@NonNull ArrayList<Family.GetRedPackageResponseDataList> data, int position) {
					}
					
					@Override
					public void onConfirm(@NonNull CommonEnum.ExpireSecondType type) {
					}
				}, getSupportFragmentManager());
	}
	
	private void showRechargeSucceed(boolean isFirst) {
		int strId;
		// First recharges get their own success text.
		if (isFirst) {
			strId = R.string.first_recharge_succeed;
		} else {
			strId = R.string.recharge_succeed;
		}
		DialogManager.INSTANCE.showSLTipDialog(getString(strId), getString(R.string.confirm), getSupportFragmentManager());
	}
	
	
	@Override
	@NonNull
	public DynamicSubstituteChargeOrderContract.View createView() {
		// The activity serves as its own contract view.
		return this;
	}
	
	@Override
	protected int getTitleBarId() {
		return R.id.title_bar;
	}
}
