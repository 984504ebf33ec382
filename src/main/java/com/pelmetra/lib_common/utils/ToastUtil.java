package com.pelmetra.lib_common.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.pelmetra.lib_common.databinding.CommonToastLayoutBinding;

/**
 * Shows short toasts in the common_toast_layout view. init must run first (BaseAppDeletage);
 * calls from other threads are posted to the main thread.
 */
public class ToastUtil {

    private static Application sApplication;
    private static Toast sToast;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        sApplication = application;
    }

    public static void initToast(int resId, Context context) {
        initToast(context.getString(resId));
    }

    public static void initToast(final String msg) {
        if (sApplication == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    initToast(msg);
                }
            });
            return;
        }
        // One toast at a time: a new message replaces the one still showing.
        if (sToast != null) {
            sToast.cancel();
        }
        CommonToastLayoutBinding binding = CommonToastLayoutBinding.inflate(LayoutInflater.from(sApplication));
        binding.message.setText(msg);
        sToast = new Toast(sApplication);
        sToast.setDuration(Toast.LENGTH_SHORT);
        sToast.setView(binding.getRoot());
        sToast.show();
    }
}
