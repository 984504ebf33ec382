/*
 * Binds the default_empty_top layout, a ConstraintLayout root that contains an ImageView and a
 * TextView, to public fields. Both inflate overloads end in bind, which finds iv_no_data and then
 * tv by id and builds the binding only when both exist; otherwise it throws with the missing
 * resource name. The root is exposed twice, through getRoot() and through llNodata.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DefaultEmptyTopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final ConstraintLayout llNodata;

    @NonNull
    public final TextView tv;

    private DefaultEmptyTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNoData,
            @NonNull ConstraintLayout llNodata, @NonNull TextView tv) {
        this.rootView = rootView;
        this.ivNoData = ivNoData;
        this.llNodata = llNodata;
        this.tv = tv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultEmptyTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultEmptyTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is called with attachToRoot false so that it returns the inflated
        // ConstraintLayout, not parent, while parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.default_empty_top, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultEmptyTopBinding bind(@NonNull View rootView) {
        // A missing view leaves its id in id and breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.iv_no_data;
            ImageView ivNoData = rootView.findViewById(R.id.iv_no_data);
            if (ivNoData == null) {
                break missingId;
            }

            // llNodata is the root cast to ConstraintLayout rather than a child found by id, so it
            // aliases rootView and cannot be missing.
            ConstraintLayout llNodata = (ConstraintLayout) rootView;

            id = R.id.tv;
            TextView tv = rootView.findViewById(R.id.tv);
            if (tv == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's root is not a ConstraintLayout,
            // which is separate from the missing-view path.
            return new DefaultEmptyTopBinding((ConstraintLayout) rootView, ivNoData, llNodata, tv);
        }
        // id still holds the value set just before the failed lookup, for example tv when
        // iv_no_data was found but tv was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
