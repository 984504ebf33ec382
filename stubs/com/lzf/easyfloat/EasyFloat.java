// Stand-in for EasyFloat (com.lzf.easyfloat): a float is the given layout laid over the activity's content at the given gravity and offsets, kept by tag until dismissed; activities in the filter get none.
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasyFloat {
    private static final Map<String, View> FLOATS = new HashMap<>();

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static View getFloatView(String tag) {
        return FLOATS.get(tag);
    }

    public static void dismiss() {
        dismiss(null, false);
    }

    public static void dismiss(String tag) {
        dismiss(tag, false);
    }

    /**
     * The force flag is ignored here, while in EasyFloat it closes the float without its exit
     * animation; this stub runs no animation either way.
     */
    public static void dismiss(String tag, boolean force) {
        View view = FLOATS.remove(tag);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Stored but never used, so a float here cannot be dragged or snapped to a side, unlike
         * EasyFloat, where the side pattern decides where a dragged float settles.
         */
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private String tag;
        private int gravity;
        private int offsetX;
        private int offsetY;
        private int layoutId;
        private OnInvokeView invokeView;
        private List<Class<?>> filter = Arrays.asList();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setFilter(Class<?>... classes) {
            filter = Arrays.asList(classes);
            return this;
        }

        public void show() {
            if (activity == null || layoutId == 0 || filter.contains(activity.getClass())) {
                return;
            }
            dismiss(tag, true);
            FrameLayout content = activity.findViewById(android.R.id.content);
            View view = LayoutInflater.from(activity).inflate(layoutId, content, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            params.leftMargin = offsetX;
            params.rightMargin = offsetX;
            params.topMargin = offsetY;
            content.addView(view, params);
            FLOATS.put(tag, view);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
        }
    }
}
