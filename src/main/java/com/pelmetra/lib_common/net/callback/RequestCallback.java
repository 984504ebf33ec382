/*
 * The dialog is created in onSubscribe and dismissed by onComplete or onError, never by onNext, so
 * it covers the whole request. The flags fixed in the constructor decide whether the dialog and
 * the error toast appear.
 */
package com.pelmetra.lib_common.net.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the Rx requests: optionally shows a loading dialog while the request runs and
 * hands errors to the RxErrorHandler. Subclasses override onNext/onError and call super.
 */
public abstract class RequestCallback<T> implements Observer<T> {

    private final Context context;
    private final RxErrorHandler errorHandler;
    private final boolean showLoading;
    private final boolean showError;
    private ProgressDialog loadingDialog;

    public RequestCallback(Context context, RxErrorHandler errorHandler, boolean showLoading, boolean showError) {
        this.context = context;
        this.errorHandler = errorHandler;
        this.showLoading = showLoading;
        this.showError = showError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A dialog needs an Activity window, so a plain context or a finishing Activity gets none
        // even when loading is asked for.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new ProgressDialog(context);
            // Not cancelable, so Back cannot close it while the request runs.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable throwable) {
        hideLoading();
        if (showError && errorHandler != null) {
            errorHandler.handleError(throwable);
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes a second dismissal a no-op.
            loadingDialog = null;
        }
    }
}
