/*
 * Binds the sl_dialog_novice_guidance_show layout, whose ConstraintLayout root holds one required
 * ImageView found by id; inflate creates the views and delegates to bind, which returns the holder
 * or throws.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

/** SlDialogNoviceGuidanceShowBinding 获取引导背景 id */
public final class SlDialogNoviceGuidanceShowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView roomGuidanceBg;

    private SlDialogNoviceGuidanceShowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView roomGuidanceBg) {
        this.rootView = rootView;
        this.roomGuidanceBg = roomGuidanceBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlDialogNoviceGuidanceShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlDialogNoviceGuidanceShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root, which bind expects, while
        // parent can still supply layout params.
        View root = inflater.inflate(R.layout.sl_dialog_novice_guidance_show, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlDialogNoviceGuidanceShowBinding bind(@NonNull View rootView) {
        // With a single view there is no labelled block: the null check throws directly, naming
        // room_guidance_bg through getResourceName.
        int id = R.id.room_guidance_bg;
        ImageView roomGuidanceBg = rootView.findViewById(id);
        if (roomGuidanceBg == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout or this cast throws ClassCastException.
        return new SlDialogNoviceGuidanceShowBinding((ConstraintLayout) rootView, roomGuidanceBg);
    }
}
