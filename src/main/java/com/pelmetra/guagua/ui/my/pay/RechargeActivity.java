/*
 * Shows a recharge screen where the user picks a jewel package and WeChat or Alipay, then hands
 * the server's pay data to the matching SDK. initData asks the presenter for Android jewel pay
 * rules, and getPayRuleResult turns the returned protobuf into grid items with prices divided by
 * 100. Tapping pay builds a RechargeRequest from the selected item, and getPayRechargeResult
 * passes the response's pay data to PayHelper. On SDK success it refreshes the live SDK when
 * opened from a room, broadcasts a diamond-balance refresh and closes; network errors are toasted
 * and logged.
 */
package com.pelmetra.guagua.ui.my.pay;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.core.util.SLLogger;
import com.pelmetra.core.util.channelbus.ChannelBus;
import com.pelmetra.core.util.channelbus.EventEntity;
import com.pelmetra.core.util.channelbus.Events;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.RechargePayListAdapter;
import com.pelmetra.guagua.app.App;
import com.pelmetra.guagua.contract.RechargeContract;
import com.pelmetra.guagua.databinding.ActivityRechargeBinding;
import com.pelmetra.guagua.presenter.RechargePresenter;
import com.pelmetra.guagua.util.dialog.DialogUtil;
import com.pelmetra.guagua.util.text.StringUtil;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.velnonex.paylib.PayHelper;
import com.velnonex.paylib.alipay.AlipayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.enums.Enum.CommonEnum;
import xuwu.solo.finance.Pay;
import xuwu.solo.system.System.SystemAnchorInitResponseData;
import xuwu.solo.system.System.SystemAnchorInitResponseDataConfig;

/**
 * @className: RechargeActivity
 * @description:充值
 **/
public class RechargeActivity extends BaseActivity<ActivityRechargeBinding, RechargeContract.View, RechargeContract.Presenter> implements RechargeContract.View {
    public final static int PAY_SUCCESS = 2;
    /**
     * Created in initView, filled by getPayRuleResult and read by onClick for the selected
     * package, so it relies on initView having run before either.
     */
    private RechargePayListAdapter payListAdapter;

    @Override
    public RechargeContract.Presenter createPresenter() {
        return new RechargePresenter();
    }

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.recyclerViewNote.setHasFixedSize(true);
        binding.recyclerViewNote.setNestedScrollingEnabled(false);
        // Two columns with vertical scrolling turned off, together with nested scrolling off, so
        // the grid shows every package at full height instead of scrolling on its own.
        binding.recyclerViewNote.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        payListAdapter = new RechargePayListAdapter();
        binding.recyclerViewNote.setAdapter(payListAdapter);

