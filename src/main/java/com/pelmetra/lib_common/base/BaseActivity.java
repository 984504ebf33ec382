/*
 * Base activity that inflates a ViewBinding by reflection, injects ARouter fields, and builds a
 * presenter that it attaches to a view. It then sets up a transparent status bar and an optional
 * title bar, and runs the subclass hooks initView, initData and initListener in that order. Click
 * registration sends taps through a shared listener with a double-click filter, and Glide loads
 * pause and resume with the activity. Navigation helpers start activities by class or by class
 * name. A static dialog class set through setWaitDialog lets every subclass show a wait dialog
 * that is built when first needed.
 */
package com.pelmetra.lib_common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.leaf.library.StatusBarUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.pelmetra.lib_common.utils.NoDoubleClick;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * VB is the generated binding class, and P is a presenter typed to the view interface V that it
 * gets attached to.
 */
public abstract class BaseActivity<VB extends ViewBinding, V extends BaseViewImp, P extends BasePresenter<V>> extends RxAppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener, OnTitleBarListener, View.OnClickListener, View.OnLongClickListener, BaseToActivity {

    protected VB binding;

    private V view;
    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, so this call cannot move
        // after it.
        requestWindowFeature(1);
        setRequestedOrientation(1);

        //  反射方式创建 ViewBinding
        binding = (VB) ViewBindingCreator.createViewBinding(getClass(), getLayoutInflater());
        // A null binding leaves the content view unset here.
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        // Injection runs before the factories and init hooks below, so the fields it fills are
        // ready for them.
        ARouter.getInstance().inject(this);

        if (presenter == null) {
            presenter = createPresenter();
        }

        if (view == null) {
            view = createView();
        }

        // The pair is linked only when both factories return non-null; onDestroy detaches it
        // again.
        if (null != presenter && null != view) {
            presenter.attachView(view);
        }

        /**
         * 初始化透明状态栏；设置了标题栏 ID 时同时配置状态栏字体颜色和标题栏内边距
         */
        if (isStatusBarEnabled()) {
            // A title bar ID above 0 also gets the font mode from statusBarDarkFont and top
            // padding for the status bar; with the default ID 0, only the window is made
            // transparent.
            if (getTitleBarId() > 0) {
                View viewById = findViewById(getTitleBarId());
                StatusBarUtil.setTransparentForWindow(this);
                if (statusBarDarkFont()) {
                    StatusBarUtil.setDarkMode(this);
                } else {
                    StatusBarUtil.setLightMode(this);
                }

                StatusBarUtil.setPaddingTop(this, viewById);

                // TitleBar固有属性设置
                if (viewById instanceof TitleBar) {

                    ((TitleBar) viewById).setOnTitleBarListener(this);
                }
            } else {
                StatusBarUtil.setTransparentForWindow(this);
            }
        }

