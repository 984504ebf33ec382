/*
 * Settings screen that sends each row click to another screen, a cache clear, an update check, the
 * customer-service chat or logout. It has no presenter or contract view, since createPresenter and
 * createView return null, and the update check calls NetWorkManager directly. initView registers
 * the clicks and builds the clickable agreement links, and initData fills the version and
 * cache-size labels. onResume reads the teenager-mode flag again, so the label and the next mode
 * page match the stored preference. A permission result with request code 100 is passed on to the
 * update dialog if one exists.
 */
package com.pelmetra.guagua.ui.my.set;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pelmetra.core.common.SLConstant;
import com.pelmetra.core.common.ui.activity.AuthoritySettingActivity;
import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.core.util.LauncherHelper;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.ActivitySetBinding;
import com.pelmetra.guagua.dialog.UpdateDialog;
import com.pelmetra.guagua.manager.UserManager;
import com.pelmetra.guagua.teenagersmodel.SetTeenagersModelActivity;
import com.pelmetra.guagua.teenagersmodel.TeenagersPageType;
import com.pelmetra.guagua.ui.my.WebViewActivity;
import com.pelmetra.guagua.util.Utlis;
import com.pelmetra.guagua.util.file.CacheUtil;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.ComUtil;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;

import io.rong.imlib.model.Conversation;

import java.io.IOException;

