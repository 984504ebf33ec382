/*
 * Wraps the default_empty layout, whose LinearLayout root holds an ImageView and a TextView, in a
 * binding whose fields give direct access to those views. inflate creates the view tree and passes
 * it to bind, which resolves iv_no_data and tv by id. If either lookup fails, bind throws a
 * NullPointerException that names the missing id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DefaultEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final LinearLayout llNodata;

    @NonNull
    public final TextView tv;

    private DefaultEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData,
            @NonNull LinearLayout llNodata, @NonNull TextView tv) {
        this.rootView = rootView;
        this.ivNoData = ivNoData;
        this.llNodata = llNodata;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root; parent only supplies
        // layout params, and attaching happens separately below.
        View root = inflater.inflate(R.layout.default_empty, parent, false);
        if (attachToParent) {
            // This requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultEmptyBinding bind(@NonNull View rootView) {
        // A missing view leaves its id in id and breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.iv_no_data;
            ImageView ivNoData = rootView.findViewById(R.id.iv_no_data);
            if (ivNoData == null) {
                break missingId;
            }

            // llNodata is not looked up: it is the root itself cast to LinearLayout, so llNodata
            // and getRoot() always return the same object and no id has to exist for it.
            LinearLayout llNodata = (LinearLayout) rootView;

            id = R.id.tv;
            TextView tv = rootView.findViewById(R.id.tv);
            if (tv == null) {
                break missingId;
            }

            return new DefaultEmptyBinding((LinearLayout) rootView, ivNoData, llNodata, tv);
        }
        // This line is reached only through a break, so id holds whichever of iv_no_data and tv
        // was the first not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
