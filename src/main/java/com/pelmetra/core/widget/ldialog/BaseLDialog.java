package com.pelmetra.core.widget.ldialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelmetra.core.widget.dialog.SLWaitDialog;

/**
 * DialogFragment built by its subclass: the content comes from {@link #layoutRes()} or
 * {@link #layoutView()}, {@link #viewHandler()} binds it, and the setters (called before the dialog
 * is shown) decide the window's size, place, dim, animation and cancel behaviour.
 *
 * @param <T> the subclass, returned by the setters for chaining
 */
public abstract class BaseLDialog<T extends BaseLDialog<T>> extends DialogFragment {

    public Context mContext;

    private FragmentManager mFragmentManager;
    protected float dimAmount = 0.5f;
    protected float widthScale;
    protected float heightScale;
    protected float heightDp;
    protected boolean keepWidthScale;
    protected boolean keepHeightScale;
    protected int gravity = Gravity.CENTER;
    protected int windowFlags;
    protected int animStyle;
    protected int backgroundDrawableRes;
    protected boolean cancelableOutside = true;
    private Dialog waitDialog;

    /** The content layout; used when {@link #layoutView()} returns null. */
    protected abstract int layoutRes();

    /** A ready-made content view, or null to inflate {@link #layoutRes()}. */
    protected abstract View layoutView();

    protected abstract ViewHandlerListener viewHandler();

    public Context getMContext() {
        return mContext;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = layoutView();
        if (view == null) {
            view = inflater.inflate(layoutRes(), container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewHandlerListener handler = viewHandler();
        if (handler != null) {
            handler.convertView(new ViewHolder(view), this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        Window window = dialog.getWindow();
        if (backgroundDrawableRes != 0) {
            window.setBackgroundDrawableResource(backgroundDrawableRes);
        } else {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        if (windowFlags != 0) {
            window.addFlags(windowFlags);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        params.gravity = gravity;
        params.width = widthScale > 0 ? (int) (screenWidth() * widthScale) : WindowManager.LayoutParams.WRAP_CONTENT;
        if (heightDp > 0) {
            params.height = dp2px(mContext, heightDp);
        } else if (heightScale > 0) {
            params.height = (int) (screenHeight() * heightScale);
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
    }

    /** Screen width the width scale is taken of: the current one when kept, else the portrait one. */
    private int screenWidth() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return keepWidthScale ? dm.widthPixels : Math.min(dm.widthPixels, dm.heightPixels);
    }

    /** Screen height the height scale is taken of: the current one when kept, else the portrait one. */
    private int screenHeight() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return keepHeightScale ? dm.heightPixels : Math.max(dm.widthPixels, dm.heightPixels);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
        return self();
    }

    /** Dim of the background behind the dialog, 0-1. */
    public T setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return self();
    }

    /** Dialog width as a fraction (0-1) of the screen width. */
    public T setWidthScale(float widthScale) {
        this.widthScale = widthScale;
        return self();
    }

    /** Dialog height as a fraction (0-1) of the screen height. */
    public T setHeightScale(float heightScale) {
        this.heightScale = heightScale;
        return self();
    }

    /** Dialog height in dp; takes precedence over the height scale. */
    public T setHeightDp(float heightDp) {
        this.heightDp = heightDp;
        return self();
    }

    /** True: the width scale follows the current orientation; false: it is taken of the portrait width. */
    public boolean isKeepWidthScale() {
        return keepWidthScale;
    }

    public T setKeepWidthScale(boolean keepWidthScale) {
        this.keepWidthScale = keepWidthScale;
        return self();
    }

    /** True: the height scale follows the current orientation; false: it is taken of the portrait height. */
    public boolean isKeepHeightScale() {
        return keepHeightScale;
    }

    public T setKeepHeightScale(boolean keepHeightScale) {
        this.keepHeightScale = keepHeightScale;
        return self();
    }

    public T setGravity(int gravity) {
        this.gravity = gravity;
        return self();
    }

    /** Window animation style of the dialog. */
    public T setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return self();
    }

    /** WindowManager.LayoutParams flags added to the dialog's window. */
    public T setFlag(int flag) {
        this.windowFlags |= flag;
        return self();
    }

    public T setBackgroundDrawableRes(int backgroundDrawableRes) {
        this.backgroundDrawableRes = backgroundDrawableRes;
        return self();
    }

    /** Whether a touch outside the dialog closes it. */
    public boolean isCancelableOutside() {
        return cancelableOutside;
    }

    public T setCancelableOutside(boolean cancelableOutside) {
        this.cancelableOutside = cancelableOutside;
        return self();
    }

    /** Whether the back key and a touch outside close the dialog. */
    public boolean isCancelableAll() {
        return isCancelable() && cancelableOutside;
    }

    public T setCancelableAll(boolean cancelable) {
        setCancelable(cancelable);
        this.cancelableOutside = cancelable;
        return self();
    }

    /** Shows the dialog on the fragment manager given by {@link #setFragmentManager}. */
    public T show() {
        show(mFragmentManager, getClass().getName());
        return self();
    }

    /** Shows a spinner over the dialog while a request runs; the same one is reused. */
    public void showWait() {
        if (waitDialog == null) {
            waitDialog = new SLWaitDialog(mContext);
        }
        waitDialog.show();
    }

    public void hideWait() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
        super.onDestroyView();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
