/*
 * Shows the account state and routes taps to the account screens. initView registers the four rows
 * with the base click handling. onResume refreshes the avatar, uid and real-name label from a
 * fresh user-info fetch, and onClick picks the target screen by view id.
 */
package com.pelmetra.guagua.ui.my.set;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.pelmetra.core.common.SLPreference;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.ActivitySetAccountManagerBinding;
import com.pelmetra.guagua.ui.login.SetPwbActivity;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.ComUtil;

/**
 * Account management, opened from the settings screen: shows avatar, uid and real-name state, and
 * leads to phone binding, password change, real-name verification and account cancellation. Uses
 * no presenter or view contract.
 */
public class AccountManagerActivity extends BaseActivity<ActivitySetAccountManagerBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
        ComUtil.changeStatusBarTextColor(this, true);
        // Only these four views reach onClick; a new row needs registering here and a branch
        // there.
        registOnClickListener(binding.bindPhone, binding.setLlPwb, binding.realName, binding.setTvOut);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a verification finished in AuthenActivity shows at once.
        com.pelmetra.core.common.user.UserManager.INSTANCE.fetchUserInfo(userInfo -> {
            GlideUtil.loadCircleImage(this, binding.imgHead, userInfo.getAvatar());
            binding.tvUserId.setText(userInfo.getUid());
            // The label reads verified or not verified, following isReal.
            binding.tvRealNameInfo.setText(userInfo.getIsReal() ? "已认证" : "未认证");
            // The callback is a Kotlin function returning Unit, so the Java lambda has to return
            // null.
            return null;
        });
    }

    @Override
    public void onClick(View v) {
        // Ids not matched below are ignored.
        int id = v.getId();
        if (id == R.id.bind_phone) {
            toActivity(BindPhoneActivity.class);
        } else if (id == R.id.set_ll_pwb) {
            toActivity(SetPwbActivity.class);
        } else if (id == R.id.real_name) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // AuthenActivity is opened with the stored user id under "user_id", the same extra
            // LiveAgreementUserInfoCallback sets.
            bundle.putInt("user_id", SLPreference.INSTANCE.fetchUserID());
            intent.putExtras(bundle);
            toActivity(AuthenActivity.class, intent);
        } else if (id == R.id.set_tv_out) {
            // Cancellation is handled entirely by LogoutActivity; this screen only starts it.
            toActivity(LogoutActivity.class);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseViewImp createView() {
        return null;
    }
}
