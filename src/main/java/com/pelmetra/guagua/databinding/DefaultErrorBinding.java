/*
 * Wraps the default_error layout, whose LinearLayout root exposes no child fields, so the binding
 * only hands back the root. inflate builds the tree and passes it to bind, which checks for null
 * and casts.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DefaultErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private DefaultErrorBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself; attaching, if requested,
        // is done on the next lines.
        View root = inflater.inflate(R.layout.default_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultErrorBinding bind(@NonNull View rootView) {
        // Without any child lookups, this explicit check is the only validation bind performs, and
        // it throws with the message rootView for a null argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails this cast with ClassCastException.
        return new DefaultErrorBinding((LinearLayout) rootView);
    }
}
