/*
 * Drives one verification as a chain of callbacks. onClick checks the input, getBizToken asks the
 * server for a token, startFaceDetect runs preDetect then startDetect, verify sends the SDK data
 * and checks the returned result code, and authCallback confirms and reloads the state through
 * getAuthInfo. Each step starts only from the success branch of the one before, so a failure at
 * any step ends the attempt, usually with a toast of the server or SDK message. The token handed
 * back by startDetect, not the one fetched first, is what verify and authCallback send.
 */
package com.pelmetra.guagua.ui.my.set;

import android.graphics.Typeface;
import android.view.View;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.ActivityAuthenBinding;
import com.pelmetra.guagua.meglive.jsondata;
import com.pelmetra.guagua.meglive.meglive;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.ComUtil;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.io.IOException;

import xuwu.solo.user.User;

/**
 * Real-name verification. A verified user sees the id number on record (authen_ll_end); otherwise
 * the form for name and id number is shown (authen_ll_start); starting it gets a biz token, runs the
 * face SDK, has the server verify the face data and confirms the verification. Opened with the user id under
 * "user_id". Uses no presenter or view contract.
 */
public class AuthenActivity extends BaseActivity<ActivityAuthenBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    /**
     * Whole-string match of eighteen characters: seventeen digits, then a digit or X in either
     * case; a fifteen-digit number or one with spaces inside fails.
     */
    private static final String ID_NUMBER_PATTERN = "\\d{17}[\\dXx]";

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
        ComUtil.changeStatusBarTextColor(this, true);
        // The form is the default view until getAuthInfo answers, so it also stays when that
        // request fails.
        binding.authenLlStart.setVisibility(View.VISIBLE);
        binding.authenLlEnd.setVisibility(View.GONE);
        registOnClickListener(binding.activityAuthenTvStart);
    }

    @Override
    protected void initData() {
        getAuthInfo();
    }

    /**
     * 接口-获取实名信息
     */
    private void getAuthInfo() {
        // Sends an empty payload; the request has no fields to fill.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERAUTHINFO, new byte[0],
                inputStream -> {
                    try {
                        showAuthInfo(User.AuthInfoResponse.parseFrom(inputStream).getData());
                    } catch (IOException e) {
                        // A response that fails to parse only prints the trace, leaving the form
                        // as it is.
                        e.printStackTrace();
                    }
                    // Returns null because the network callbacks are Kotlin functions returning
                    // Unit; the same holds for every lambda below.
                    return null;
                },
                (errorCode, s, bytes) -> {
                    // Failure is only logged, without a toast.
                    LogUtils.e("getAuthInfo", "errorName=" + errorCode + "  errCode=" + errorCode.getNumber() + "  errMsg=" + s);
                    return null;
                });
    }

    private void showAuthInfo(User.AuthInfoResponseData data) {
        if (data.getIsReal()) {
            binding.authenLlStart.setVisibility(View.GONE);
            binding.authenLlEnd.setVisibility(View.VISIBLE);
            // The id number and name are shown as the server returns them.
            binding.authenTvIsno.setText(data.getIdNo());
            binding.authenTvName.setText(data.getName());
            // Screens such as MyliveActivity re-read this flag on resume.
            PreferenceTool.putBoolean("is_real", true);
            PreferenceTool.commit();
        } else {
            binding.authenLlStart.setVisibility(View.VISIBLE);
            binding.authenLlEnd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_authen_tv_start) {
            // Both inputs are trimmed first, so a name of only spaces counts as empty.
            String name = binding.authenEtName.getText().toString().trim();
            String idNumber = binding.authenEtIdent.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtil.initToast("请输入真实姓名");
                return;
            }
            if (!idNumber.matches(ID_NUMBER_PATTERN)) {
                ToastUtil.initToast("请输入正确的身份证号码");
                return;
            }
            getBizToken(name, idNumber);
        }
    }

    /**
     * 接口-获取人脸识别的biz_token，再交给人脸识别SDK
     */
    private void getBizToken(String name, String idNumber) {
        User.GetBizTokenRequest request = User.GetBizTokenRequest.newBuilder().setName(name).setIdNo(idNumber).build();
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERGETBIZTOKEN, request.toByteArray(),
                inputStream -> {
                    try {
                        startFaceDetect(User.GetBizTokenResponse.parseFrom(inputStream).getData().getBizToken());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                },
                (errorCode, s, bytes) -> {
                    // On failure the server message is shown and nothing else happens; tapping
                    // start again begins a new token request.
                    ToastUtil.initToast(s);
                    return null;
                });
    }

    private void startFaceDetect(String bizToken) {
        MegLiveManager manager = MegLiveManager.getInstance();
        // preDetect must finish successfully before startDetect, so the detect call lives inside
        // onPreFinish.
        manager.preDetect(this, bizToken, "zh", "", new PreCallback() {
            @Override
            public void onPreStart() {
            }

            @Override
            public void onPreFinish(String token, int errorCode, String errorMessage) {
                if (errorCode != MegLiveManager.SUCCESS) {
                    // An SDK error code other than SUCCESS ends the attempt with the SDK message.
                    ToastUtil.initToast(errorMessage);
                    return;
                }
                manager.startDetect(new DetectCallback() {
                    @Override
                    public void onDetectFinish(String token, int errorCode, String errorMessage, String data) {
                        if (errorCode == MegLiveManager.SUCCESS) {
                            // The token and data from this callback go to the server; nothing is
                            // checked on the device.
                            verify(token, data);
                        } else {
                            ToastUtil.initToast(errorMessage);
                        }
                    }
                });
            }
        });
    }

    /**
     * 接口-校验人脸识别结果，通过后回调服务器完成实名
     */
    private void verify(String bizToken, String megliveData) {
        User.AuthVerifyRequest request = User.AuthVerifyRequest.newBuilder().setBizToken(bizToken).setMegliveData(megliveData).build();
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERAUTHVERIFY, request.toByteArray(),
                inputStream -> {
                    try {
                        // The result field is a JSON string that jsondata turns into a meglive;
                        // only its result_code is checked, against the same SUCCESS constant the
                        // SDK callbacks use.
                        meglive result = jsondata.jsondata(User.AuthVerifyResponse.parseFrom(inputStream).getData().getResult());
                        if (result.getResult_code() == MegLiveManager.SUCCESS) {
                            // Only a passing face result reaches the confirmation step.
                            authCallback(bizToken);
                        } else {
                            ToastUtil.initToast(result.getResult_message());
                        }
                    } catch (IOException e) {
                        // A parse failure here ends the chain silently, with no toast.
                        e.printStackTrace();
                    }
                    return null;
                },
                (errorCode, s, bytes) -> {
                    ToastUtil.initToast(s);
                    return null;
                });
    }

    private void authCallback(String bizToken) {
        User.AuthCallbackRequest request = User.AuthCallbackRequest.newBuilder().setBizToken(bizToken).build();
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERAUTHCALLBACK, request.toByteArray(),
                inputStream -> {
                    ToastUtil.initToast("实名认证成功");
                    // Reloading makes showAuthInfo swap to the verified view and store is_real,
                    // instead of this callback changing the view itself.
                    getAuthInfo();
                    return null;
                },
                (errorCode, s, bytes) -> {
                    ToastUtil.initToast(s);
                    return null;
                });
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
