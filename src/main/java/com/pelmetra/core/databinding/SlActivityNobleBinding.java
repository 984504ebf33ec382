/*
 * Wraps the views of the sl_activity_noble layout in typed public fields, including a progress
 * bar, a nested ConstraintLayout and a TitleBar. The two inflate overloads build the view tree
 * from the layout resource and pass its root to bind, and bind can also be called on a root
 * inflated elsewhere. An instance exists only when all eight child views were found, so code
 * holding one can use every field without null checks.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityNobleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView slLevelupprogessTv;
    @NonNull
    public final TextView slLevelupprogesscontentTv;
    @NonNull
    public final ImageView slNoblelevelImg;
    @NonNull
    public final ImageView slNobleruleImg;
    @NonNull
    public final TextView slNonobletipsTv;
    @NonNull
    public final ProgressBar slProgressbar;
    /**
     * Found by R.id.sl_top_cl like the other children. rootView, by contrast, is never looked up:
     * it is taken as given and only cast.
     */
    @NonNull
    public final ConstraintLayout slTopCl;
    @NonNull
    public final TitleBar titleBar;

    private SlActivityNobleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView slLevelupprogessTv,
            @NonNull TextView slLevelupprogesscontentTv, @NonNull ImageView slNoblelevelImg,
            @NonNull ImageView slNobleruleImg, @NonNull TextView slNonobletipsTv,
            @NonNull ProgressBar slProgressbar, @NonNull ConstraintLayout slTopCl, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.slLevelupprogessTv = slLevelupprogessTv;
        this.slLevelupprogesscontentTv = slLevelupprogesscontentTv;
        this.slNoblelevelImg = slNoblelevelImg;
        this.slNobleruleImg = slNobleruleImg;
        this.slNonobletipsTv = slNonobletipsTv;
        this.slProgressbar = slProgressbar;
        this.slTopCl = slTopCl;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlActivityNobleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no container: the root keeps no parent-derived layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlActivityNobleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false in the inflater call, and the optional attach happens
        // manually afterwards. The result is the same root View either way, which bind then needs
        // to search. A null parent is fine only while attachToParent is false.
        View root = inflater.inflate(R.layout.sl_activity_noble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlActivityNobleBinding bind(@NonNull View rootView) {
        // Look up each required view in turn; the first one missing is reported by its ID.
        int id;
        // Each step stores its ID in id before testing the result. The order of these eight checks
        // decides which ID is reported when several views are absent, because only the first
        // failure reaches the throw.
        missingId: {
            id = R.id.sl_levelupprogess_tv;
            TextView slLevelupprogessTv = (TextView) rootView.findViewById(id);
            if (slLevelupprogessTv == null) {
                break missingId;
            }

            id = R.id.sl_levelupprogesscontent_tv;
            TextView slLevelupprogesscontentTv = (TextView) rootView.findViewById(id);
            if (slLevelupprogesscontentTv == null) {
                break missingId;
            }

            id = R.id.sl_noblelevel_img;
            ImageView slNoblelevelImg = (ImageView) rootView.findViewById(id);
            if (slNoblelevelImg == null) {
                break missingId;
            }

            id = R.id.sl_noblerule_img;
            ImageView slNobleruleImg = (ImageView) rootView.findViewById(id);
            if (slNobleruleImg == null) {
                break missingId;
            }

            id = R.id.sl_nonobletips_tv;
            TextView slNonobletipsTv = (TextView) rootView.findViewById(id);
            if (slNonobletipsTv == null) {
                break missingId;
            }

            id = R.id.sl_progressbar;
            ProgressBar slProgressbar = (ProgressBar) rootView.findViewById(id);
            if (slProgressbar == null) {
                break missingId;
            }

            id = R.id.sl_top_cl;
            ConstraintLayout slTopCl = (ConstraintLayout) rootView.findViewById(id);
            if (slTopCl == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // The cast succeeds only if the view declared as title_bar is a TitleBar or a subclass
            // of it. A null result passes the cast and is caught by the check below.
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // rootView is cast here, after all child lookups succeed. A root of the wrong type
            // therefore fails with a ClassCastException rather than the missing-view message.
            return new SlActivityNobleBinding((ConstraintLayout) rootView, slLevelupprogessTv,
                    slLevelupprogesscontentTv, slNoblelevelImg, slNobleruleImg, slNonobletipsTv, slProgressbar,
                    slTopCl, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals the missing view. For example, if only title_bar is
        // absent, the message ends with that view's full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
