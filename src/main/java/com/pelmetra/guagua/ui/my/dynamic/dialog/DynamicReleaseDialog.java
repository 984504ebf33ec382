/*
 * Shows a bottom-anchored, half-dimmed chooser with two release options, a works image and a
 * dynamic image. It reports which one was tapped through an optional OnReleaseClickListener. Each
 * option tap calls the listener, if set, and then closes the dialog; cl_back only closes it. No
 * other state is kept.
 */
package com.pelmetra.guagua.ui.my.dynamic.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.DialogDynamicReleaseLayoutBinding;
import com.pelmetra.lib_common.base.BaseDialog;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

public class DynamicReleaseDialog extends BaseDialog<DialogDynamicReleaseLayoutBinding, BaseViewImp, BasePresenter<BaseViewImp>> {
    private OnReleaseClickListener mOnReleaseClickListener;

    public DynamicReleaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void initListener() {
        // Only these three views get clicks routed to onClick; any other id reaching onClick is
        // ignored.
        registOnClickListener(new View[]{binding.ivDynamic, binding.ivWorks, binding.clBack});
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The callback runs before dismiss; with no listener set, the tap still closes the dialog.
        if (id == R.id.iv_works) {
            if (mOnReleaseClickListener != null) {
                mOnReleaseClickListener.onWorksClick();
            }
            dismiss();
        } else if (id == R.id.iv_dynamic) {
            if (mOnReleaseClickListener != null) {
                mOnReleaseClickListener.onDynamicClick();
            }
            dismiss();
        } else if (id == R.id.cl_back) {
            dismiss();
        }
    }

    private void setVisibility(View view, boolean visable) {
        view.setVisibility(visable ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initDialog() {
        setDimAmount(0.5f);
        setAnimations(R.style.main_menu_animStyle);
        setGravity(Gravity.BOTTOM);
        // Touches outside the content also cancel the dialog, in addition to a tap on cl_back.
        setCanceledOnTouchOutside(true);
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns null: no view or presenter is supplied to BaseDialog.
     */
    @Override
    protected BaseViewImp createView() {
        return null;
    }

    @Override
    protected BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    public void setOnReleaseClickListener(OnReleaseClickListener mOnReleaseClickListener) {
        this.mOnReleaseClickListener = mOnReleaseClickListener;
    }

    public interface OnReleaseClickListener {
        //发布作品
        void onWorksClick();

        //发动态
        void onDynamicClick();
    }
}
