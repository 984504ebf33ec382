/*
 * Binds the dialog_ban layout, a ConstraintLayout root with two TextViews and a plain View, to
 * typed fields. inflate builds the tree and passes it to bind, which looks up i_know, tv_hint and
 * view2 in that order. bind returns the binding only when all three are found and otherwise throws
 * NullPointerException naming the first absent id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialogBanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView iKnow;

    @NonNull
    public final TextView tvHint;

    /**
     * view2 is typed only as View, so callers get no widget-specific methods, but bind still
     * requires it to be present.
     */
    @NonNull
    public final View view2;

    private DialogBanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView iKnow,
            @NonNull TextView tvHint, @NonNull View view2) {
        this.rootView = rootView;
        this.iKnow = iKnow;
        this.tvHint = tvHint;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the dialog's own root instead of parent, which
        // bind relies on.
        View root = inflater.inflate(R.layout.dialog_ban, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBanBinding bind(@NonNull View rootView) {
        // A missing view leaves its id in id and breaks out to the exception below.
        int id;
        missingId: {
            // Lookup order is i_know, tv_hint, view2, and the first one that is missing decides
            // the reported id.
            id = R.id.i_know;
            TextView iKnow = rootView.findViewById(R.id.i_know);
            if (iKnow == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = rootView.findViewById(R.id.tv_hint);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(R.id.view2);
            if (view2 == null) {
                break missingId;
            }

            // This cast assumes the root is a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new DialogBanBinding((ConstraintLayout) rootView, iKnow, tvHint, view2);
        }
        // getResourceName turns the integer id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
