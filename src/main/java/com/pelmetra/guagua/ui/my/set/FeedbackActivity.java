/*
 * Collects a written suggestion and a contact phone number and sends them as a SuggestRequest
 * through FeedbackPresenter. A TextWatcher keeps the character counter under the input matched to
 * its current length. The commit click checks the text and the phone locally before any request is
 * sent. The presenter answers through getSuggestResult, which parses the protobuf reply and closes
 * the screen on code 200, or through netWorkError, which only logs.
 */
package com.pelmetra.guagua.ui.my.set;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.contract.FeedbackContract;
import com.pelmetra.guagua.databinding.ActivityFeedbackBinding;
import com.pelmetra.guagua.presenter.FeedbackPresenter;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;

import xuwu.solo.common.CodeOuterClass.Code;
import xuwu.solo.user.User;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding, FeedbackContract.View, FeedbackContract.Presenter> implements FeedbackContract.View {

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public FeedbackContract.Presenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public FeedbackContract.View createView() {
        return this;
    }

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
    }

    @Override
    protected void initListener() {
        registOnClickListener(binding.tvCommit);
        // onTextChanged reads the whole field rather than the changed range, so the counter always
        // shows the full length. For example, typing the 12th character formats the limit string
        // with 12.
        binding.etFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                LogUtils.e("TextWatcher","TextWatcher:"+i2);
                String feedback = binding.etFeedBack.getText().toString();
                binding.tvInputLimit.setText(getString(R.string.string_feed_back_limit,feedback.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.tv_commit){
            String feedback = binding.etFeedBack.getText().toString();
            if (TextUtils.isEmpty(feedback)){
                ToastUtil.initToast("不能反馈空内容哦~");
                return;
            }
            // The text is not trimmed, so spaces count toward the 10-character minimum. The phone
            // check that follows only tests for exactly 11 characters.
            if (feedback.length()<10){
                ToastUtil.initToast("请详细描述您的问题~\r\n至少10个字~");
                return;
            }
            String phone = binding.etInputPhone.getText().toString();
            if (TextUtils.isEmpty(phone)){
                ToastUtil.initToast("请输入手机号~");
                return;
            }
            if (phone.length()!=11){
                ToastUtil.initToast("请输入正确的手机号~");
                return;
            }
            User.SuggestRequest suggestRequest =  User.SuggestRequest.newBuilder()
                    .setPhone(phone)
                    .setSuggest(feedback)
                    .build();
            getPresenter().getSuggest(suggestRequest);
        }
    }

    @Override
    public void getSuggestResult(InputStream in) {
        User.SuggestResponse suggestResponse = null;
        try {
            // A parse failure leaves suggestResponse null, so the code below shows no toast and
            // does not finish.
            suggestResponse = User.SuggestResponse.parseFrom(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any code number other than 200 is ignored without a message, and the screen stays open
        // for another try.
        if(suggestResponse!=null && suggestResponse.getCode().getNumber()==200){
            ToastUtil.initToast("反馈成功~");
            finish();
        }
    }

    @Override
    public void netWorkError(Code.ErrorCode code, String errorMsg, String urlPath) {
        // Failures are logged only, and the user sees no message.
        LogUtils.e(errorMsg);
    }
}
