/*
 * Dialog base that inflates its ViewBinding by reflection and sets it as content inside the
 * constructor, creating and attaching the presenter there too, so both exist before onCreate runs
 * initDialog, initView, initListener and initData in that order. Window settings stored by the
 * setters are applied in onStart: the window is made non-focusable, decor padding is removed, and
 * size, dim, transparent background, animations and gravity are set. Registered clicks pass a
 * double-click filter before reaching onClick, and dismiss skips the window call once the activity
 * is destroyed.
 */
package com.pelmetra.lib_common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.NoDoubleClick;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * 功能描述: 非遮罩Dialog
 */

public abstract class BaseNoOcclusionDialog<VB extends ViewBinding, V extends BaseViewImp, P extends BasePresenter<V>> extends Dialog implements View.OnClickListener, View.OnLongClickListener {
    /**
     * -1 is a sentinel meaning keep the theme's dim amount; onStart calls setDimAmount only for
     * other values.
     */
    private float dimAmount = -1.0f;
    private boolean transparent = true;
    /**
     * WRAP_CONTENT defaults; onStart always passes width and height to setLayout.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 0 leaves the theme's window animations in place.
     */
    private int animations;
    private int flag = 0x00000000;
    private int gravity;

    protected VB binding;

    @IntDef({Gravity.START, Gravity.END, Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL,
            Gravity.CENTER, Gravity.FILL, Gravity.FILL_HORIZONTAL, Gravity.FILL_VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GravityFlag {
    }

    public BaseNoOcclusionDialog(Context context) {
        super(context);
        // Runs from the superclass constructor, before subclass field initializers, so
        // createPresenter and createView must not depend on subclass fields.
        onCreateView(context);
    }

    public BaseNoOcclusionDialog(Context context, int themeResId) {
        super(context, themeResId);
        onCreateView(context);
    }

    /**
     * Walks the ContextWrapper chain down to an Activity; returns null when the chain ends
     * elsewhere, such as at an application context.
     */
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity){
            return (Activity)context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
    private  Activity getActivity(Context context) {//context可能被一层或者多层包装，所以此处递归求取activity
        if(context == null){
            return null;
        }
        if (context instanceof Activity){
            return (Activity)context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        initView();
        initListener();
        initData();
    }

    private void onCreateView(Context context) {
        //获取LayoutInflater对象
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Class entityClass;
        ParameterizedType type;
        Method method;
        // Needs a direct subclass with concrete type arguments; index 0 is the VB binding class.
        type = (ParameterizedType) getClass().getGenericSuperclass();
        // 获取泛型类型
        entityClass = (Class<VB>) type.getActualTypeArguments()[0];
        try {
            // 获取inflate方法
            method = entityClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // Inflated with no parent, so layout params on the XML root are ignored; the window
            // size comes from setLayout in onStart instead.
            binding = (VB) method.invoke(null, inflater, null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(binding!=null){
            if (presenter == null) {
                presenter = createPresenter();
            }
            if (view == null) {
                view = createView();
            }
            if (presenter != null && view != null) {
                presenter.attachView(view);
            }
        }else {
            // Reached when inflation failed, after its stack trace was printed; construction then
            // fails.
            throw new NullPointerException("请传入ViewBinding布局类泛型");
        }
        setContentView(binding.getRoot());
    }

    private P presenter;

    protected P getPresenter() {
        return presenter;
    }

    private V view;

    protected abstract void initDialog();

    protected void initView() {

    }

    protected void initData() {

    }

    protected void initListener() {

    }

    protected abstract P createPresenter();

    protected abstract V createView();

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                WindowManager.LayoutParams params = window.getAttributes();
                // 窗口不获取焦点
                params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                window.setAttributes(params);
            }

            View decorView = window.getDecorView();
            // Removes the decor view's default padding so the content spans the size set below.
            decorView.setPadding(0, 0, 0, 0);

            if (dimAmount != -1) {
                window.setDimAmount(dimAmount);
            }
            window.setLayout(width, height);
            if (transparent) {
                // Color 0 is fully transparent, leaving only the layout's own background visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }

            if (animations != 0) {
                window.setWindowAnimations(animations);
            }
            // gravity defaults to 0 and is applied even when setGravity was never called.
            window.setGravity(gravity);
        }
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }


    /**
     * Setters only store values; they take effect at the next onStart, so call them before show.
     */
    public void setLayout(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public void setAnimations(int animations) {
        this.animations = animations;
    }

    public void setGravity(@GravityFlag int gravity) {
        this.gravity = gravity;
    }

    private View.OnClickListener onClickListener;

    /**
     * Looks ids up with Dialog.findViewById; content is set in the constructor, so this works from
     * initView on. Missing ids become nulls that the View overload skips.
     */
    protected final void registOnClickListener(@IdRes int... viewIds) {
        if (viewIds == null) {
            return;
        }
        View[] views = new View[viewIds.length];
        for (int i = 0; i < viewIds.length; i++) {
            views[i] = findViewById(viewIds[i]);
        }
        registOnClickListener(views);
    }

    protected final void registOnClickListener(View... views) {
        if (views == null) {
            return;
        }
        if (onClickListener == null) {
            // One wrapper listener for all registered views drops clicks that
            // NoDoubleClick.isDoubleClick reports and forwards the rest to onClick.
            onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!NoDoubleClick.isDoubleClick(v)) {
                        BaseNoOcclusionDialog.this.onClick(v);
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

    protected final void registOnLongClickListener(@IdRes int... viewIds) {
        if (viewIds == null) {
            return;
        }
        View[] views = new View[viewIds.length];
        for (int i = 0; i < viewIds.length; i++) {
            views[i] = findViewById(viewIds[i]);
        }
        registOnLongClickListener(views);
    }

    protected final void registOnLongClickListener(View... views) {
        if (views == null) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                // The dialog itself handles long clicks, with no double-click filter.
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
     * onDismiss always runs first, even when the activity is destroyed and the window is gone. Any
     * exception is logged instead of thrown.
     */
    @Override
    public final void dismiss() {
        try {
            onDismiss();
            Activity activity = getActivity();
            // When no Activity is found in the context chain, super.dismiss still runs.
            if (activity != null && activity.isDestroyed()) {
                return;
            }
            super.dismiss();
        } catch (Exception e){
            LogUtils.e("BaseNoOcclusionDialog.dismiss()-"+e.getMessage());
        }

    }

    protected void onDismiss() {
    }
}