public class SetActivity extends BaseActivity<ActivitySetBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    /**
     * These labels are looked up once in initView and then used by initData and the cache-clear
     * click.
     */
    private TextView tv_chache_num;
    private TextView tv_cur_version;
    /**
     * Assigned only when an update check returns upgrade type 1 or 2. Otherwise it stays null,
     * which onRequestPermissionsResult checks for.
     */
    private UpdateDialog mUpdateDialog;
    xuwu.solo.system.System.SystemAnchorVersionResponseData systemAnchorVersionResponseData;

    /**
     * Read from preferences in onResume. It decides whether the teenager button opens the stop
     * page or the start page.
     */
    private boolean teenagersOpend = false; //青少年模式开关

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }


    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
        ComUtil.changeStatusBarTextColor(this, true);
        tv_chache_num = findViewById(R.id.tv_chache_num);
        tv_cur_version = findViewById(R.id.tv_cur_version);
        registOnClickListener(R.id.guaguaservicebtn, R.id.switchrelease, R.id.teenagerbtn, R.id.set_tv_out, R.id.clear_chache, R.id.check_update, R.id.msgnotifybtn, R.id.set_ll_account_manager,R.id.set_ll_authority_manager,R.id.block_rl);
        // The switchrelease row is hidden here, though its click, which ends the process, stays
        // registered.
        binding.switchrelease.setVisibility(View.GONE);
        SpannableString ss = new SpannableString("用户协议");
        // Each agreement link is a ClickableSpan over its whole label that opens the matching
        // local HTML page in WebViewActivity.
        ClickableSpan clickableSpanUA = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super runs first, then the link is drawn in a fixed color with no underline.
                ds.setColor(Color.parseColor("#BFC7D8"));
                ds.setUnderlineText(false);//去掉下换线
            }
            @Override
            public void onClick(View widget) {
                WebViewActivity.gotoWebView(getActivity(), "用户协议", "user_agreement.html", 0);
            }

        };
        ss.setSpan(clickableSpanUA, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString ss2 = new SpannableString("隐私协议");
        ClickableSpan clickableSpanPA = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#BFC7D8"));
                ds.setUnderlineText(false);//去掉下换线
            }

            @Override
            public void onClick(View widget) {
                WebViewActivity.gotoWebView(getActivity(), "隐私协议", "privacy_agreement.html", 0);
            }
        };
        ss2.setSpan(clickableSpanPA, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.agreementbtn.append(ss);
        binding.agreementbtn.append("   |   ");
        binding.agreementbtn.append(ss2);
        // LinkMovementMethod passes taps to the ClickableSpans. Without it, the appended links
        // would not respond.
        binding.agreementbtn.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so returning from SetTeenagersModelActivity shows the
        // updated state.
        teenagersOpend = PreferenceTool.getBoolean("sp_teenagers_opend", false);
        binding.teenagerstatus.setText(getString(teenagersOpend?R.string.opend:R.string.not_open));
    }

    @Override
    protected void initData() {
        // getUpdate sends the installed version name, not this fixed string.
        tv_cur_version.setText(String.format(getString(R.string.string_version), "2.5.2"));
        String cacheSize = CacheUtil.getTotalCacheSize(this);
        // CacheUtil returns the cache size as a display string, which is shown unchanged.
        tv_chache_num.setText(cacheSize);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // block_rl is tested on its own, before the else-if chain. No other id matches it, so only
        // one branch runs per click.
        if(id==R.id.block_rl){
            toActivity(BlackListActivity.class);
        }
        if (id == R.id.set_ll_authority_manager) {
            toActivity(AuthoritySettingActivity.class);
        } else if (id == R.id.set_tv_out) {

            logout();
        } else if (id == R.id.clear_chache) {
            // An empty cache is detected by comparing the shown label to "0K", so this depends on
            // the string format CacheUtil returns. Otherwise the cache is cleared and the size is
            // worked out and shown again.
            if (tv_chache_num.getText().equals("0K")) {
                ToastUtil.initToast(getString(R.string.string_very_clean));
            } else {
                CacheUtil.clearAllCache(this);
                ToastUtil.initToast(getString(R.string.string_cleaned_up));
                String cacheSize = CacheUtil.getTotalCacheSize(this);
                tv_chache_num.setText(cacheSize);
            }
        } else if (id == R.id.check_update) {
            getUpdate();
        } else if (id == R.id.teenagerbtn) {
            Bundle bundle = new Bundle();
            // An open mode sends STOP and a closed one sends START, under the bundle_type key.
            bundle.putSerializable("bundle_type", teenagersOpend?TeenagersPageType.STOP:TeenagersPageType.START);
            LauncherHelper.INSTANCE.startActivity(this, SetTeenagersModelActivity.class, bundle);
        } else if (id == R.id.switchrelease) {
            // This is java.lang.System, because the protobuf System class is always written fully
            // qualified in this file.
            System.exit(0);
        } else if (id == R.id.guaguaservicebtn) {
            // Opens a private chat with the fixed target id OPEN_3, titled with the service name.
            SoloLive.Companion.getInstance().startConversation(this,"OPEN_3","呱呱客服", Conversation.ConversationType.PRIVATE);
        } else if (id == R.id.msgnotifybtn) {
            //启动聊天音量调节页面
            SoloLive.Companion.getInstance().launcherMessageSoundSettingActivity(this);
        } else if (id == R.id.set_ll_account_manager) {
            toActivity(AccountManagerActivity.class);
        }
    }

    //接口-获取更新

    private void getUpdate() {
        //<版本管理-版本信息-通用获取最新版本信息>
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.SYSTEMANCHORVERSION, xuwu.solo.system.System.SystemAnchorVersionRequest.newBuilder()
                        .setVersionId(Utlis.getLeVersionName(this))
                        .setPlatformId(SLConstant.platformID)
                        .build().toByteArray(),
                content -> {
                    try {
                        // A parse failure goes to the catch, which only prints the stack trace, so
                        // the user sees no message.
                        systemAnchorVersionResponseData = xuwu.solo.system.System.SystemAnchorVersionResponse.parseFrom(content).getData();

                        // Upgrade types 1 and 2 open UpdateDialog with this reply. Any other value
                        // shows the latest-version toast.
                        if (systemAnchorVersionResponseData.getUpgradeType() == 1 || systemAnchorVersionResponseData.getUpgradeType() == 2) {

                            mUpdateDialog = new UpdateDialog(systemAnchorVersionResponseData, SetActivity.this);
                            mUpdateDialog.show();
                        } else {
                            ToastUtil.initToast(getString(R.string.string_already_the_latest_version));
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Both lambdas return null to satisfy the Kotlin Unit return type.
                    return null;
                },
                (code, errorMsg, requestInfo) -> {
                    // Request failures are shown as a toast with the returned message.
                    ToastUtil.initToast(String.valueOf(errorMsg));
                    return null;
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result for request code 100 is checked, and a denial is not passed
        // on.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (mUpdateDialog != null) {
                mUpdateDialog.onRequestPermissionsResult(requestCode, grantResults);
            }
        }

    }

    //注销
    private void logout() {
        UserManager.getInstance().logout(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used, so BaseActivity gets null from here and from createView.
        return null;
    }

    @Override
    public BaseViewImp createView() {
        return null;
    }

}
