package com.pelmetra.lib_common.net.callback;

import com.pelmetra.core.net.neterror.ExceptionHandle;
import com.pelmetra.lib_common.utils.ToastUtil;

/**
 * Turns request errors into a toast, with the texts of the SDK's ExceptionHandle.
 */
public class RxErrorHandler {

    private static final RxErrorHandler INSTANCE = new RxErrorHandler();

    public static RxErrorHandler getInstance() {
        return INSTANCE;
    }

    public void handleError(Throwable throwable) {
        Throwable handled = ExceptionHandle.Companion.handleException(throwable);
        if (handled != null && handled.getMessage() != null) {
            ToastUtil.initToast(handled.getMessage());
        }
    }
}
