/*
 * Shows the user's wallet balances as a list and sends each row to its detail screen. initData
 * fetches the balance through UserManager and appends one row per currency, and initListener
 * dispatches clicks by each row's icon resource. The diamond, yuanbao and coupon rows open
 * ConsumerDetailsActivity with a "request_type" currency and no room id, so that screen loads the
 * user's own stream. The gua cash and cash rows hand off to SoloLive screens instead. The screen
 * has no presenter and no view contract.
 */
package com.pelmetra.guagua.ui.my.pay;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelmetra.core.common.user.UserManager;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.MyWalletListAdapter;
import com.pelmetra.guagua.databinding.ActivityMyWalletBinding;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseToActivity;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.enums.Enum.CommonEnum;
import xuwu.solo.finance.Balance;

public class MyWalletActivity extends BaseActivity<ActivityMyWalletBinding, BaseViewImp, BasePresenter<BaseViewImp>> {


    private MyWalletListAdapter mMyWalletListAdapter;


    /**
     * Opens this screen through the given launcher, storing type under the "note" extra.
     */
    public static void start(BaseToActivity baseToActivity, int type) {
        Intent intent = new Intent();
        intent.putExtra("note", type);
        baseToActivity.toActivity(MyWalletActivity.class, intent);
    }

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mMyWalletListAdapter = new MyWalletListAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mMyWalletListAdapter);
    }

    @Override
    protected void initListener() {
        mMyWalletListAdapter.setOnItemClickListener(new OnItemClickListener<MyWalletListAdapter.ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<MyWalletListAdapter.ItemData> adapter, ViewHolder viewHolder, View view, int position) {
                MyWalletListAdapter.ItemData data = adapter.getData(position);
                // The icon resource id identifies the row, so each icon used in initData must stay
                // distinct and match a case here. A row with any other icon does nothing when
                // clicked.
                switch (data.getIcon()) {
                    case R.mipmap.yuanbao_detailedicon:
                        //元宝详情
                        Intent yuanBao = new Intent();
                        // No "roomid" or "check_type" is set, so ConsumerDetailsActivity requests
                        // the normal user stream for this currency.
                        yuanBao.putExtra("request_type", CommonEnum.MoneyType.YUAN_BAO);
                        toActivity(ConsumerDetailsActivity.class, yuanBao);
                        break;
                    case R.mipmap.diamond_detailedicon:
                        //钻石详情
                        Intent diamond = new Intent();
                        diamond.putExtra("request_type", CommonEnum.MoneyType.JEWEL);
                        toActivity(ConsumerDetailsActivity.class, diamond);
                        break;
                    case R.mipmap.coupons_detailedicon:
                        //点券详情
                        Intent coupon = new Intent();
                        coupon.putExtra("request_type", CommonEnum.MoneyType.COUPON);
                        toActivity(ConsumerDetailsActivity.class, coupon);
                        break;
                    case R.mipmap.gua_cash_detailedicon:
                        //呱币详情
                        SoloLive.Companion.getInstance().launcherChatRoomLevelActivity(MyWalletActivity.this);
                        break;
                    case R.mipmap.cash_detailedicon:
                        //红包详情
                        SoloLive.Companion.getInstance().launcherCashExchangeWithdrawalActivity(getApplicationContext());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Rows are appended inside the success callback in a fixed order. A null response adds
        // nothing, and the error callback ignores the failure, which leaves the list empty. Both
        // callbacks return null because Kotlin's Function1 is declared to return Unit.
        UserManager.INSTANCE.fetchUserBalance(new Function1<Balance.BalanceResponseData, Unit>() {
            @Override
            public Unit invoke(Balance.BalanceResponseData balanceResponseData) {
                if (balanceResponseData != null) {
                    mMyWalletListAdapter.addNewData(new MyWalletListAdapter.ItemData(R.mipmap.diamond_detailedicon, "钻石：" + balanceResponseData.getJewel(), "查看消费明细"));
                    mMyWalletListAdapter.addNewData(new MyWalletListAdapter.ItemData(R.mipmap.yuanbao_detailedicon, "元宝：" + balanceResponseData.getYuanBao(), "查看消费明细"));
                    mMyWalletListAdapter.addNewData(new MyWalletListAdapter.ItemData(R.mipmap.coupons_detailedicon, "点券：" + balanceResponseData.getCoupon(), "查看消费明细"));
                    // Cash and gua cash are labelled with a currency sign, matching
                    // ConsumerDetailsActivity, which marks CASH and GUA_CASH amounts as cash.
                    mMyWalletListAdapter.addNewData(new MyWalletListAdapter.ItemData(R.mipmap.cash_detailedicon, "红包：￥" + balanceResponseData.getCash(), "查看消费明细"));
                    mMyWalletListAdapter.addNewData(new MyWalletListAdapter.ItemData(R.mipmap.gua_cash_detailedicon, "呱币：￥" + balanceResponseData.getGuaCash(), "查看消费明细"));
                }
                return null;
            }
        }, new Function1<CodeOuterClass.Code.ErrorCode, Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode) {
                return null;
            }
        });
    }

    @Override
    public BasePresenter<BaseViewImp> createPresenter() {
        // This screen uses no presenter, so the base class gets null both here and from
        // createView.
        return null;
    }

    @Override
    public BaseViewImp createView() {
        return null;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }
}
