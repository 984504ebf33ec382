/*
 * Provides a blocking wait dialog: it is centered with no dim behind it, and neither back press
 * nor outside touch closes it, so whoever shows it must dismiss it. It has no presenter or view
 * layer, so both factory methods return null.
 */
package com.pelmetra.guagua.dialog;

import android.content.Context;
import android.view.Gravity;

import com.pelmetra.core.databinding.DialogWaitLayoutBinding;
import com.pelmetra.lib_common.base.BaseDialog;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

public class WaitDialog extends BaseDialog<DialogWaitLayoutBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    public WaitDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setDimAmount(0f);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.CENTER);
    }

    /**
     * 创建p层对象
     */
    @Override
    protected BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    /**
     * 创建v层对象
     */
    @Override
    protected BaseViewImp createView() {
        return null;
    }
}
