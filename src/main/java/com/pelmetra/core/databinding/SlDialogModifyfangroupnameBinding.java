/*
 * Binds the sl_dialog_modifyfangroupname layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds five child views by id and stores them, with the root, in
 * one immutable holder. Callers then use the public final fields and getRoot instead of repeating
 * lookups. bind fails fast with a NullPointerException naming the first id it cannot find.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.FangroupNameplate;

/** SlDialogModifyfangroupnameBinding 获取bg id bgedt id */
public final class SlDialogModifyfangroupnameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bg;

    @NonNull
    public final View bgedt;

    @NonNull
    public final EditText slFangroupedtMfg;

    @NonNull
    public final FangroupNameplate slFanlevelMfg;

    @NonNull
    public final TextView slSavebtnMfg;

    /**
     * Private, so an instance exists only after bind has found every view non-null.
     */
    private SlDialogModifyfangroupnameBinding(@NonNull ConstraintLayout rootView, @NonNull View bg, @NonNull View bgedt, @NonNull EditText slFangroupedtMfg, @NonNull FangroupNameplate slFanlevelMfg, @NonNull TextView slSavebtnMfg) {
        this.rootView = rootView;
        this.bg = bg;
        this.bgedt = bgedt;
        this.slFangroupedtMfg = slFangroupedtMfg;
        this.slFanlevelMfg = slFanlevelMfg;
        this.slSavebtnMfg = slSavebtnMfg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlDialogModifyfangroupnameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlDialogModifyfangroupnameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching: the inflater still uses parent for layout
        // params, and the call returns the layout root rather than parent, which is what bind
        // needs.
        View root = inflater.inflate(R.layout.sl_dialog_modifyfangroupname, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlDialogModifyfangroupnameBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and each miss breaks out with id still holding the missing
        // view's id; e.g. if bg is found but bgedt is not, id is R.id.bgedt when the throw below
        // runs.
        missingId: {
            id = R.id.bg;
            View bg = rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.bgedt;
            View bgedt = rootView.findViewById(id);
            if (bgedt == null) {
                break missingId;
            }

            id = R.id.sl_fangroupedt_mfg;
            EditText slFangroupedtMfg = rootView.findViewById(id);
            if (slFangroupedtMfg == null) {
                break missingId;
            }

            id = R.id.sl_fanlevel_mfg;
            FangroupNameplate slFanlevelMfg = rootView.findViewById(id);
            if (slFanlevelMfg == null) {
                break missingId;
            }

            id = R.id.sl_savebtn_mfg;
            TextView slSavebtnMfg = rootView.findViewById(id);
            if (slSavebtnMfg == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, else ClassCastException.
            return new SlDialogModifyfangroupnameBinding((ConstraintLayout) rootView, bg, bgedt,
                    slFangroupedtMfg, slFanlevelMfg, slSavebtnMfg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
