/*
 * Binds the sl_dialog_physicallotteryexplain layout, pairing its ConstraintLayout root with two
 * children found by id, an ImageView and a TextView. inflate builds the tree and calls bind, which
 * either returns a holder with both views set or throws a NullPointerException naming the missing
 * id.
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

import com.pelmetra.core.R;

public final class SlDialogPhysicallotteryexplainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView slClosebtn;

    @NonNull
    public final TextView slExplain;

    private SlDialogPhysicallotteryexplainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView slClosebtn, @NonNull TextView slExplain) {
        this.rootView = rootView;
        this.slClosebtn = slClosebtn;
        this.slExplain = slExplain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlDialogPhysicallotteryexplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlDialogPhysicallotteryexplainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value; parent, when present,
        // only shapes layout params.
        View root = inflater.inflate(R.layout.sl_dialog_physicallotteryexplain, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlDialogPhysicallotteryexplainBinding bind(@NonNull View rootView) {
        int id;
        // slClosebtn is looked up first, so if both views are missing the error names sl_closebtn.
        missingId: {
            id = R.id.sl_closebtn;
            ImageView slClosebtn = rootView.findViewById(id);
            if (slClosebtn == null) {
                break missingId;
            }

            id = R.id.sl_explain;
            TextView slExplain = rootView.findViewById(id);
            if (slExplain == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout; any other type fails this cast.
            return new SlDialogPhysicallotteryexplainBinding((ConstraintLayout) rootView, slClosebtn,
                    slExplain);
        }
        // getResourceName supplies the package:type/entry form of the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
