/*
 * Binds the sl_dialog_new_user_join_family_tips layout to seven views: the ConstraintLayout root
 * plus six children found by id, namely two ImageViews, two TextViews, an SVGAImageView from the
 * svgaplayer library and a nested ConstraintLayout. inflate makes the tree, optionally adds it to
 * a parent, and delegates to bind, which either returns a complete holder or throws. Only the root
 * is cast to ConstraintLayout; slNewbieCl is obtained by its own id lookup.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;

/** SlDialogNewUserJoinFamilyTipsBinding 获取新用户家族 id */
public final class SlDialogNewUserJoinFamilyTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView slCloseImg;

    @NonNull
    public final TextView slFamilynameTv;

    @NonNull
    public final TextView slFamilynumTv;

    @NonNull
    public final ImageView slFamilypicImg;

    /**
     * Typed as SVGAImageView, so the view with this id in the layout must be that class or a
     * subclass; otherwise the generic findViewById assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final SVGAImageView slJoinbtnImg;

    @NonNull
    public final ConstraintLayout slNewbieCl;

    private SlDialogNewUserJoinFamilyTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView slCloseImg, @NonNull TextView slFamilynameTv, @NonNull TextView slFamilynumTv, @NonNull ImageView slFamilypicImg, @NonNull SVGAImageView slJoinbtnImg, @NonNull ConstraintLayout slNewbieCl) {
        this.rootView = rootView;
        this.slCloseImg = slCloseImg;
        this.slFamilynameTv = slFamilynameTv;
        this.slFamilynumTv = slFamilynumTv;
        this.slFamilypicImg = slFamilypicImg;
        this.slJoinbtnImg = slJoinbtnImg;
        this.slNewbieCl = slNewbieCl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlDialogNewUserJoinFamilyTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlDialogNewUserJoinFamilyTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root; attachment, if asked
        // for, follows as a separate addView.
        View root = inflater.inflate(R.layout.sl_dialog_new_user_join_family_tips, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlDialogNewUserJoinFamilyTipsBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups in declaration order; the first null jumps past the return to the error path
        // with id left on that view, e.g. R.id.sl_familynum_tv when the close image and name text
        // exist but the count text is absent.
        missingId: {
            id = R.id.sl_close_img;
            ImageView slCloseImg = rootView.findViewById(id);
            if (slCloseImg == null) {
                break missingId;
            }

            id = R.id.sl_familyname_tv;
            TextView slFamilynameTv = rootView.findViewById(id);
            if (slFamilynameTv == null) {
                break missingId;
            }

            id = R.id.sl_familynum_tv;
            TextView slFamilynumTv = rootView.findViewById(id);
            if (slFamilynumTv == null) {
                break missingId;
            }

            id = R.id.sl_familypic_img;
            ImageView slFamilypicImg = rootView.findViewById(id);
            if (slFamilypicImg == null) {
                break missingId;
            }

            id = R.id.sl_joinbtn_img;
            SVGAImageView slJoinbtnImg = rootView.findViewById(id);
            if (slJoinbtnImg == null) {
                break missingId;
            }

            id = R.id.sl_newbie_cl;
            ConstraintLayout slNewbieCl = rootView.findViewById(id);
            if (slNewbieCl == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root must be a ConstraintLayout for
            // this cast.
            return new SlDialogNewUserJoinFamilyTipsBinding((ConstraintLayout) rootView, slCloseImg,
                    slFamilynameTv, slFamilynumTv, slFamilypicImg, slJoinbtnImg, slNewbieCl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
