/*
 * Builds a centred confirm/cancel prompt whose title, message, button labels and click handlers
 * are set through chained setters before it is shown. The base dialog's initListener and initData
 * hooks copy those fields into the views. Values changed after those hooks run do not reach the
 * screen, because nothing else pushes them. With no confirm handler the prompt collapses to a
 * single button.
 */
package com.pelmetra.guagua.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.DialogCommonSystemBinding;
import com.pelmetra.guagua.util.system.Utli;
import com.pelmetra.lib_common.base.BaseDialog;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

public class CommonSystemDialog extends BaseDialog<DialogCommonSystemBinding, BaseViewImp, BasePresenter<BaseViewImp>> {
    private String cancelText;

    private String confirmText;

    private String content,title;

    private View.OnClickListener cancelListener,confirmListener;

    public String getCancelText() {
        return cancelText;
    }

    public CommonSystemDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommonSystemDialog(Context context) {
        super(context);
    }

    public CommonSystemDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void initListener() {
        // A supplied cancel listener replaces the default dismiss entirely, so it must close the
        // dialog itself if that is wanted.
        binding.tvCancel.setOnClickListener(cancelListener==null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }:cancelListener);
    }

    @Override
    protected void initData() {
        // In single-button mode the cancel button is relabelled with the confirm string and the
        // confirm button is hidden. A cancelText set below still overrides that label: with no
        // confirm listener and cancelText "OK", one button reading OK is shown.
        if (confirmListener == null){
            binding.tvCancel.setText(R.string.confirm);
            binding.tvConfirm.setVisibility(View.GONE);
        }else {
            // The confirm handler is not wrapped, so the dialog stays open unless the handler
            // dismisses it.
            binding.tvConfirm.setOnClickListener(confirmListener);
        }

        // Each text is applied only when Utli.isNull does not flag it; otherwise the layout's
        // default text remains.
        if (!Utli.isNull(title)){
            binding.tvTitle.setText(title);
        }

        if (!Utli.isNull(content)){
            binding.tvContent.setText(content);
        }

        if (!Utli.isNull(cancelText)){
            binding.tvCancel.setText(cancelText);
        }

        if (!Utli.isNull(confirmText)){
            binding.tvConfirm.setText(confirmText);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    @Override
    public BaseViewImp createView() {
        return null;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public CommonSystemDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CommonSystemDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public CommonSystemDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public String getContent() {
        return content;
    }

    public CommonSystemDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CommonSystemDialog setTitle(String title) {
        this.title = title;
        return this;
    }
}
