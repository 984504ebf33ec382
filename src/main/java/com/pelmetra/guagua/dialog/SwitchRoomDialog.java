/*
 * Shows a full-screen, centred yes/no prompt. The no button just closes it. The ok button closes
 * it and then notifies the listener registered through setOnSwitchClickListener, if there is one.
 * Unlike BanDialog, it does not change the cancellation settings.
 */
package com.pelmetra.guagua.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.DialogQuiteRoomHintBinding;
import com.pelmetra.lib_common.base.BaseDialog;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

public class SwitchRoomDialog extends BaseDialog<DialogQuiteRoomHintBinding, BaseViewImp, BasePresenter<BaseViewImp>> {


    /**
     * Optional; when it is null, the ok button only dismisses.
     */
    private OnSwitchClickListener mOnSwitchClickListener;

    public SwitchRoomDialog(Context context) {
        super(context);
    }
    public SwitchRoomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void initListener() {
        registOnClickListener(binding.tvNo,binding.tvOk);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_no) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            // Dismiss comes first, so the callback runs after the prompt has been asked to close.
            dismiss();
            if (mOnSwitchClickListener!=null) {
                mOnSwitchClickListener.onSwitch();
            }
        }
    }

    public void setOnSwitchClickListener(OnSwitchClickListener onSwitchClickListener) {
        this.mOnSwitchClickListener = onSwitchClickListener;
    }

    @Override
    protected BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    @Override
    protected BaseViewImp createView() {
        return null;
    }

    /**
     * Implemented by the caller to do the switch after the user confirms with tv_ok.
     */
    public interface OnSwitchClickListener{
        void onSwitch();
    }
}
