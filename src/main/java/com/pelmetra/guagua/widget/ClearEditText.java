/*
 * Adds a tappable clear icon at the right end of an EditText, shown only while the field is
 * focused and non-empty. In initialize the view registers itself as its own touch, focus and text
 * listener. The overridden setters keep any outside listeners so they are still called after the
 * icon logic runs. Focus changes and text edits both go through setClearIconVisible, which puts
 * the icon into or takes it out of the right compound drawable slot. A release over the icon's
 * area clears the text, which in turn hides the icon.
 */
package com.pelmetra.guagua.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.pelmetra.guagua.R;

public class ClearEditText extends EditText implements View.OnTouchListener,
        View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearIcon;
    private OnFocusChangeListener mOnFocusChangeListener;
    private OnTouchListener mOnTouchListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        // 初始化 TypedArray 对象
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        // 初始化删除图标
        int defaultIconId = R.mipmap.clear_number;
        mClearIcon = DrawableCompat.wrap(
                ContextCompat.getDrawable(context, a.getResourceId(0, defaultIconId)));
        // 设置删除图标的尺寸
        int dimensionWidth = a.getDimensionPixelSize(1, mClearIcon.getIntrinsicWidth());
        int dimensionHeight = a.getDimensionPixelSize(1, mClearIcon.getIntrinsicHeight());
        // Bounds are set before the icon is ever attached, because setCompoundDrawables uses the
        // drawable's existing bounds rather than measuring it. A new drawable starts out visible,
        // so the following setClearIconVisible(false) passes the same-state check and really
        // detaches the icon at startup.
        mClearIcon.setBounds(0, 0, dimensionWidth, dimensionHeight);
        // 默认设置删除图标不可见
        setClearIconVisible(false);
        // 设置 TouchListener、FocusChangeListener 和 TextChangedListener
        super.setOnTouchListener(this);
        // These calls go to super because the overrides below only store the listener; calling
        // them would not register this view with EditText.
        super.setOnFocusChangeListener(this);
        super.addTextChangedListener(this);
        ViewCompat.setBackgroundTintList(this,
                ContextCompat.getColorStateList(context, R.color.color_black50));
    }

    /**
     * The drawable's own visibility flag serves as the record of whether the icon is currently
     * attached, so repeated calls with the same value do no work.
     */
    private void setClearIconVisible(boolean visible) {
        // 如果已经相同状态，就不再执行后续动作
        if (mClearIcon.isVisible() == visible) return;
        // 设置删除图标的可见性
        mClearIcon.setVisible(visible, false);
        // 将图标显示到输入框右侧
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Left, top and bottom drawables set elsewhere are kept; only the right slot changes.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                visible ? mClearIcon : null, compoundDrawables[3]);
    }


    // 重写 setOnFocusChangeListener() 方法保存外部传入的 OnFocusChangeListener 对象
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        mOnFocusChangeListener = listener;
    }

    // 重写 setOnTouchListener() 方法保存外部传入的 OnTouchListener 对象
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        mOnTouchListener = listener;
    }

    // 实现 OnFocusChangeListener 接口中的 onFocusChange() 方法
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 根据输入框是否拥有焦点以及长度设置删除图标的可见性
        if (hasFocus && getText() != null) {
            setClearIconVisible(getText().length() > 0);
        } else {
            // Losing focus always hides the icon, even when text remains.
            setClearIconVisible(false);
        }
        // 将输入框是否拥有焦点传递给外部的 OnFocusChangeListener 对象
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * 实现 OnTouchListener 接口中的 onTouch() 方法
     * ACTION_UP 是用户手指离开组件的事件
     * 这里的判断条件是如果删除按钮可见并且用户手指离开并且触点处于删除按钮范围之内，则清空输入框文本内容
     * x > (getWidth() - getPaddingRight() - mClearIcon.getBounds().width())
     * 1. getWidth() - getPaddingRight() 代表输入框右边框
     * 2. (getWidth() - getPaddingRight() - mClearIcon.getBounds().width()) 代表删除按钮左边框
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int curX = (int) event.getX();
        // Example: a width of 600, right padding of 20 and a 40-pixel icon give a hit zone of x
        // greater than 540.
        if (mClearIcon.isVisible() && curX > (getWidth() - getPaddingRight() -
                mClearIcon.getBounds().width())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }
            // Every event in that zone is consumed, not just ACTION_UP, so neither the outside
            // listener nor EditText's cursor handling sees touches on the icon. Clearing the text
            // fires onTextChanged with length 0, which hides the icon again.
            return true;
        }
        // Returning false when there is no outside listener lets EditText handle the event
        // normally.
        return mOnTouchListener != null && mOnTouchListener.onTouch(v, event);
    }

    /**
     * 实现 TextWatcher 接口中的 onTextChanged() 方法
     * 根据输入框文本的长度设置删除按钮的可见性
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the field is unfocused never reveals the icon; onFocusChange checks the
        // current length when focus arrives.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // unused
    }

    @Override
    public void afterTextChanged(Editable s) {
        // unused
    }
}
