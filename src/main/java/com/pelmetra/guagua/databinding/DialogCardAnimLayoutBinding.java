/*
 * Wraps the dialog_card_anim_layout layout, whose FrameLayout root has no required children, so
 * bind only null-checks and casts the view it receives. inflate builds the tree and delegates to
 * bind. Both getRoot() and the field root return that same FrameLayout.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialogCardAnimLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * bind assigns the cast root view to both this field and rootView, so root is the very object
     * getRoot() returns.
     */
    @NonNull
    public final FrameLayout root;

    private DialogCardAnimLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardAnimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCardAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated FrameLayout itself, and parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.dialog_card_anim_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCardAnimLayoutBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only validation, and it throws with the message
        // rootView for a null argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout fails this cast with ClassCastException.
        FrameLayout root = (FrameLayout) rootView;
        return new DialogCardAnimLayoutBinding((FrameLayout) rootView, root);
    }
}
