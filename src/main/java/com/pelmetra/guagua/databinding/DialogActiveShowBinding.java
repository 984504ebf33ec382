/*
 * Binds the dialog_active_show layout, a ConstraintLayout root with two ImageViews, active_img and
 * close_btn, to typed fields. inflate produces the view tree and forwards it to bind, which finds
 * both images by id. bind returns a binding only if both exist and otherwise throws, naming the
 * first missing id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialogActiveShowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView activeImg;

    @NonNull
    public final ImageView closeBtn;

    private DialogActiveShowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView activeImg, @NonNull ImageView closeBtn) {
        this.rootView = rootView;
        this.activeImg = activeImg;
        this.closeBtn = closeBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogActiveShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogActiveShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value, which bind needs; parent
        // only contributes layout params.
        View root = inflater.inflate(R.layout.dialog_active_show, parent, false);
        if (attachToParent) {
            // parent must be non-null here when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogActiveShowBinding bind(@NonNull View rootView) {
        // A missing view leaves its id in id and breaks out to the exception below.
        int id;
        missingId: {
            // active_img is checked before close_btn, so a layout missing both reports active_img.
            id = R.id.active_img;
            ImageView activeImg = rootView.findViewById(R.id.active_img);
            if (activeImg == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = rootView.findViewById(R.id.close_btn);
            if (closeBtn == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; another root type throws
            // ClassCastException rather than reaching the missing-id message.
            return new DialogActiveShowBinding((ConstraintLayout) rootView, activeImg, closeBtn);
        }
        // The thrown message combines the fixed prefix with the resolved name of id, the lookup
        // that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
