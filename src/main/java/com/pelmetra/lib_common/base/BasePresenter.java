/*
 * Keeps the one view a presenter reports to: attachView stores it, detachView clears it, and
 * getView returns null while detached.
 */
package com.pelmetra.lib_common.base;

/**
 * 功能描述: presenter基类
 */

public abstract class BasePresenter<V extends BaseViewImp> {
    private V mView;
    public V getView() {
        return mView;
    }

    /**
     * 绑定View,一般在初始化中调用此方法
     * @param view View
     */
    public void attachView(V view){
        mView = view;
    }

    /**
     * 解绑View
     */
    public void detachView(){
        mView = null;
    }
}
