/*
 * Callback pair for model results: onNext receives data, onError receives the failure.
 */
package com.pelmetra.lib_common.base;

/**
 * 功能描述: Model数据回调
 */

public interface BaseModelCallBack<T> {
    void onNext(T data);
    void onError(Throwable e);
}
