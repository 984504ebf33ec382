/*
 * Hub screen for substitute charging. It shows the current point balance, which it requests
 * through the presenter on every resume using the stored token and displays when showBalance
 * reports success. Three tappable rows open the recharge, order and order-list screens.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.ActivitySubstituteChargeBinding;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicSubstituteChargeContract;
import com.pelmetra.guagua.ui.my.dynamic.presenter.DynamicSubstituteChargePresenter;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Balance;

/**
 * Description: 动态 - 代充值
 */

public class SubstituteChargeActivity extends BaseActivity<ActivitySubstituteChargeBinding, DynamicSubstituteChargeContract.View, DynamicSubstituteChargePresenter>
    implements DynamicSubstituteChargeContract.View {
  @Override protected int getTitleBarId() {
    return R.id.title_bar;
  }

  @Override public DynamicSubstituteChargePresenter createPresenter() {
    return new DynamicSubstituteChargePresenter();
  }

  @Override public DynamicSubstituteChargeContract.View createView() {
    return this;
  }

  @Override public void initView() {
    getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
  }
  @Override protected void onResume() {
    super.onResume();
    // Because the balance is requested on each resume, returning from a recharge on
    // SubChargeRechargeActivity shows the updated points.
    String kktoken = PreferenceTool.getString("kktoken");
    Balance.BalanceRequest balanceRequest = Balance.BalanceRequest.newBuilder()
            .setKkToken(kktoken)
            .build();
    getPresenter().getBalance(balanceRequest);
  }

  @Override protected void initListener() {
    // These three views route to onClick, and each opens one sub-screen.
    registOnClickListener(binding.clRecharge, binding.clOrder,binding.clOrderList);
  }

  @Override public void showBalance(Balance.BalanceResponse balanceResponse) {

    // Only a success code updates the points text; any other code keeps the previous value.
    if (balanceResponse.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS) {
      int replacePoint = balanceResponse.getData().getReplacePoint();
      binding.tvPoint.setText(replacePoint + "点");
    }
  }

  /**
   * Network errors are shown as a toast and logged, and the points text is left as it was.
   */
  @Override public void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String message, String sequence) {
    ToastUtil.initToast(message);
    LogUtils.e(message);
  }

  @Override public void onClick(View v) {
    // A single empty intent is shared by all branches, so each target screen starts without
    // extras.
    Intent intent = new Intent();
    switch (v.getId()) {
      case R.id.cl_recharge://充值
        toActivity(SubChargeRechargeActivity.class, intent);
        break;
      case R.id.cl_order://开通代充值
        toActivity(SubChargeOrderActivity.class, intent);
        break;
      case R.id.cl_order_list://订单列表
        toActivity(SubChargeOrderListActivity.class, intent);
        break;
      default:
        break;
    }
  }
}
