/*
 * Shows a bottom-anchored, half-dimmed menu. Its delete and report entries are each shown or
 * removed according to constructor flags. A tap on either entry is forwarded to an optional
 * OnMoreClickListener, and then the dialog closes. Cancel and the cl_back view only close it. The
 * listener may be set at any time before a tap, because onClick reads the field when the tap
 * happens.
 */
package com.pelmetra.guagua.ui.my.dynamic.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.DialogDynamicInfoMoreLayoutBinding;
import com.pelmetra.lib_common.base.BaseDialog;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

public class DynamicInfoMoreDialog extends BaseDialog<DialogDynamicInfoMoreLayoutBinding, BaseViewImp, BasePresenter<BaseViewImp>> {
    /**
     * Both flags are fixed at construction; initView turns a false flag into GONE, so that entry
     * takes no space.
     */
    private final boolean isDelete;
    private final boolean isReport;

    private OnMoreClickListener mOnMoreClickListener;

    public DynamicInfoMoreDialog(Context context, boolean isDelete, boolean isReport) {
        super(context);
        this.isDelete = isDelete;
        this.isReport = isReport;
    }

    @Override
    protected void initView() {
        setVisibility(binding.tvDelete, isDelete);
        setVisibility(binding.tvReport, isReport);
    }

    @Override
    protected void initListener() {
        registOnClickListener(new View[]{binding.tvDelete, binding.tvReport,
                binding.clBack, binding.tvCancel});
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The callback runs before dismiss, and a tap with no listener set still closes the
        // dialog, so the menu never stays open after a choice.
        if (id == R.id.tv_delete) {
            if (mOnMoreClickListener != null) {
                mOnMoreClickListener.onDeleteClick();
            }
            dismiss();
        } else if (id == R.id.tv_report) {
            if (mOnMoreClickListener != null) {
                mOnMoreClickListener.onReportClick();
            }
            dismiss();
        } else if (id == R.id.tv_cancel || id == R.id.cl_back) {
            dismiss();
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden entry leaves no gap in the layout.
     */
    private void setVisibility(View view, boolean visable) {
        view.setVisibility(visable ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initDialog() {
        setDimAmount(0.5f);
        setAnimations(R.style.main_menu_animStyle);
        setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns null: this dialog supplies no view or presenter to BaseDialog.
     */
    @Override
    protected BaseViewImp createView() {
        return null;
    }

    @Override
    protected BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    public void setOnMoreClickListener(OnMoreClickListener mOnMoreClickListener) {
        this.mOnMoreClickListener = mOnMoreClickListener;
    }

    public interface OnMoreClickListener {
        void onDeleteClick();

        void onReportClick();
    }
}
