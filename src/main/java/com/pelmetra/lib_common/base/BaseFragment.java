/*
 * Base fragment that inflates its ViewBinding by reflection from the first type argument, creates
 * one presenter and view per instance and attaches them on each view creation, then runs initView,
 * initData and initListener either eagerly in onViewCreated or lazily from onResume and visibility
 * hints, guarded by isLoad. onDestroyView detaches the presenter, drops the binding and resets
 * isLoad, so a recreated view repeats the sequence. Registered clicks pass a double-click filter
 * before onClick, and the wait dialog's class and theme are static, shared by every instance.
 */
package com.pelmetra.lib_common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.lib_common.utils.NoDoubleClick;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * 功能描述: Fragment基类
 */

public abstract  class BaseFragment<VB extends ViewBinding, V extends BaseViewImp, P extends BasePresenter<V>> extends Fragment implements View.OnLongClickListener, View.OnClickListener, BaseToActivity {
    protected static final String TAG = BaseFragment.class.getSimpleName();
    protected VB binding;
    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    private V view;
    private boolean isLoad;
    /**
     * Static, so setWaitDialog configures the wait dialog for all BaseFragment subclasses at once.
     */
    private static Class<? extends Dialog> waitDialogClass;
    private static int dialogThemeResId;
    /**
     * Created on the first successful showWait and reused for this fragment instance.
     */
    private Dialog waitDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the subclass to extend BaseFragment directly with concrete type arguments;
        // otherwise getGenericSuperclass is not a ParameterizedType and the cast fails. Index 0 is
        // the VB binding class.
        Class<VB> type  = (Class<VB>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Method method;
        try {
             method = type.getDeclaredMethod("inflate", LayoutInflater.class,ViewGroup.class,boolean.class);
             // Calls the binding's static inflate(inflater, container, false), so the root is not
             // attached to container here; the fragment manager adds it.
             binding = (VB) method.invoke(null, inflater,container,false);
        } catch (Exception e) {
            // Any reflection failure, such as a missing inflate method, aborts view creation.
            throw new RuntimeException(e);
        }
        View rootView = binding.getRoot();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        //检查一下，防止添加到container的child已经有parent了
        //那么把当前view的parent先removeview一下
        if (parent != null) {
            parent.removeView(rootView);
        }
        // The presenter and view outlive view destruction, so a recreated view reuses them and
        // only reattaches.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null) {
            view = createView();
        }
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
        return rootView;
    }

    /**
     * Acts only when becoming visible with a view. A lazy fragment not yet loaded sets isLoad and
     * runs initView only; once loaded, each visible call runs onReLoad when reLoadData is true and
     * then re-runs initData and initListener. Non-lazy fragments get only the onReLoad step here.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        View view =  getView();
        if (isVisibleToUser && view != null) {
            if (isLazy() && !isLoad) {
                isLoad = true;
                initView(view);
            } else {
                if (isLoad && reLoadData()) {
                    onReLoad();
                }
                if (isLazy() && isLoad) {
                    initData();
                    initListener();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The reload check runs before isLoad is set, so the first resume never calls onReLoad. A lazy
     * fragment not yet loaded gets initData and initListener here, its initView having run in
     * onViewCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLoad && reLoadData()) {
            onReLoad();
        }
        if (isLazy() && !isLoad) {
            isLoad = true;
            initData();
            initListener();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only non-lazy fragments do the full init here, once per view: onDestroyView resets isLoad,
        // so a recreated view gets the full init again.
        if (!isLazy() && !isLoad) {
            isLoad = true;
            init(view);
        } else {
            // Lazy fragments only get initView here; their data and listeners come later from
            // onResume or a visibility hint.
            initView(view);
        }
    }

    @Nullable
    @Override
    public View getView() {
        return binding == null ? null : binding.getRoot();
    }

    /**
     * Subclasses return false to run the full init in onViewCreated instead of deferring data and
     * listeners.
     */
    protected boolean isLazy() {
        //是否懒加载Fragment
        return true;
    }

    protected boolean reLoadData() {
        //Fragment是否重新加载数据
        return false;
    }

    protected void onReLoad() {

    }

    private void init(View view) {
        initView(view);
        initData();
        initListener();
    }

    protected void initView(View view) {

    }

    protected void initData() {

    }

    protected void initListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (onClickListener != null) {
            // Cleared so the next registration builds a fresh wrapper listener for the new view.
            onClickListener = null;
        }
        isLoad = false;
        binding =null;
    }
    private View.OnClickListener onClickListener;

    /**
     * Resolves ids against the binding root and does nothing when no view exists, so call it from
     * initView or later. Ids not found become null entries, which the View overload skips.
     */
    protected void registOnClickListener(@IdRes int... viewIds) {
        if (viewIds == null) {
            return;
        }
        View[] views = new View[viewIds.length];
        View fragmentView = getView();
        if (fragmentView == null) {
            return;
        }
        for (int i = 0; i < viewIds.length; i++) {
            views[i] = fragmentView.findViewById(viewIds[i]);
        }
        registOnClickListener(views);
    }

    protected void registOnClickListener(View... views) {
        if (views == null) {
            return;
        }
        // One wrapper listener is shared by all registered views; it drops clicks that
        // NoDoubleClick.isDoubleClick reports and forwards the rest to onClick.
        if (onClickListener == null) {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClick.isDoubleClick(v)) {
                        BaseFragment.this.onClick(v);
                    };
                }

            };
        }
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(onClickListener);
            }
        }
    }

    protected void registOnLongClickListener(@IdRes int... viewIds) {
        if (viewIds == null) {
            return;
        }
        View[] views = new View[viewIds.length];
        View fragmentView = getView();
        if (fragmentView == null) {
            return;
        }
        for (int i = 0; i < viewIds.length; i++) {
            views[i] = fragmentView.findViewById(viewIds[i]);
        }
        registOnLongClickListener(views);
    }

    protected void registOnLongClickListener(View... views) {
        if (views == null) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                // The fragment itself handles long clicks, with no double-click filter.
                v.setOnLongClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        //重写点击事件，需先注册点击事件
    }

    @Override
    public boolean onLongClick(View v) {
        //重写长按点击事件，需先注册点击事件
        return false;
    }

    /**
     * 直接跳转Activity
     *
     * @param targetClass 目标页-Class
     */
    @Override
    public final void toActivity(Class<?> targetClass) {
        startActivity(createIntent(targetClass, null));
    }

    /**
     * 跳转Activity
     *
     * @param targetClass 目标页-Class
     * @param origanIntent   Intent
     */
    @Override
    public final void toActivity(Class<?> targetClass, Intent origanIntent) {
        startActivity(createIntent(targetClass, origanIntent));
    }

    /**
     * Activity跳转，需要回参
     *
     * @param targetClass 目标页-Class
     * @param requestCode int
     */
    @Override
    public final void toActivityForResult(Class<?> targetClass, int requestCode) {
        startActivityForResult(createIntent(targetClass, null), requestCode);
    }

    /**
     * Activity跳转，需要回参
     *
     * @param targetClass 目标页-Class
     * @param origanIntent Intent
     * @param requestCode int
     */
    @Override
    public final void toActivityForResult(Class<?> targetClass, int requestCode, Intent origanIntent) {
        startActivityForResult(createIntent(targetClass, origanIntent), requestCode);
    }

    /**
     * 直接跳转Activity
     *
     * @param targetClassPath 目标页-Class 路径
     */
    @Override
    public void toClassPathActivity(String targetClassPath) {
        try {
            // An unknown class name only prints the stack trace; no activity starts and nothing
            // reaches the caller.
            toActivity(Class.forName(targetClassPath));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转Activity
     *
     * @param targetClassPath 目标页-Class 路径
     * @param origanIntent    Intent
     */
    @Override
    public void toClassPathActivity(String targetClassPath, Intent origanIntent) {
        try {
            toActivity(Class.forName(targetClassPath),origanIntent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A caller's Intent is retargeted in place with setClass, so its extras and flags are kept and
     * the caller's object is changed; without one, a plain explicit Intent is built from
     * getContext.
     */
    private Intent createIntent(Class<?> targetClass, Intent origanIntent) {
        Intent targetIntent;
        if (origanIntent != null) {
            origanIntent.setClass(getActivity(), targetClass);
            targetIntent = origanIntent;
        } else {
            targetIntent = new Intent(getContext(), targetClass);
        }
        return targetIntent;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (waitDialog != null) {
            waitDialog.dismiss();
        }

    }

    public static void setWaitDialog(Class<? extends Dialog> clazz) {
        waitDialogClass = clazz;
    }

    public static void setWaitDialog(Class<? extends Dialog> clazz, int themeResId) {
        waitDialogClass = clazz;
        dialogThemeResId = themeResId;
    }

    protected void showWait() {
        if (waitDialogClass == null) {
            return;
        }
        // Built once per fragment: theme 0 picks the (Context) constructor, any other value the
        // (Context, int) one, with the activity as context. If reflection fails the stack trace is
        // printed, nothing is shown, and the next call tries again.
        if (waitDialog == null) {
            try {
                if (dialogThemeResId == 0) {
                    Constructor<? extends Dialog> constructor = waitDialogClass.getConstructor(Context.class);
                    Dialog dlg = constructor.newInstance(getActivity());
                    waitDialog = dlg;
                } else {
                    Constructor<? extends Dialog> constructor = waitDialogClass.getConstructor(Context.class, int.class);
                    Dialog dlg = constructor.newInstance(getActivity(), dialogThemeResId);
                    waitDialog = dlg;
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        if (waitDialog != null) {
            waitDialog.show();
        }

    }

    protected void hideWait() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }


    /**
     * 创建Presenter
     */
    public abstract P createPresenter();

    /**
     * 创建View，当前Fragment实现View接口
     */
    public abstract V createView();

}
