/*
 * Shows a host's salary details for last week and this week, and lets the host claim last week's
 * rewards. Loading fetches the current user and asks the presenter for the details by user id.
 * showData then fills the level badge, rule text, jewel tiers and both weeks' punch and turnover
 * lines. Last week's figures also set canReceive and the claim button's look. A permitted tap
 * sends a claim; on success, a handler shows the claimed rewards one by one and the details are
 * reloaded.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.ProtocolStringList;
import com.solvimex.multiitem.adapter.BaseItemAdapter;
import com.solvimex.multiitem.animation.SlideInBottomAnimation;
import com.pelmetra.core.common.SLConstant;
import com.pelmetra.core.common.user.UserManager;
import com.pelmetra.core.family.adapter.WeekRewardManager;
import com.pelmetra.core.room.adapter.BlessingResultManager;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.contract.HostWagesContract;
import com.pelmetra.guagua.databinding.ActivityHostWagesBinding;
import com.pelmetra.guagua.presenter.HostWagesPresenter;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.ToastUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.enums.Enum.CommonEnum;
import xuwu.solo.room.Family;
import xuwu.solo.user.Task;
import xuwu.solo.user.User;

public class HostWagesActivity extends BaseActivity<ActivityHostWagesBinding, HostWagesContract.View, HostWagesPresenter> implements HostWagesContract.View {

    /**
     * Both week adapters draw Task.RewardList items; the third adapter shows claimed rewards as
     * GetRedPackageResponseDataList items built in the handler.
     */
    private BaseItemAdapter lastWeekRewardAdapter;
    private BaseItemAdapter weekRewardAdapter;
    private BaseItemAdapter blessingResultAdapter;
    private int mPosition;
    /**
     * Last week's reward list, set in showData; the claim flow and the handler read it by index,
     * so its size decides how many rewards are animated.
     */
    private List<Task.RewardList> rewardList;

    @Override
    public HostWagesPresenter createPresenter() {
        return new HostWagesPresenter();
    }

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRecycler();
    }


    @Override
    protected void initListener() {
        // Clicks on the claim button reach onClick, which checks canReceive before doing anything.
        registOnClickListener(binding.tvReceive);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void initRecycler() {
        lastWeekRewardAdapter = new BaseItemAdapter();
        weekRewardAdapter = new BaseItemAdapter();
        blessingResultAdapter = new BaseItemAdapter();
        // Both reward strips scroll horizontally; the claimed-reward list uses the default
        // vertical layout.
        binding.slLastweekrewardrvFs.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.slWeekrewardrvFs.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.slBlessingrvFcr.setLayoutManager(new LinearLayoutManager(this));

        binding.slLastweekrewardrvFs.setAdapter(lastWeekRewardAdapter);
        binding.slWeekrewardrvFs.setAdapter(weekRewardAdapter);
        binding.slBlessingrvFcr.setAdapter(blessingResultAdapter);
        // Registration maps an item class to the manager that draws it; each week list gets its
        // own manager instance for the same class.
        lastWeekRewardAdapter.register(Task.RewardList.class, new WeekRewardManager());
        weekRewardAdapter.register(Task.RewardList.class, new WeekRewardManager());
        blessingResultAdapter.register(Family.GetRedPackageResponseDataList.class, new BlessingResultManager());
        blessingResultAdapter.enableAnimation(new SlideInBottomAnimation(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRightClick(View v) {
        // Opens the salary rule page taken from the system config in a web view with a fixed
        // title.
        xuwu.solo.system.System.SystemConfigResponseData sysConfigData = SLConstant.INSTANCE.getSysConfigData();
        SoloLive.Companion.getInstance().launcherWebViewActivity(this, sysConfigData.getAnchorSalaryRule(), "工资说明");
    }

    //展示主播信息
    @Override
    public void showHostWagesInfo(Family.ActiveSalaryDetailResponse hostWagesInfo) {
        // Only a SUCCESS code reaches showData; any other code just shows the server message as a
        // toast.
        if (hostWagesInfo.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS) {
            Family.ActiveSalaryDetailResponseData data = hostWagesInfo.getData();
            showData(data);
        } else {
            ToastUtil.initToast(hostWagesInfo.getMsg());
        }
    }

    private void showData(Family.ActiveSalaryDetailResponseData data) {
        // Joins the lines with newlines and no trailing one, e.g. ["a", "b"] gives "a\nb"; an
        // empty list gives empty text.
        ProtocolStringList rulesList = data.getDescList();
        String rule = "";
        for (int i = 0; i < rulesList.size(); i++) {
            if (i == rulesList.size() - 1) {
                rule += rulesList.get(i);
            } else {
                rule += rulesList.get(i) + "\n";
            }
        }
        binding.tvHostDesc.setText(rule);
        CommonEnum.AttrLevelType level = data.getLevel();
        // Silver, gold and copper each set a badge and a title made of the level word plus the
        // host word; any other level leaves both unchanged.
        switch (level) {
            case ATTR_SLIVER:
                binding.imgHostLevel.setBackgroundResource(R.mipmap.icon_silver_host);
                binding.tvHostTitle.setText(getString(R.string.silver) + getString(R.string.host));
                break;
            case ATTR_GOLD:
                binding.imgHostLevel.setBackgroundResource(R.mipmap.icon_gold_host);
                binding.tvHostTitle.setText(getString(R.string.gold) + getString(R.string.host));
                break;
            case ATTR_COPPER:
                binding.imgHostLevel.setBackgroundResource(R.mipmap.icon_bronze_host);
                binding.tvHostTitle.setText(getString(R.string.copper) + getString(R.string.host));
                break;
            default:
                break;
        }
        //如果是铜牌主播就不显示列表
        if (level != CommonEnum.AttrLevelType.ATTR_COPPER) {
            binding.clForm.setVisibility(View.VISIBLE);
            List<Family.JewelReward> jewelRewardList = data.getJewelRewardList();
            // Only the first three tiers are shown, each in a fixed pair of views. Integer
            // division by 10000 drops the remainder, so 150000 shows 15W and 9999 shows 0W. With
            // fewer than three tiers the remaining views keep their old text.
            for (int i = 0; i < jewelRewardList.size(); i++) {
                int totalJewel = jewelRewardList.get(i).getTotalJewel();
                int rate = jewelRewardList.get(i).getRate();
                if (i == 0) {
                    binding.tv3.setText((totalJewel / 10000) + "W");
                    binding.tv4.setText(rate + "%");
                } else if (i == 1) {
                    binding.tv5.setText((totalJewel / 10000) + "W");
                    binding.tv6.setText(rate + "%");
                } else if (i == 2) {
                    binding.tv7.setText((totalJewel / 10000) + "W");
                    binding.tv8.setText(rate + "%");
                }
            }
        } else {
            binding.clForm.setVisibility(View.GONE);
        }

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#7F8EFF"));
        //上一周的工资信息
        Family.FamilySalaryDetailResponseDataSalary lastWeekSalary = data.getLastWeekSalary();
        if (lastWeekSalary != null) {
            int validClockNum = lastWeekSalary.getValidClockNum();
            int jewel = lastWeekSalary.getJewel();
            String effectivePunch = String.valueOf(validClockNum);
            SpannableStringBuilder effectivePunchBuilder = new SpannableStringBuilder();
            effectivePunchBuilder.append("有效打卡");
            effectivePunchBuilder.append(effectivePunch);
            effectivePunchBuilder.append("次");
            // The span starts after the four-character prefix and covers just the number: 12
            // punches colors offsets 4 to 6.
            effectivePunchBuilder.setSpan(foregroundColorSpan, 4, 4 + effectivePunch.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.tvEffectivePunch.setText(effectivePunchBuilder);

            String room = String.valueOf(jewel);
            SpannableStringBuilder roomBuilder = new SpannableStringBuilder();
            roomBuilder.append("房间流水：");
            roomBuilder.append(room);
            roomBuilder.append("钻石");
            // This prefix, colon included, is five characters, so a turnover of 3500 is colored
            // over offsets 5 to 9.
            roomBuilder.setSpan(foregroundColorSpan, 5, 5 + room.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.tvRoomTurnovers.setText(roomBuilder);

            // No punches and no turnover leaves nothing to claim: the button says receive in the
            // faded style and canReceive is false. Otherwise isReceive picks between the faded
            // received state and the active receive state.
            if (validClockNum == 0 && jewel == 0) {
                //没有流水 不可以领取
                canReceive = false;
                binding.tvReceive.setText(R.string.receive);
                binding.tvReceive.setBackgroundResource(R.drawable.shape_807f8eff_20);
            } else {
                if (lastWeekSalary.getIsReceive()) {
                    canReceive = false;
                    binding.tvReceive.setText(R.string.received);
                    binding.tvReceive.setBackgroundResource(R.drawable.shape_807f8eff_20);
                } else {
                    canReceive = true;
                    binding.tvReceive.setText(R.string.receive);
                    binding.tvReceive.setBackgroundResource(R.drawable.shape_7f8eff_20);
                }
            }
            // Kept in the field so showReceiveResult and the handler build claimed items from the
            // same list the strip shows.
            rewardList = lastWeekSalary.getRewardList();
            lastWeekRewardAdapter.setDataItems(rewardList);
        }

        //本周的工资信息
        Family.FamilySalaryDetailResponseDataSalary weekSalary = data.getWeekSalary();
        if (weekSalary != null) {
            // This local list shadows the field, so this week's rewards never feed the claim
            // animation.
            List<Task.RewardList> rewardList = weekSalary.getRewardList();
            weekRewardAdapter.setDataItems(rewardList);
            int validClockNum = weekSalary.getValidClockNum();
            int jewel = weekSalary.getJewel();
            String effectivePunch = String.valueOf(validClockNum);
            SpannableStringBuilder effectivePunchBuilder = new SpannableStringBuilder();
            effectivePunchBuilder.append("有效打卡");
            effectivePunchBuilder.append(effectivePunch);
            effectivePunchBuilder.append("次");
            effectivePunchBuilder.setSpan(foregroundColorSpan, 4, 4 + effectivePunch.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.tvThisEffectivePunch.setText(effectivePunchBuilder);

            String room = String.valueOf(jewel);
            SpannableStringBuilder roomBuilder = new SpannableStringBuilder();
            roomBuilder.append("房间流水：");
            roomBuilder.append(room);
            roomBuilder.append("钻石");
            roomBuilder.setSpan(foregroundColorSpan, 5, 5 + room.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.tvThisRoomTurnovers.setText(roomBuilder);

        }

    }

    /**
     * Starts false, so taps before the first load do nothing; only showData changes it.
     */
    private boolean canReceive = false;

    @Override
    public void showReceiveResult(Family.ActiveSalaryReceiveResponse receiveResult) {
        // Each reward is posted as message 1, with its index in arg1. The first is shown at once
        // and each next one 1000 ms after the one before. The details are then reloaded so the
        // button reflects the claim.
        if (receiveResult.getCode() == CodeOuterClass.Code.ErrorCode.SUCCESS) {
            // Indexes refer to rewardList as last set by showData; three rewards give messages due
            // at 0, 1000 and 2000 ms.
            for (int i = 0; i < rewardList.size(); i++) {
                Message message = roomHandler.obtainMessage();
                message.what = 1;
                message.arg1 = i;
                if (i == 0) {
                    roomHandler.sendMessage(message);
                } else {
                    roomHandler.sendMessageDelayed(message, 1000L * i);
                }
            }
            getData();
        } else {
            ToastUtil.initToast(receiveResult.getMsg());
        }
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that builds the
     * activity, and its messages are handled there in order.
     */
    private Handler roomHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // Each message adds one claimed item, built from the image and count at that
                    // index of rewardList.
                    int position = message.arg1;
                    Family.GetRedPackageResponseDataList item = Family.GetRedPackageResponseDataList.newBuilder()
                            .setIcon(rewardList.get(position).getImage())
                            .setNum(rewardList.get(position).getNum()).build();
                    blessingResultAdapter.addDataItem(item);
                    // Once the list holds as many items as there are rewards, message 2 is queued
                    // 2000 ms later. With three rewards, the last arrives at 2000 ms and the list
                    // clears at 4000 ms.
                    if (blessingResultAdapter.getDataList().size() == rewardList.size()) {
                        Message blessingResultMessage = roomHandler.obtainMessage();
                        blessingResultMessage.what = 2;
                        roomHandler.sendMessageDelayed(blessingResultMessage, 2000);
                    }
                    break;
                case 2:
                    // Clears the shown rewards and drops pending messages of both kinds, so no
                    // queued message 1 can add to the emptied list.
                    blessingResultAdapter.clearAllData();
                    blessingResultAdapter.notifyDataSetChanged();
                    roomHandler.removeMessages(1);
                    roomHandler.removeMessages(2);
                    break;
            }
            // Returning false passes the message on to Handler.handleMessage, which this plain
            // Handler leaves as a no-op.
            return false;
        }
    });

    @Override
    public void onNetWorkError(@NotNull CodeOuterClass.Code.ErrorCode code, @NotNull String msg, @NotNull String type) {
        // Any failed request shows its message as a toast and logs it; the type tag is not used.
        ToastUtil.initToast(msg);
        LogUtils.e(msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_receive) {
            //领取
            if (canReceive) {
                // The claim is built only inside the user-info callback, so it is sent once the
                // user id is available.
                UserManager.INSTANCE.fetchUserInfo(new Function1<User.InfoResponseData, Unit>() {
                    @Override
                    public Unit invoke(User.InfoResponseData infoResponseData) {
                        Family.ActiveSalaryReceiveRequest build = Family.ActiveSalaryReceiveRequest.newBuilder()
                                .setUserId(infoResponseData.getUserId())
                                .build();
                        getPresenter().receiveLastWages(build);
                        return null;
                    }
                });
            }
        }

    }

    private void getData() {

        // The details request goes out only after user info has been fetched, using that user's
        // id.
        UserManager.INSTANCE.fetchUserInfo(new Function1<User.InfoResponseData, Unit>() {
            @Override
            public Unit invoke(User.InfoResponseData infoResponseData) {
                //用户信息获取成功
                Family.ActiveSalaryDetailRequest request = Family.ActiveSalaryDetailRequest.newBuilder()
                        .setUserId(infoResponseData.getUserId())
                        .build();
                getPresenter().getHostWagesData(request);
                return null;
            }
        });

    }

    @NotNull
    @Override
    public HostWagesContract.View createView() {
        // The activity serves as its own view for the presenter.
        return this;
    }

    @Override
    protected int getTitleBarId() {
        // Tells the base activity which view in the layout is the title bar returned by
        // getTitleBar.
        return R.id.title_bar;
    }
}
