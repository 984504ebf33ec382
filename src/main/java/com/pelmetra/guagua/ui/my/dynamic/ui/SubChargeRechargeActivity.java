/*
 * Lets the user top up a point balance and shows the current points, fetched through the presenter
 * on every resume with a token read from preferences. Two checkable rows pick WeChat or Alipay,
 * and onClick keeps exactly one of them checked. The go-pay tap checks that the amount is a
 * positive multiple of ten, then sends the presenter a request with the amount times 100 and the
 * chosen platform. The presenter answers through showRechargeResult, which passes the pay data to
 * the matching PayHelper flow. When a payment succeeds, it asks SoloLive to refresh recharge info
 * and fetches the balance again.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.ActivitySubChargeRechargePointBinding;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicSubChargeRechargeContract;
import com.pelmetra.guagua.ui.my.dynamic.presenter.DynamicSubChargeRechargePresenter;
import com.pelmetra.guagua.ui.my.pay.ConsumerDetailsActivity;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.velnonex.paylib.PayHelper;
import com.velnonex.paylib.alipay.AlipayUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.enums.Enum.CommonEnum;
import xuwu.solo.finance.Balance;
import xuwu.solo.finance.Pay;

/**
 * Description: 代充值 - 充值
 */

public class SubChargeRechargeActivity extends BaseActivity<ActivitySubChargeRechargePointBinding, DynamicSubChargeRechargeContract.View, DynamicSubChargeRechargePresenter>
    implements DynamicSubChargeRechargeContract.View {
  @Override protected int getTitleBarId() {
    return R.id.title_bar;
  }

  @Override public DynamicSubChargeRechargePresenter createPresenter() {
    return new DynamicSubChargeRechargePresenter();
  }

  @Override public DynamicSubChargeRechargeContract.View createView() {
    return this;
  }

  @Override public void initView() {
    getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    // Alipay starts selected. The go-pay branch only tests whether the WeChat row is checked, so
    // every other state pays with Alipay.
    binding.cllWxPay.setChecked(false);
    binding.cllZfbPay.setChecked(true);
  }

  @Override protected void onResume() {
    super.onResume();
    // The balance is fetched again on each resume, so the points update when the user comes back
    // from the details screen or an external pay app.
    getCurrentPoint();
  }

  @Override protected void initListener() {
    registOnClickListener(binding.cllWxPay, binding.cllZfbPay, binding.tvGoPay, binding.tvDetailed);
  }

  @Override public void showBalance(Balance.BalanceResponse balanceResponse) {
    // A non-success code leaves the earlier balance text unchanged.
    if (balanceResponse.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS) {
      int replacePoint = balanceResponse.getData().getReplacePoint();
      binding.tvCurrentBalance.setText(replacePoint + "点");
    }
  }

  @Override public void showRechargeResult(Pay.SubRechargeResponseData data) {
    if (data != null) {
      String payData = data.getPayData();
      // Any platform other than ALIPAY, including WeChat, takes the WeChat branch.
      if (data.getPayPlat() == CommonEnum.Pay_Plat.ALIPAY) {
        PayHelper.toAliPay(SubChargeRechargeActivity.this, payData, new AlipayUtil.AlipayCallBack() {
          @Override public void success(String info, String orderNumber) {
            // The refresh result is ignored, and the toast and balance query below run without
            // waiting for it.
            SoloLive.Companion.getInstance().refreshRechargeInfo(new Function1<CodeOuterClass.Code.ErrorCode, Unit>() {
              @Override public Unit invoke(CodeOuterClass.Code.ErrorCode code) {
                return null;
              }
            });

            ToastUtil.initToast("支付成功");
            getCurrentPoint();
          }

          @Override public void fail(String error) {
            ToastUtil.initToast(error);
          }
        });
      } else {
        PayHelper.toWXPay(this, payData, new PayHelper.WxCallBack() {
          @Override public void success(String wx, String info) {

            SoloLive.Companion.getInstance().refreshRechargeInfo(new Function1<CodeOuterClass.Code.ErrorCode, Unit>() {
              @Override public Unit invoke(CodeOuterClass.Code.ErrorCode code) {
                return null;
              }
            });

            ToastUtil.initToast("支付成功");
            getCurrentPoint();
          }

          @Override public void fail(String s) {
            ToastUtil.initToast("支付失败:" + s);
          }
        });
      }
    } else {
      // A null response means no payment flow was started.
      ToastUtil.initToast("支付失败");
    }
  }

  @Override public void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String message, String sequence) {
    ToastUtil.initToast(message);
    LogUtils.e(message);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cll_wx_pay:
        binding.cllWxPay.setChecked(true);
        binding.cllZfbPay.setChecked(false);
        break;
      case R.id.cll_zfb_pay:
        binding.cllWxPay.setChecked(false);
        binding.cllZfbPay.setChecked(true);
        break;
      case R.id.tv_detailed:
        Intent intent = new Intent();
        // The details screen is opened with the check_type flag set to true.
        intent.putExtra("check_type", true);
        toActivity(ConsumerDetailsActivity.class, intent);
        break;
      case R.id.tv_go_pay:
        String money = binding.etChargeNum.getText().toString();
        if (TextUtils.isEmpty(money)) {
          ToastUtil.initToast("请输入充值金额");
          return;
        }
        int i;
        try {
          // Non-numeric text, decimals such as 10.5 and values outside int range throw here and
          // get the same toast as a bad multiple.
          i = Integer.parseInt(money);
        } catch (NumberFormatException e) {
          ToastUtil.initToast("请输入正确金额");
          return;
        }

        // For example, 30 passes, while 25 and 0 are rejected.
        if (!isTenMultiple(i)) {
          ToastUtil.initToast("请输入正确金额");
          return;
        }
        //微信支付
        if (binding.cllWxPay.isChecked()) {
          Pay.SubRechargeRequest subRechargeRequest = Pay.SubRechargeRequest.newBuilder()
                  .setPrice(i*100)
                  .setPayPlat(CommonEnum.Pay_Plat.WE_CHAT_PAY)
                  .build();
          getPresenter().getPayRecharge(subRechargeRequest);
        } else {//支付宝支付
          Pay.SubRechargeRequest subRechargeRequest = Pay.SubRechargeRequest.newBuilder()
                  .setPrice(i*100)
                  .setPayPlat(CommonEnum.Pay_Plat.ALIPAY)
                  .build();
          getPresenter().getPayRecharge(subRechargeRequest);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Returns true only for nonzero values divisible by 10. For example, 20 gives true, and 15 and 0
   * give false.
   */
  private boolean isTenMultiple(int i) {
    if (i % 10 == 0 && i != 0) {
      return true;
    }
    return false;
  }

  private void getCurrentPoint() {
    // The token is read from preferences under "kktoken", the same key the hub screen uses for its
    // balance query.
    String kktoken = PreferenceTool.getString("kktoken");
    Balance.BalanceRequest balanceRequest = Balance.BalanceRequest.newBuilder()
            .setKkToken(kktoken)
            .build();
    getPresenter().getBalance(balanceRequest);
  }
}
