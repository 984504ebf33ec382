/*
 * Binds the common_recyclerview_with_titlebar_srl layout to typed references: a LinearLayout root
 * that holds a RecyclerView, a SwipeRefreshLayout and a TitleBar. The one-argument inflate
 * delegates to the three-argument one, which inflates the tree and hands it to bind. bind looks up
 * each child by id once and either returns a binding that holds all three or throws, naming the
 * first id it could not find. Callers keep the returned object and read its public final fields
 * instead of calling findViewById again.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

public final class CommonRecyclerviewWithTitlebarSrlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout srl;

    @NonNull
    public final TitleBar titleBar;

    private CommonRecyclerviewWithTitlebarSrlBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout srl,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.srl = srl;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonRecyclerviewWithTitlebarSrlBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonRecyclerviewWithTitlebarSrlBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for the
        // root from parent, yet still returns the inflated view itself rather than parent, which
        // is what bind needs as its root.
        View root = inflater.inflate(R.layout.common_recyclerview_with_titlebar_srl, parent, false);
        if (attachToParent) {
            // Attaching here rather than inside inflate keeps root as the returned view; when
            // attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonRecyclerviewWithTitlebarSrlBinding bind(@NonNull View rootView) {
        // A missing view leaves its id in id and breaks out to the exception below.
        int id;
        missingId: {
            // Lookups run in recyclerView, srl, title_bar order, so when several views are missing
            // only the first one is reported.
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.srl;
            SwipeRefreshLayout srl = rootView.findViewById(R.id.srl);
            if (srl == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a LinearLayout; any other root type fails
            // here with ClassCastException instead of the missing-id error.
            return new CommonRecyclerviewWithTitlebarSrlBinding((LinearLayout) rootView, recyclerView,
                    srl, titleBar);
        }
        // getResourceName returns the full package:type/entry name, so the message names the
        // absent layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
