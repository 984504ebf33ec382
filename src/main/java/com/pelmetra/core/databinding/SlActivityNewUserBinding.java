/*
 * Holds typed references to the views of the sl_activity_new_user layout, so callers can reach
 * them without repeated lookups. Callers either inflate the layout, which then hands the root to
 * bind, or pass an already inflated root to bind directly. bind resolves every required view by ID
 * and builds an instance only when all of them are present, so every public field is non-null once
 * construction succeeds.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.pelmetra.core.R;

public final class SlActivityNewUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShadowLayout llTop;
    @NonNull
    public final TextView slCompleteTv;
    @NonNull
    public final TextView slLimitMn;
    @NonNull
    public final EditText slNicknameedtMn;
    @NonNull
    public final ImageView slSelectfemaleImg;
    @NonNull
    public final ImageView slSelectmaleImg;
    @NonNull
    public final TextView slTipsTv;

    /**
     * Private so that instances come only from bind, which has already checked each argument
     * against null.
     */
    private SlActivityNewUserBinding(@NonNull ConstraintLayout rootView, @NonNull ShadowLayout llTop,
            @NonNull TextView slCompleteTv, @NonNull TextView slLimitMn, @NonNull EditText slNicknameedtMn,
            @NonNull ImageView slSelectfemaleImg, @NonNull ImageView slSelectmaleImg, @NonNull TextView slTipsTv) {
        this.rootView = rootView;
        this.llTop = llTop;
        this.slCompleteTv = slCompleteTv;
        this.slLimitMn = slLimitMn;
        this.slNicknameedtMn = slNicknameedtMn;
        this.slSelectfemaleImg = slSelectfemaleImg;
        this.slSelectmaleImg = slSelectmaleImg;
        this.slTipsTv = slTipsTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlActivityNewUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlActivityNewUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent goes to the inflater only so that layout params can be generated from it.
        // Attaching is always false here and is done by the explicit addView instead. parent is
        // dereferenced only when attachToParent is true, so a null parent is accepted when it is
        // false.
        View root = inflater.inflate(R.layout.sl_activity_new_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlActivityNewUserBinding bind(@NonNull View rootView) {
        // Look up each required view in turn; the first one missing is reported by its ID.
        int id;
        // break missingId jumps past the return with id still holding the lookup that failed. If
        // ll_top and sl_complete_tv are found but sl_limit_mn is not, id equals R.id.sl_limit_mn
        // when the block is left, and the remaining lookups are skipped.
        missingId: {
            id = R.id.ll_top;
            ShadowLayout llTop = (ShadowLayout) rootView.findViewById(id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.sl_complete_tv;
            TextView slCompleteTv = (TextView) rootView.findViewById(id);
            if (slCompleteTv == null) {
                break missingId;
            }

            id = R.id.sl_limit_mn;
            TextView slLimitMn = (TextView) rootView.findViewById(id);
            if (slLimitMn == null) {
                break missingId;
            }

            id = R.id.sl_nicknameedt_mn;
            EditText slNicknameedtMn = (EditText) rootView.findViewById(id);
            if (slNicknameedtMn == null) {
                break missingId;
            }

            id = R.id.sl_selectfemale_img;
            ImageView slSelectfemaleImg = (ImageView) rootView.findViewById(id);
            if (slSelectfemaleImg == null) {
                break missingId;
            }

            id = R.id.sl_selectmale_img;
            ImageView slSelectmaleImg = (ImageView) rootView.findViewById(id);
            if (slSelectmaleImg == null) {
                break missingId;
            }

            id = R.id.sl_tips_tv;
            TextView slTipsTv = (TextView) rootView.findViewById(id);
            if (slTipsTv == null) {
                break missingId;
            }

            return new SlActivityNewUserBinding((ConstraintLayout) rootView, llTop, slCompleteTv, slLimitMn,
                    slNicknameedtMn, slSelectfemaleImg, slSelectmaleImg, slTipsTv);
        }
        // Reached only after a break. getResourceName turns the numeric ID into its full resource
        // name, so the message names the view instead of giving an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
