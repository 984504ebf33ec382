/*
 * Binds the default_empty_wz layout, a LinearLayout root with one required TextView, to typed
 * fields. inflate builds the view tree and passes it to bind, which finds tv by id and either
 * returns the binding or throws, naming the missing id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DefaultEmptyWzBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tv;

    private DefaultEmptyWzBinding(@NonNull LinearLayout rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultEmptyWzBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultEmptyWzBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root that bind expects;
        // parent only provides layout params.
        View root = inflater.inflate(R.layout.default_empty_wz, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultEmptyWzBinding bind(@NonNull View rootView) {
        // A missing view leaves its id in id and breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.tv;
            // tv is the only required child, so this single lookup decides between success and the
            // exception.
            TextView tv = rootView.findViewById(R.id.tv);
            if (tv == null) {
                break missingId;
            }

            // Casting assumes a LinearLayout root; a different root type throws
            // ClassCastException.
            return new DefaultEmptyWzBinding((LinearLayout) rootView, tv);
        }
        // Because tv is the only lookup, any failure reaching this line reports tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
