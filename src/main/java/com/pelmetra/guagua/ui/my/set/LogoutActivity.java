/*
 * Shows the account-cancellation agreement and lets the user cancel the account once the agreement
 * box is ticked. initData asks LogoutPresenter for the CANCEL_ACCOUNT agreement, and
 * getAgreementResult fills in the title and body from the parsed reply. The checkbox sets whether
 * the commit button is enabled. The commit click sends an empty CancelAccountRequest, whose reply
 * arrives in getCancelAccountResult. A code of 200 there logs the user out through UserManager.
 */
package com.pelmetra.guagua.ui.my.set;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.contract.LogoutContract;
import com.pelmetra.guagua.databinding.ActivityLogoutBinding;
import com.pelmetra.guagua.manager.UserManager;
import com.pelmetra.guagua.presenter.LogoutPresenter;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;

import xuwu.solo.common.CodeOuterClass.Code;
import xuwu.solo.enums.Enum.CommonEnum;
import xuwu.solo.system.System;
import xuwu.solo.user.User;

public class LogoutActivity extends BaseActivity<ActivityLogoutBinding, LogoutContract.View, LogoutContract.Presenter> implements LogoutContract.View {


    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initData() {
        // The agreement type selects the cancellation text, and getAgreementResult handles the
        // reply.
        System.AgreementRequest agreementRequest = System.AgreementRequest.newBuilder().setType(CommonEnum.AgreementType.CANCEL_ACCOUNT).build();
        getPresenter().getAgreement(agreementRequest);
    }

    @Override
    public LogoutContract.Presenter createPresenter() {
        return new LogoutPresenter();
    }

    @Override
    public LogoutContract.View createView() {
        return this;
    }

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
    }

    @Override
    protected void initListener() {
        registOnClickListener(binding.tvCommit);
        // Commit is enabled exactly while the box is checked, so unchecking it disables the button
        // again.
        binding.cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean isCheck) {
                binding.tvCommit.setEnabled(isCheck);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_commit) {
            // The request is built with no fields set.
            User.CancelAccountRequest cancelAccountRequest = User.CancelAccountRequest.newBuilder().build();
            getPresenter().getCancelAccount(cancelAccountRequest);
        }
    }

    @Override
    public void getCancelAccountResult(InputStream in) {
        User.CancelAccountResponse cancelAccountResponse = null;
        try {
            cancelAccountResponse = User.CancelAccountResponse.parseFrom(in);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.initToast("注销失败，请重试");
        }
        // The user is logged out only when parsing worked and the code number is 200. A parse
        // failure shows a toast; any other code shows nothing.
        if (cancelAccountResponse != null && cancelAccountResponse.getCode().getNumber() == 200) {
            ToastUtil.initToast("注销成功~");
            // Logging out is handed to the app's UserManager with this activity as context, the
            // same call SetActivity makes for its logout row.
            UserManager.getInstance().logout(this);
        }
    }

    @Override
    public void getAgreementResult(InputStream in) {
        System.AgreementResponseData agreementResponseData = null;
        try {
            // Only the data part of the reply is kept. On IOException it stays null, and the views
            // keep their layout text.
            agreementResponseData = System.AgreementResponse.parseFrom(in).getData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (agreementResponseData != null) {
            String title = agreementResponseData.getTitle();
            String content = agreementResponseData.getContent();
            // The content goes into tvProtocol and the title into title, both as plain text.
            binding.tvProtocol.setText(content);
            binding.title.setText(title);
        }
    }

    @Override
    public void netWorkError(Code.ErrorCode code, String errorMsg, String urlPath) {
        // Failures of either request are only logged, and the screen shows no message.
        LogUtils.e(errorMsg);
    }
}
