/*
 * Runs the reset-password screen: request an SMS captcha for a phone number, then submit the
 * captcha with a new password entered twice. The send button passes an 11-character phone number
 * to the presenter as a FIND_PASSWORD captcha request, and on a result a 60-second countdown
 * replaces the button. Commit checks the phone, a 6-character code and two matching passwords of
 * at least 6 characters, then sends a ResetPwdRequest; getSetPwbResult shows a success message and
 * closes. The countdown timer is shared by the captcha callbacks, onStop and onDestroy. initView
 * must fill the EditText and TextView fields before initListener and initData use them.
 */
package com.pelmetra.guagua.ui.login;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.core.util.KeyboardUtil;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.contract.SetPwbContract;
import com.pelmetra.guagua.databinding.ActivitySetpwbBinding;
import com.pelmetra.guagua.presenter.SetPwbPresenter;
import com.pelmetra.guagua.widget.EditTextLengthFilter;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.ComUtil;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.CaptchaType;
import xuwu.solo.user.User;

public class SetPwbActivity extends BaseActivity<ActivitySetpwbBinding, SetPwbContract.View, SetPwbContract.Presenter>
        implements SetPwbContract.View {
    /**
     * Sent as the app id in both the captcha request and the reset request.
     */
    private static final String AppKey = "YOUR_APP_ID";

    /**
     * Looked up by id in initView and null before it runs; the countdown uses the binding instead.
     */
    EditText setpwb_et_number;
    EditText setpwb_et_codepwd;
    EditText setpwb_et_pwb;
    EditText setpwb_et_oddpwd;
    TextView setpwb_tv_time_number;
    TextView setpwb_commit;

    /**
     * Counts 60000 ms in 1000 ms steps. With 42500 ms left, the label reads 42500 / 1000 = "42s".
     * INVISIBLE keeps the hidden send button's space in the layout.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            binding.setpwbTvTimeNumber.setVisibility(View.INVISIBLE);
            binding.tvCd.setVisibility(View.VISIBLE);
            binding.tvCd.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Brings the send button back and removes the countdown label with GONE.
            binding.setpwbTvTimeNumber.setVisibility(View.VISIBLE);
            binding.tvCd.setVisibility(View.GONE);

        }
    };


    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ComUtil.changeStatusBarTextColor(this, true);
        setpwb_et_number = findViewById(R.id.setpwb_et_number);
        setpwb_et_codepwd = findViewById(R.id.setpwb_et_codepwd);
        setpwb_et_pwb = findViewById(R.id.setpwb_et_pwd);
        setpwb_et_oddpwd = findViewById(R.id.setpwb_et_oddpwd);
        setpwb_tv_time_number = findViewById(R.id.setpwb_tv_time_number);
        setpwb_commit = findViewById(R.id.setpwb_commit);
    }

    @Override
    protected void initListener() {

        // Registers only the send button and the commit button; the id checks in onClick match
        // these two.
        registOnClickListener(new View[]{setpwb_tv_time_number, setpwb_commit});
    }

    @Override
    protected void initData() {
        super.initData();
        //设置输入密码的最大值
        final EditTextLengthFilter mEditTextLengthFilter = new EditTextLengthFilter(18);
        mEditTextLengthFilter.setOnLengthListener(new EditTextLengthFilter.OnLengthListener() {
            @Override
            public void onExceedLength() {
                ToastUtil.initToast(getString(R.string.string_hint_password_18));

            }
        });

        setpwb_et_pwb.setFilters(new InputFilter[]{
                mEditTextLengthFilter
        });
        // These watchers log each editing stage and do not change the text or the validation.
        setpwb_et_pwb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.e("TextWatcher", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = setpwb_et_pwb.getText().toString();
                LogUtils.e("TextWatcher", "onTextChanged");

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.e("TextWatcher", "afterTextChanged");

            }
        });
        setpwb_et_oddpwd.setFilters(new InputFilter[]{
                mEditTextLengthFilter
        });
        setpwb_et_oddpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String reinput = setpwb_et_oddpwd.getText().toString();
                String oldinput = setpwb_et_pwb.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void getSetPwbResult(InputStream is) {
        // Reached when the presenter reports the reset result; the screen closes without reading
        // the stream.
        ToastUtil.initToast("修改密码成功");
        finish();
    }

    @Override
    public SetPwbContract.View createView() {
        return this;
    }

    @Override
    public SetPwbContract.Presenter createPresenter() {
        return new SetPwbPresenter(this);
    }


    @Override
    public void getCaptchaResult(InputStream is) {
        // The countdown starts before parsing, so it runs even if the response cannot be parsed;
        // the message is only logged.
        timer.start();
        try {
            String msg = User.GetCaptchaResponse.parseFrom(is).getMsg();
            LogUtils.e("SetPwbActivity", "msg:" + msg);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void getCaptchaerror(ErrorCode errorCode, String msg) {
        // A SUCCESS code here also starts the countdown; any other code shows the message and
        // keeps the send button available.
        if (errorCode == ErrorCode.SUCCESS) {
            timer.start();
        } else {
            ToastUtil.initToast(msg);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops tick callbacks from touching the binding after the activity is
        // destroyed.
        timer.cancel();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void onLeftClick(View v) {
        // The result code is set before the default back handling so the caller receives 3 when
        // the title-bar back is used.
        setResult(3);
        super.onLeftClick(v);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.setpwb_tv_time_number) {
            String mNumber = setpwb_et_number.getText().toString();
            // Only the length is checked, so any 11-character input passes.
            if (TextUtils.isEmpty(mNumber) || (mNumber.length() != 11)) {
                ToastUtil.initToast("请输入手机号码");
                return;
            }
            User.GetCaptchaRequest request = User.GetCaptchaRequest.newBuilder()
                    .setAppId(AppKey)
                    .setCaptchaType(CaptchaType.FIND_PASSWORD)
                    .setPhone(mNumber)
                    .build();
            LogUtils.json(NetWorkManager.Companion.getInstance().jsonFormat(request));
            // The request goes to the presenter as protobuf bytes, and focus moves to the captcha
            // field so the code can be typed next.
            getPresenter().getCaptcha(request.toByteArray());
            setpwb_et_codepwd.requestFocus();
        } else if (i == R.id.setpwb_commit) {   //完成设置
            KeyboardUtil.INSTANCE.hideKeyboard(setpwb_et_pwb);
            String mNumber = setpwb_et_number.getText().toString();
            String mCode = setpwb_et_codepwd.getText().toString();
            String mpwd = setpwb_et_pwb.getText().toString();
            String oddpwd = setpwb_et_oddpwd.getText().toString();
            // Checks run in order (phone, code, password, confirmation, equality), and the first
            // failure shows a toast and aborts.
            if (TextUtils.isEmpty(mNumber) || mNumber.length() != 11) {
                ToastUtil.initToast("请输入手机号码");
                return;
            }
            // The code must be exactly 6 characters; Integer.valueOf later drops leading zeros, so
            // "012345" is sent as 12345.
            if (TextUtils.isEmpty(mCode) || mCode.length() != 6) {
                ToastUtil.initToast("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(mpwd)) {
                ToastUtil.initToast("请输入密码");
                return;
            } else if (mpwd.length() < 6) {
                ToastUtil.initToast("密码至少6位");
                return;
            }
            if (TextUtils.isEmpty(oddpwd)) {
                ToastUtil.initToast("请二次确认密码");
                return;
            } else if (oddpwd.length() < 6) {
                ToastUtil.initToast("密码至少6位");
                return;
            }

            // After this check the two entries are equal, so sending oddpwd sends the same
            // password as mpwd.
            if (!mpwd.equals(oddpwd)) {
                ToastUtil.initToast("两次密码不一致");
                return;
            }

            User.ResetPwdRequest resetPwdRequest = User.ResetPwdRequest.newBuilder()
                    .setPhone(mNumber)
                    .setAppId(AppKey)
                    .setCaptcha(Integer.valueOf(mCode))
                    .setPassword(oddpwd)
                    .build();
            getPresenter().getpwbResoure(resetPwdRequest);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the screen ends the countdown, so no ticks update views while it is not
        // visible. The send button is shown again so a new captcha can be requested.
        timer.cancel();
        timer.onFinish();
    }
}
