/*
 * Wraps a PopupWindow around a view inflated from a layout resource. Builder collects the context,
 * layout, size and animation style, and build inflates the layout and sets up the window at once.
 * The result then finds and wires content views, shows the window at a position, and reports or
 * performs dismissal. Nothing appears until showAtLocation is called.
 */
package com.pelmetra.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout by {@link Builder}; it closes on a tap outside it.
 */
public class PopupWindowBuilder {

    private final PopupWindow popupWindow;
    private final View contentView;

    private PopupWindowBuilder(Builder builder) {
        // With a null parent the root's layout_ attributes are not applied; the popup's size comes
        // from the builder's width and height instead.
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        // The last argument makes the window focusable, so it takes key input such as Back while
        // it is showing.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the background set above, this lets a tap outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        // 0 means no style was chosen, so the PopupWindow keeps its default animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getItemView(int id) {
        // The cast is unchecked: asking for the wrong type fails with ClassCastException where the
        // result is used, and an id not in the layout gives null.
        return (T) contentView.findViewById(id);
    }

    public PopupWindowBuilder setOnClickListener(int id, View.OnClickListener listener) {
        // The id must exist in the inflated layout, because the result of findViewById is used
        // without a check.
        contentView.findViewById(id).setOnClickListener(listener);
        return this;
    }

    public PopupWindowBuilder showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private final Context context;
        /**
         * Must be set with setContentView before build, because the constructor inflates it
         * directly.
         */
        private int layoutRes;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * 0 leaves the default animation (see the check in the constructor).
         */
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** Width in px, or a LayoutParams constant. */
        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        /** Height in px, or a LayoutParams constant. */
        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder build() {
            return new PopupWindowBuilder(this);
        }
    }
}
