// Stand-in for the hjq TitleBar (com.hjq.bar): a bar with left, title and right texts made in code, whose clicks go to an OnTitleBarListener; the layout's title, leftTitle and rightTitle attributes are read by name.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // Like the hjq TitleBar's other views, the left view here starts with no icon and only the
        // layout's leftTitle text, whereas the hjq TitleBar shows a back arrow on the left by
        // default.
        leftView = newText(context, Gravity.CENTER_VERTICAL | Gravity.START, side);
        titleView = newText(context, Gravity.CENTER, 0);
        rightView = newText(context, Gravity.CENTER_VERTICAL | Gravity.END, side);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        if (attrs != null) {
            leftView.setText(attributeText(context, attrs, "leftTitle"));
            titleView.setText(attributeText(context, attrs, "title"));
            rightView.setText(attributeText(context, attrs, "rightTitle"));
        }
        if (getMinimumHeight() == 0) {
            setMinimumHeight(side);
        }
    }

    private TextView newText(Context context, int gravity, int minWidth) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth(minWidth);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private static CharSequence attributeText(Context context, AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!name.equals(attrs.getAttributeName(i))) {
                continue;
            }
            int resId = attrs.getAttributeResourceValue(i, 0);
            return resId != 0 ? context.getText(resId) : attrs.getAttributeValue(i);
        }
        return null;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Shows the drawable resource id on the right view. */
    public void setRightIcon(int id) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else if (v == rightView) {
            listener.onRightClick(v);
        }
    }
}
