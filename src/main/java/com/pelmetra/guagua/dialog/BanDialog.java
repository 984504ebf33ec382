/*
 * Shows a full-screen notice that back press and outside touches cannot close. Its one button
 * either just closes the notice on the login screen or ends the whole app from anywhere else. Text
 * passed to the three-argument constructor replaces the layout's hint before the notice appears.
 */
package com.pelmetra.guagua.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.DialogBanBinding;
import com.pelmetra.guagua.ui.login.LoginActivity;
import com.pelmetra.lib_common.base.BaseDialog;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

public class BanDialog extends BaseDialog<DialogBanBinding, BaseViewImp, BasePresenter<BaseViewImp>> {
    /**
     * Starts empty, so the one-argument constructor keeps the layout's own hint text.
     */
    private String content = "";

    public BanDialog(Context context) {
        super(context);
    }

    public BanDialog(Context context, int themeResId,String content) {
        super(context, themeResId);
        this.content = content;
    }

    @Override
    protected void initDialog() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void initListener() {
        registOnClickListener(binding.iKnow);
    }

    @Override
    protected void initView() {
        super.initView();
        if (!TextUtils.isEmpty(content)){
            binding.tvHint.setText(content);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.i_know){
            // Only the login screen survives the notice; from any other activity the process is
            // terminated.
            if (getActivity() instanceof LoginActivity){
                dismiss();
            }else {
                // The analytics agent is told first because no code runs after System.exit.
                MobclickAgent.onKillProcess(getContext());
                System.exit(0);
            }
        }
    }

    @Override
    protected BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    @Override
    protected BaseViewImp createView() {
        return null;
    }
}
