/*
 * Lets a user bind a new phone number in two steps: first a captcha request, then a bind request
 * that carries the phone and the code. Each click is checked locally and then handed to
 * BindPhonePresenter, which answers through the contract's View callbacks. A 60-second
 * CountDownTimer is started when a captcha result arrives; it disables the send button and shows
 * the seconds left, and onDestroy also uses it. After a successful bind, the cached user info is
 * refreshed and the screen closes only when that refresh calls back.
 */
package com.pelmetra.guagua.ui.my.set;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;

import com.pelmetra.core.common.user.UserManager;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.contract.BindPhoneContract;
import com.pelmetra.guagua.databinding.ActivityBindPhoneBinding;
import com.pelmetra.guagua.presenter.BindPhonePresenter;
import com.pelmetra.guagua.util.system.Utli;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import xuwu.solo.common.CodeOuterClass.Code;
import xuwu.solo.enums.Enum.CommonEnum;
import xuwu.solo.user.Third;
import xuwu.solo.user.User;

public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding, BindPhoneContract.View, BindPhonePresenter> implements BindPhoneContract.View {
    /**
     * Counts down 60000 ms in 1000 ms steps. Each tick keeps the captcha button disabled, so a new
     * code cannot be requested until onFinish enables it again.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long time) {
            binding.loginTvTimeNumber.setEnabled(false);
            // Integer division drops the leftover milliseconds, so 45500 ms shows as "45s".
            binding.loginTvTimeNumber.setText(time / 1000 + "s");
        }

        @Override
        public void onFinish() {
            binding.loginTvTimeNumber.setEnabled(true);
            binding.loginTvTimeNumber.setText("获取验证码");
        }
    };


    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initData() {

    }

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public BindPhoneContract.View createView() {
        return this;
    }

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
        // Both hints are drawn at 14 dp through setEditTextHintSize, whatever size the typed text
        // uses.
        setEditTextHintSize(binding.loginEtId,getString(R.string.input_your_new_phone),14);
        setEditTextHintSize(binding.loginEtVerifycode,getString(R.string.input_phone_verify),14);
    }

    @Override
    protected void initListener() {
        registOnClickListener(binding.loginTvTimeNumber,binding.tvLogin);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.login_tv_time_number){
            String phone = binding.loginEtId.getText().toString().trim();
            if(Utli.isNull(phone)){
                ToastUtil.initToast("请输入手机号");
                return;
            }
            // Only the length is checked, after trimming, so any 11-character input goes into the
            // captcha request.
            if (phone.length()!=11) {
                ToastUtil.initToast("请输入正确的手机号");
                return;
            }
            User.GetCaptchaRequest getCaptchaRequest = User.GetCaptchaRequest.newBuilder()
                    .setAppId("YOUR_APP_ID")
                    .setCaptchaType(CommonEnum.CaptchaType.BIND_PHONE)
                    .setPhone(phone)
                    .build();
            // The request is logged as JSON before it is sent. The presenter then answers through
            // getCaptchaResult or getCaptchaerror.
            LogUtils.json(NetWorkManager.Companion.getInstance().jsonFormat(getCaptchaRequest));
            getPresenter().getCaptcha(getCaptchaRequest);

        }else if(v.getId()==R.id.tv_login){
            // The phone checks run again here because the field may have changed since the captcha
            // click. After them, the code must be exactly 6 characters once trimmed.
            String phone = binding.loginEtId.getText().toString().trim();
            if(Utli.isNull(phone)){
                ToastUtil.initToast("请输入手机号");
                return;
            }
            if (phone.length()!=11) {
                ToastUtil.initToast("请输入正确的手机号");
                return;
            }
            String code = binding.loginEtVerifycode.getText().toString().trim();
            if(code.isEmpty()){
                ToastUtil.initToast("请输入验证码");
                return;
            }
            if (code.length()!=6) {
                ToastUtil.initToast("请输入正确的验证码");
                return;
            }
            Third.BindPhoneRequest bindPhoneRequest = Third.BindPhoneRequest.newBuilder()
                    .setPhone(phone)
                    .setCaptcha(code)
                    .build();
            // The answer arrives in submitResult, or in submitError on failure.
            getPresenter().submit(bindPhoneRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the binding after the activity is
        // destroyed.
        timer.cancel();
    }

    @Override
    public void getCaptchaResult(InputStream in) {
        // The response stream is not read, so any delivered result starts the countdown.
        timer.start();
    }

    @Override
    public void getCaptchaerror(Code.ErrorCode code, String errorMsg) {
        // An error callback that carries SUCCESS is treated like a result and starts the
        // countdown. Any other code only shows the message and leaves the button enabled.
        if(code== Code.ErrorCode.SUCCESS)timer.start();
        else ToastUtil.initToast(errorMsg);
    }

    @Override
    public void submitResult(Third.BindPhoneResponse response) {
        // A response with a non-SUCCESS code shows the server message and keeps the screen open.
        if(response.getCode()== Code.ErrorCode.SUCCESS){
            ToastUtil.initToast(getString(R.string.bind_phone_succeed));
            // finish runs inside the refresh callback whatever ErrorCode it receives, so the
            // screen closes once the refresh answers. The callback returns null to satisfy
            // Kotlin's Unit.
            UserManager.INSTANCE.refreshUserInfo(new Function1<Code.ErrorCode, Unit>() {
                @Override
                public Unit invoke(Code.ErrorCode errorCode) {
                    finish();
                    return null;
                }
            });
        }else{
            ToastUtil.initToast(response.getMsg());
        }
    }

    @Override
    public void submitError(Code.ErrorCode code, String errorMsg) {
        // A request failure only shows the message, and the user can submit again.
        ToastUtil.initToast(errorMsg);
    }

    /**
     * 设置edittext hint大小
     */
    private void setEditTextHintSize(EditText editText, String contentStr, int sizeDp) {
        // The AbsoluteSizeSpan covers the whole hint, and its true argument makes sizeDp a dp
        // value rather than pixels. setHint receives the SpannedString copy, and only the hint is
        // resized.
        SpannableString spannableString = new SpannableString(contentStr);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(sizeDp, true);
        spannableString.setSpan(ass, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(spannableString));
    }
}
