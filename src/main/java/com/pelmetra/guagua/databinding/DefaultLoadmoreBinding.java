/*
 * Binds the default_loadmore layout, a LinearLayout root holding an ImageView, a nested
 * LinearLayout, a TextView and a ProgressBar, to public fields. inflate creates the tree and hands
 * it to bind, which resolves the four children by id in a fixed order. bind returns the binding
 * only when every child is found and otherwise throws NullPointerException naming the first
 * missing id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DefaultLoadmoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLoadTips;

    /**
     * Unlike llNodata in the empty-state bindings, loadCompleted is a nested LinearLayout found by
     * id, not the root.
     */
    @NonNull
    public final LinearLayout loadCompleted;

    @NonNull
    public final TextView loadTips;

    @NonNull
    public final ProgressBar progressBar;

    private DefaultLoadmoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoadTips,
            @NonNull LinearLayout loadCompleted, @NonNull TextView loadTips,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.ivLoadTips = ivLoadTips;
        this.loadCompleted = loadCompleted;
        this.loadTips = loadTips;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root proper layout params and still
        // returns the inflated view rather than parent.
        View root = inflater.inflate(R.layout.default_loadmore, parent, false);
        if (attachToParent) {
            // This requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultLoadmoreBinding bind(@NonNull View rootView) {
        // A missing view leaves its id in id and breaks out to the exception below.
        int id;
        missingId: {
            // The order is iv_load_tips, load_completed, load_tips, progressBar; if both load_tips
            // and progressBar are absent, only load_tips is reported.
            id = R.id.iv_load_tips;
            ImageView ivLoadTips = rootView.findViewById(R.id.iv_load_tips);
            if (ivLoadTips == null) {
                break missingId;
            }

            id = R.id.load_completed;
            LinearLayout loadCompleted = rootView.findViewById(R.id.load_completed);
            if (loadCompleted == null) {
                break missingId;
            }

            id = R.id.load_tips;
            TextView loadTips = rootView.findViewById(R.id.load_tips);
            if (loadTips == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type fails here with
            // ClassCastException after all four lookups have succeeded.
            return new DefaultLoadmoreBinding((LinearLayout) rootView, ivLoadTips, loadCompleted,
                    loadTips, progressBar);
        }
        // id names the lookup that triggered the break, and getResourceName turns it into a
        // readable package:type/entry string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