        StringUtil.SpannableStrData data = new StringUtil.SpannableStrData("《充值服务协议》");
        data.setColor("#FB97C2");
        data.setOnClick(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Each missing level of the app-wide init data (instance, response, config) makes
                // the tap do nothing rather than open a page.
                if (App.instance == null)
                    return;
                SystemAnchorInitResponseData responseData = App.instance.getResponseData();
                if (responseData == null)
                    return;
                SystemAnchorInitResponseDataConfig config = responseData.getConfig();
                if (config == null)
                    return;
                // Opens the pay protocol URL from the server config in the live SDK's web view,
                // with the agreement name as title.
                SoloLive.Companion.getInstance().launcherWebViewActivity(
                        getActivity(),
                        config.getPayProtocolUrl(),
                        "充值服务协议"
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // ClickableSpan underlines by default; super keeps the link colour and this line
                // drops only the underline.
                ds.setUnderlineText(false);
            }
        });
        // Applies the coloured, clickable agreement span to the description string in the
        // agreement text view.
        StringUtil.setSpannableStr(binding.tvRechargeAgreement, getString(R.string.string_pay_description), data);
    }

    @Override
    protected void initListener() {
        // Routes taps on both pay options, the pay button and the help link to onClick below.
        registOnClickListener(binding.cllWxPay, binding.cllZfbPay, binding.tvGoPay, binding.tvPayHelp);
    }

    @Override
    protected void initData() {
        // Asks only for rules that apply to the Android platform and to jewel recharge.
        xuwu.solo.system.System.PayRuleRequest request = xuwu.solo.system.System.PayRuleRequest.newBuilder()
                .setPlatType(CommonEnum.Plat_Type.ANDROID_PLAT)
                .setMoneyType(CommonEnum.RechargeMoneyType.RECHARGE_JEWEL)
                .build();
        // Concatenation passes text, because setText(int) would treat the number as a resource id;
        // shows -1 when the launching intent has no "note" extra.
        binding.tvNoteNum.setText("" + getNote());
        getPresenter().getPayRule(request);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cll_wx_pay) {
            // The two options are kept mutually exclusive by hand, checking one and unchecking the
            // other.
            binding.cllWxPay.setChecked(true);
            binding.cllZfbPay.setChecked(false);
        } else if (i == R.id.cll_zfb_pay) {
            binding.cllWxPay.setChecked(false);
            binding.cllZfbPay.setChecked(true);
        } else if (i == R.id.tv_go_pay) {  //去支付
            // The package currently selected in the grid supplies amount, price and rule id.
            RechargePayListAdapter.ItemData data = payListAdapter.getCurPositionData();
            // Alipay is chosen whenever WeChat is not checked, so the request never depends on the
            // Alipay view's own state.
            if (binding.cllWxPay.isChecked()) {
                Pay.RechargeRequest wxRequest = Pay.RechargeRequest.newBuilder()
                        .setAmount(data.getNum())
                        .setPayPlat(CommonEnum.Pay_Plat.WE_CHAT_PAY)
                        .setPrice((int) (data.getPrice() * 100))
                        .setRuleId(data.getrId())
                        .build();
                getPresenter().getPayRecharge(wxRequest);
            } else {
                Pay.RechargeRequest aliRequest = Pay.RechargeRequest.newBuilder()
                        .setAmount(data.getNum())
                        .setPayPlat(CommonEnum.Pay_Plat.ALIPAY)
                        .setPrice((int) (data.getPrice() * 100))
                        .setRuleId(data.getrId())
                        .build();
                getPresenter().getPayRecharge(aliRequest);
            }
        } else if (i == R.id.tv_pay_help) {
            showHelpDialog();
        }
    }

    @Override
    public void getPayRechargeResult(InputStream is) {
        Pay.RechargeResponseData responseData = null;
        try {
            // A parse failure leaves responseData null, so the method shows a failure message and
            // returns below.
            responseData = Pay.RechargeResponse.parseFrom(is).getData();
            // Logs the parsed response as formatted JSON for debugging.
            SLLogger.INSTANCE.kklog(NetWorkManager.Companion.getInstance().jsonFormat(responseData));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.initToast("支付失败");
        }
        if (responseData == null)
            return;
        String payData = responseData.getPayData();
        // Dispatches on the platform the server returned, not on the checkbox; any value other
        // than ALIPAY goes to the WeChat path.
        if (responseData.getPayPlat() == CommonEnum.Pay_Plat.ALIPAY) {
            PayHelper.toAliPay(
                    this,
                    payData,
                    new AlipayUtil.AlipayCallBack() {
                        @Override
                        public void success(String s, String s1) {
                            // Only a launch with the "is_room" extra set to true refreshes the
                            // live SDK's recharge info; the callback's error code is ignored.
                            if (isRoom()) {
                                SoloLive.Companion.getInstance().refreshRechargeInfo(errorCode -> null);
                            }
                            // Tells other listeners on the channel bus to reload the diamond
                            // balance.
                            ChannelBus.Companion.getInstance().send(new EventEntity(Events.EVENT_SDK_REFRESH_DIAMONDBALANCE, null, null), false);
                            ToastUtil.initToast("支付成功");
                            // Closes the screen after a successful payment so the user returns to
                            // the caller.
                            finish();
                        }

                        @Override
                        public void fail(String s) {
                            // Alipay shows the SDK's message as is, while the WeChat path prefixes
                            // it with a failure label.
                            ToastUtil.initToast(s);
                        }
                    });

        } else {
            PayHelper.toWXPay(this, payData, new PayHelper.WxCallBack() {
                @Override
                public void success(String s, String s1) {
                    if (isRoom()) {
                        SoloLive.Companion.getInstance().refreshRechargeInfo(errorCode -> null);
                    }
                    ChannelBus.Companion.getInstance().send(new EventEntity(Events.EVENT_SDK_REFRESH_DIAMONDBALANCE, null, null), false);
                    ToastUtil.initToast("支付成功");
                    finish();
                }

                @Override
                public void fail(String s) {
                    ToastUtil.initToast("支付失败:" + s);
                }
            });
        }
    }

    /**
     * Reuses the kicked-out dialog layout: the i_know view dismisses it, and tapping the card
     * copies the contact number to the clipboard, toasts and dismisses.
     */
    private void showHelpDialog() {
        DialogUtil.getInstance().newBuilder(R.layout.dialog_kicked_out)
                .setThemeResId(R.style.MyDialog)
                .setCancelable(true)
                .setCancelOutside(true)
                .setDismissClickId(R.id.i_know)
                .setOnClickListener(v -> {
                    //复制
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText("1234567");
                    ToastUtil.initToast("已复制");
                    DialogUtil.getInstance().dismiss(R.layout.dialog_kicked_out);
                }, R.id.card)
                .setText(R.id.tv_hint, "充值问题请联系客服\r\n客服QQ：1234567")
                .setGravity(Gravity.CENTER)
                .build(this).show();
    }

    private int getNote() {
        // Defaults to -1 when the extra is absent.
        return getIntent().getIntExtra("note", -1);
    }

    private boolean isRoom() {
        // Defaults to false, so the room refresh is skipped unless the caller sets the flag.
        return getIntent().getBooleanExtra("is_room", false);
    }

    @Override
    public void getPayRuleResult(InputStream is) {
        xuwu.solo.system.System.PayRuleResponseData responseData = null;
        try {
            // Unlike the recharge path, a parse failure here shows no message and leaves the grid
            // unchanged.
            responseData = xuwu.solo.system.System.PayRuleResponse.parseFrom(is).getData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (responseData == null)
            return;
        // WeChat is preselected each time rules arrive; the Alipay view is left as it is.
        binding.cllWxPay.setChecked(true);
        List<xuwu.solo.system.System.PayRuleResponseDataList> dataList = responseData.getListList();
        ArrayList<RechargePayListAdapter.ItemData> list = new ArrayList<>();
        for (xuwu.solo.system.System.PayRuleResponseDataList dataListBean : dataList) {
            // Server prices are integer hundredths, so 1200 becomes 12.0f for display.
            list.add(new RechargePayListAdapter.ItemData(dataListBean.getAmount(),
                    dataListBean.getPrice() / 100f,
                    dataListBean.getRuleId(),
                    dataListBean.getIsDefault(),
                    dataListBean.getRate(),
                    dataListBean.getIsFirst()
            ));
        }
        // Replaces all grid items; an empty rule list leaves an empty grid.
        payListAdapter.setNewData(list);
    }

    @Override
    public void netWorkError(CodeOuterClass.Code.ErrorCode errorCode, String errorMsg, String url) {
        // Shows and logs the server's error message; the error code and URL are not used.
        ToastUtil.initToast(errorMsg);
        LogUtils.e(errorMsg);
    }

    @Override
    public RechargeContract.View createView() {
        return this;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }
}
