/*
 * Builds a title bar in code as a FrameLayout holding a left text button, a centred single-line
 * title, an end-aligned row of two text buttons and a bottom line. All of them are coloured and
 * sized from one light style object. Each text view comes from newTextView and sends its clicks to
 * onClick, which forwards them to the one listener by comparing identity. Title and right-button
 * text can be set by attributes in the app namespace, read straight from the AttributeSet by name.
 * After construction, setters and getters give direct access to the child views.
 */
package com.pelmetra.core.widget.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmetra.core.widget.titlebar.style.TitleBarLightStyle;

/**
 * Title bar: a back button on the left, a centred title, a right button with a second button to its
 * left, and a divider at the bottom, styled by {@link TitleBarLightStyle}. Taps go to the
 * {@link OnTitleBarListener}. In a layout, app:title sets the title and app:rightTitle the right button's word.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * Namespace used in the AttributeSet lookups, so app:title and app:rightTitle are found by
     * name without a styleable declaration.
     */
    private static final String NS_APP = "http://schemas.android.com/apk/res-auto";

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final TextView rightLeftView;
    private final View lineView;

    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ITitleBarStyle style = new TitleBarLightStyle();
        // 15dp of horizontal padding, converted to pixels once and shared by all four text views.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

        setBackgroundResource(style.getBackgroundColor());
        // A minimum height set through the view's own attributes is kept; only an unset one takes
        // the style's height.
        if (getMinimumHeight() == 0) {
            setMinimumHeight(style.getTitleBarHeight());
        }

        leftView = newTextView(style.getLeftViewColor(), style.getLeftViewSize(), style.getLeftViewBackground(), padding);
        // The back icon sits before the left text, drawn at its intrinsic size.
        leftView.setCompoundDrawablesWithIntrinsicBounds(style.getBackIconResource(), 0, 0, 0);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        titleView = newTextView(style.getTitleViewColor(), style.getTitleViewSize(), 0, padding);
        titleView.setSingleLine();
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // The two right buttons share a horizontal LinearLayout. Because rightLeftView is added
        // first, it sits just left of rightView.
        LinearLayout rightGroup = new LinearLayout(context);
        rightLeftView = newTextView(style.getRightLeftViewColor(), style.getRightLeftViewSize(), style.getRightLeftViewBackground(), padding);
        rightView = newTextView(style.getRightViewColor(), style.getRightViewSize(), style.getRightViewBackground(), padding);
        rightGroup.addView(rightLeftView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        rightGroup.addView(rightView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(rightGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));

        lineView = new View(context);
        lineView.setBackgroundResource(style.getLineColor());
        lineView.setVisibility(style.isLineVisible() ? VISIBLE : GONE);
        // Added last, so the line is drawn over the other children along the bottom edge.
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, style.getLineSize(), Gravity.BOTTOM));

        if (attrs != null) {
            // A resource reference such as a string resource wins; a literal value is used only
            // when there is no resource id. app:rightTitle below follows the same rule.
            int titleRes = attrs.getAttributeResourceValue(NS_APP, "title", 0);
            if (titleRes != 0) {
                titleView.setText(titleRes);
            } else if (attrs.getAttributeValue(NS_APP, "title") != null) {
                titleView.setText(attrs.getAttributeValue(NS_APP, "title"));
            }
            int rightTitleRes = attrs.getAttributeResourceValue(NS_APP, "rightTitle", 0);
            if (rightTitleRes != 0) {
                rightView.setText(rightTitleRes);
            } else if (attrs.getAttributeValue(NS_APP, "rightTitle") != null) {
                rightView.setText(attrs.getAttributeValue(NS_APP, "rightTitle"));
            }
        }

        // All four views share this instance as their click listener, and onClick tells them apart
        // by identity.
        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        rightLeftView.setOnClickListener(this);
    }

    /**
     * colorRes must be a colour resource and textSizeSp is in sp. A backgroundRes of 0 sets no
     * background here.
     */
    private TextView newTextView(int colorRes, float textSizeSp, int backgroundRes, int padding) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Taps that come before a listener is set are dropped.
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else if (v == rightView) {
            listener.onRightClick(v);
        } else if (v == rightLeftView) {
            listener.onRightLeftClick(v);
        }
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightTitle(CharSequence title) {
        rightView.setText(title);
    }

    public void setRightLeftTitle(CharSequence title) {
        rightLeftView.setText(title);
    }

    public void setLeftIcon(int resId) {
        leftView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setRightIcon(int resId) {
        // Right-side icons are placed after the text, while the left view's icon goes before it.
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setRightLeftIcon(int resId) {
        rightLeftView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /** Null removes the icon. */
    public void setRightLeftIcon(Drawable drawable) {
        rightLeftView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public View getLineView() {
        return lineView;
    }
}
