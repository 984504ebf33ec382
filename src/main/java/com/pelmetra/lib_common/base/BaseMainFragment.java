/*
 * Fragment base without ViewBinding: onCreate builds the presenter and view once and attaches
 * them, the subclass's initView supplies the root view, initData runs after the host activity is
 * created, and each visibility hint updates isVisible and calls onVisible or onInvisible.
 */
package com.pelmetra.lib_common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 功能描述: 主页fragment
 */

public abstract class BaseMainFragment<V extends BaseViewImp, P extends BasePresenter<V>> extends Fragment{
    protected Context mContext;

    private P presenter;
    public P getPresenter() {
        return presenter;
    }
    private V view;

    protected boolean isVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once in onCreate; it is the host activity at that point.
        mContext = getActivity();

        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null) {
            view = createView();
        }
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
    }

    public abstract P createPresenter() ;


    public abstract V createView() ;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    protected abstract View initView();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
    }

    protected void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 可见
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else { // 不可见
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见
     */
    protected void onVisible() {
    }

    /**
     * 不可见
     */
    protected void onInvisible() {
    }

    public void startActivity(Context context, Class<? extends Activity> cls){
        Intent it = new Intent(context,cls);
        // FLAG_ACTIVITY_NEW_TASK lets the launch work when the given context is not an Activity.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    public void startActivity(Context context, Class<? extends Activity> cls, Bundle bl){
        Intent it = new Intent(context,cls);
        // The bundle travels as one extra under the key "bundle", so the target must read it by
        // that key rather than from its top-level extras.
        it.putExtra("bundle",bl);
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }
}
