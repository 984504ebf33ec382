/*
 * Base dialog that, during construction, inflates the ViewBinding named by its first type
 * argument, sets it as content, and attaches a presenter to a view from subclass factories. On
 * first show, onCreate runs initDialog, initView, initListener and initData. Each onStart then
 * applies the stored window settings for size, dim, background, animation and gravity. Click
 * registration works as in BaseActivity, with a shared double-click filter. dismiss calls the
 * onDismiss hook first and skips the real dismiss once the host activity is destroyed.
 */
package com.pelmetra.lib_common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.lib_common.utils.NoDoubleClick;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.ParameterizedType;

public abstract class BaseDialog<VB extends ViewBinding, V extends BaseViewImp, P extends BasePresenter<V>> extends Dialog implements View.OnClickListener, View.OnLongClickListener {

    protected VB binding;

    private V view;
    private P presenter;


    protected P getPresenter() {
        return presenter;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GravityFlag {

    }


    /**
     * -1 leaves the window's dim untouched; any value above 0 also adds the translucent status
     * flag.
     */
    private float dimAmount = -1;

    private boolean transparent = true;

    private int height = WindowManager.LayoutParams.WRAP_CONTENT;

    private int width = WindowManager.LayoutParams.WRAP_CONTENT;

    /**
     * Passed to window.setGravity as is; it stays 0 unless setGravity is called.
     */
    private int gravity;

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper around an Activity, until it reaches
     * an Activity or the end of the chain; returns null for a non-Activity context.
     */
    @Nullable
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return ((Activity) context);
        } else if (context instanceof ContextWrapper) {
            // 尝试找出 Dialog 中的上下文是不是一个 Activity
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    private Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return ((Activity) context);
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    private View.OnClickListener onClickListener;

    /**
     * onCreateView runs inside the constructor, before subclass field initializers, so createView
     * and createPresenter must not rely on the subclass's own fields.
     */
    public BaseDialog(Context context) {
        super(context);
        this.onCreateView(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.onCreateView(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initDialog runs first, so setters called there are in place when onStart applies them
        // afterwards.
        initDialog();
        initView();
        initListener();
        initData();

    }

    @SuppressWarnings({"unchecked"})
    private void onCreateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //  反射方式创建 ViewBinding
        ParameterizedType genericSuperclass = (ParameterizedType) getClass().getGenericSuperclass();
        try {
            Class<VB> actualType = (Class<VB>) genericSuperclass.getActualTypeArguments()[0];
             // Calls the binding's static inflate with no parent and no attach, as generated
             // ViewBinding classes provide.
             binding=(VB) actualType.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null,inflater,null,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any reflection failure above leaves binding null and ends construction with this
        // exception.
        if (binding==null){
            throw new NullPointerException("请传入ViewBinding布局类泛型");
        }
        if (presenter == null) {
            presenter = createPresenter();
        }

        if (view == null) {
            view = createView();
        }

        if (null != presenter && null != view) {
            presenter.attachView(view);
        }
        if (binding != null) {
            setContentView(binding.getRoot());
        }
    }



    @Override
    protected void onStart() {
        super.onStart();
        // Settings are read on every start, so a setter called while the dialog is shown applies
        // at the next onStart.
        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 设置透明状态栏
                if (dimAmount > 0) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // For example, setDimAmount(0.5f) adds this flag and dims by 0.5, while
                    // setDimAmount(0) dims by 0 without the flag.
                    attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                    window.setAttributes(attributes);
                }

            }
            // Clearing the decor padding lets the content fill the size passed to setLayout.
            window.getDecorView().setPadding(0, 0, 0, 0);

            if (dimAmount != -1) { // 背景色深浅
                window.setDimAmount(dimAmount);
            }

            window.setLayout(width, height);
            if (transparent) { //窗口背景
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // 0 keeps the window's default animations.
            if (animations != 0) {
                window.setWindowAnimations(animations);
            }
            window.setGravity(gravity);

        }
    }


    /**
     * Takes pixel sizes or the WindowManager.LayoutParams values MATCH_PARENT and WRAP_CONTENT;
     * both default to WRAP_CONTENT.
     */
    public void setLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    private int animations;

    /**
     * 设置窗口的动画
     */
    public void setAnimations(@StyleRes int animations) {
        this.animations = animations;
    }


    public void setGravity(@GravityFlag int gravity) {
        this.gravity = gravity;
    }

    protected final void registOnClickListener(@IdRes int... ids) {
        if (ids == null) {
            return;
        }
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = findViewById(ids[i]);
        }
        registOnClickListener(views);
    }

    /**
     * Same scheme as BaseActivity: one lazily built listener, repeat taps dropped through
     * NoDoubleClick, and null views skipped.
     */
    protected final void registOnClickListener(View... views) {
        if (views == null) {
            return;
        }
        if (onClickListener == null) {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClick.isDoubleClick(v)) {
                        return;
                    }
                    BaseDialog.this.onClick(v);
                }
            };
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(onClickListener);
            }
        }
    }

    protected final void registOnLongClickListener(@IdRes int... ids) {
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
     * Long clicks go to this dialog's onLongClick with no repeat filter.
     */
    protected final void registOnLongClickListener(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnLongClickListener(this);
            }
        }
    }

    protected void initView() {

    }

    protected void initListener() {

    }

    protected abstract void initDialog();

    /**
     * Called on every dismiss call, including those skipped because the activity is gone.
     */
    protected void onDismiss() {

    }

    protected void initData() {

    }

    protected abstract V createView();

    protected abstract P createPresenter();

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public final void dismiss() {
        onDismiss();

        // A null activity, as with a non-Activity context, lets the dismiss go ahead; below API 17
        // the destroyed check is not made.
        Activity activity = getActivity();
        // Skips the real dismiss once the host activity is destroyed.
        if (null != activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed()) return;

        super.dismiss();
    }

}