        // These hooks run last, after binding, presenter and status bar setup, so subclasses can
        // use all three.
        initView();
        initData();
        initListener();
    }

    /**
     * IDs not found in the layout give null entries, which the View overload skips.
     */
    protected void registOnClickListener(@IdRes int... ids) {
        if (ids == null) {
            return;
        }
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = findViewById(ids[i]);
        }
        registOnClickListener(views);
    }

    protected void registOnClickListener(View... views) {
        if (views == null) {
            return;
        }
        // One listener is built lazily and shared by every registered view; it drops taps that
        // NoDoubleClick reports as repeats and forwards the rest to onClick.
        if (onClickListener == null) {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClick.isDoubleClick(v)) {
                        return;
                    }
                    BaseActivity.this.onClick(v);
                }
            };
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(onClickListener);
            }
        }
    }

    protected void registOnLongClickListener(@IdRes int... ids) {
        if (ids == null) {
            return;
        }
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = findViewById(ids[i]);
        }
        registOnLongClickListener(views);
    }

    /**
     * Long clicks go straight to this activity's onLongClick, with no repeat filter.
     */
    protected void registOnLongClickListener(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnLongClickListener(this);
            }
        }
    }

    private void statusBarConfig() {
    }

    /** True from onPause until onResume has restarted the loads that it held back. */
    private boolean glidePaused;

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts Glide loads that onPause held back.
        if (glidePaused) {
            glidePaused = false;
            Glide.with(this).resumeRequests();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag makes onResume resume loads only after a pause; on the first onResume it is
        // false, so nothing is resumed.
        glidePaused = true;
        Glide.with(this).pauseRequests();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The dialog is hidden but kept, so showWait can show the same instance again.
        if (null != waitDialog)
            waitDialog.dismiss();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
        }
        // Dropping the listener releases the anonymous instance that holds this activity.
        if (onClickListener != null) {
            onClickListener = null;
        }
    }

    @Override
    public void onGlobalLayout() {
    }

    private View.OnClickListener onClickListener;

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's left button acts as the back key.
        onBackPressed();
    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * 通用于页面跳转
     */
    @Override
    public final void toActivity(Class<?> mClass) {
        startActivity(createIntent(mClass, null));
    }

    @Override
    public final void toActivity(Class<?> mClass, Intent intent) {
        startActivity(createIntent(mClass, intent));
    }

    @Override
    public final void toActivityForResult(Class<?> mClass, int requestCode) {
        startActivityForResult(createIntent(mClass, null), requestCode);
    }

    @Override
    public final void toActivityForResult(Class<?> mClass, int requestCode, Intent intent) {
        startActivityForResult(createIntent(mClass, intent), requestCode);
    }

    @Override
    public void toClassPathActivity(String classPath) {
        try {
            // Class.forName needs the fully qualified name; an unknown name only prints the stack
            // trace and starts nothing.
            toActivity(Class.forName(classPath));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toClassPathActivity(String classPath, Intent intent) {
        try {
            toActivity(Class.forName(classPath), intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A passed intent keeps its extras and flags and is changed in place to target mClass; without
     * one, a new explicit intent is built.
     */
    private Intent createIntent(Class<?> mClass, Intent intent) {
        if (null != intent) {
            intent.setClass(this, mClass);
        } else {
            intent = new Intent(this, mClass);
        }
        return intent;
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource and delegates, so the window title and the title bar both
        // change.
        setTitle(getText(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {

        super.setTitle(title);

        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * Returns null when no ID is set or when the view with that ID is not a TitleBar.
     */
    protected TitleBar getTitleBar() {
        if (getTitleBarId() <= 0) {
            return null;
        }

        if (findViewById(getTitleBarId()) instanceof TitleBar) {
            return ((TitleBar) findViewById(getTitleBarId()));
        }
        return null;
    }

    /**
     * 初始化标题栏 ID
     */
    protected int getTitleBarId() {
        // Subclasses override this with a layout ID to enable title bar setup in onCreate.
        return 0;
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏字体深色模式
     */
    public boolean statusBarDarkFont() {
        return true;
    }

    protected int getBarHeightIdView() {
        return 0;
    }

    public void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * Returning null from either factory skips attachView in onCreate.
     */
    public abstract V createView();

    public abstract P createPresenter();

    /**
     * Unchecked cast to whatever type the caller picks; a wrong type fails with ClassCastException
     * where the result is used.
     */
    public <A extends BaseActivity> A getActivity() {
        return (A) this;
    }

    /**
     * These are static, so one dialog class and theme apply to every activity using this base.
     */
    private static Class<? extends Dialog> waitDialogClass;
    private static int dialogThemeResId;
    private Dialog waitDialog;

    /**
     * Leaves any theme from an earlier two-argument call in place.
     */
    public static void setWaitDialog(Class<? extends Dialog> clazz) {
        waitDialogClass = clazz;
    }

    public static void setWaitDialog(Class<? extends Dialog> clazz, @StyleRes int themeResId) {
        waitDialogClass = clazz;
        dialogThemeResId = themeResId;
    }

    protected void showWait() {
        if (null == waitDialogClass) return;

        if (waitDialog == null) {
            // Theme 0 selects a public constructor taking Context, and any other theme selects one
            // taking Context and int; for example, setWaitDialog(X.class, someStyle) needs a
            // public X(Context, int).
            try {
                if (0 == dialogThemeResId) {
                    Constructor constructor = waitDialogClass.getConstructor(Context.class);
                    waitDialog = (Dialog) constructor.newInstance(this);
                } else {
                    Constructor constructor = waitDialogClass.getConstructor(Context.class, int.class);
                    waitDialog = (Dialog) constructor.newInstance(this, dialogThemeResId);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // The dialog is still null after a failed construction; in that case nothing shows and the
        // next call tries again.
        if (null != waitDialog) {
            waitDialog.show();
        }
    }

    public void hideWait() {
        if (null != waitDialog) {
            waitDialog.dismiss();
        }
    }

}
