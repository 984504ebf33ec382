/*
 * Binds the sl_dialog_numberofgiftgiving layout: bind finds a CircularProgressView, a RecyclerView
 * and an ImageView by id and keeps them, with the ConstraintLayout root, in final fields, while
 * inflate builds the tree first and then calls bind. Only references are stored; no progress
 * value, adapter or click listener is set here.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.CircularProgressView;

/** SlDialogNumberofgiftgivingBinding 获取倒计时id gift id 赠送id */
public final class SlDialogNumberofgiftgivingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as com.pelmetra.core.widget.CircularProgressView, so the view with this id must be
     * that class for bind to assign it.
     */
    @NonNull
    public final CircularProgressView slCountdownNgg;

    @NonNull
    public final RecyclerView slGiftnumrvNgg;

    @NonNull
    public final ImageView slGivingbtnNgg;

    private SlDialogNumberofgiftgivingBinding(@NonNull ConstraintLayout rootView, @NonNull CircularProgressView slCountdownNgg, @NonNull RecyclerView slGiftnumrvNgg, @NonNull ImageView slGivingbtnNgg) {
        this.rootView = rootView;
        this.slCountdownNgg = slCountdownNgg;
        this.slGiftnumrvNgg = slGiftnumrvNgg;
        this.slGivingbtnNgg = slGivingbtnNgg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlDialogNumberofgiftgivingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlDialogNumberofgiftgivingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout root comes back even when a parent is
        // given.
        View root = inflater.inflate(R.layout.sl_dialog_numberofgiftgiving, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlDialogNumberofgiftgivingBinding bind(@NonNull View rootView) {
        int id;
        // The three lookups stop at the first null with id left on that view, e.g.
        // R.id.sl_giftnumrv_ngg when the countdown view exists but the list does not.
        missingId: {
            id = R.id.sl_countdown_ngg;
            CircularProgressView slCountdownNgg = rootView.findViewById(id);
            if (slCountdownNgg == null) {
                break missingId;
            }

            id = R.id.sl_giftnumrv_ngg;
            RecyclerView slGiftnumrvNgg = rootView.findViewById(id);
            if (slGiftnumrvNgg == null) {
                break missingId;
            }

            id = R.id.sl_givingbtn_ngg;
            ImageView slGivingbtnNgg = rootView.findViewById(id);
            if (slGivingbtnNgg == null) {
                break missingId;
            }

            return new SlDialogNumberofgiftgivingBinding((ConstraintLayout) rootView, slCountdownNgg,
                    slGiftnumrvNgg, slGivingbtnNgg);
        }
        // Resolves the id to a readable resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
