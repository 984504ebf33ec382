/*
 * Binds the dialog_change_sworn_name layout, a ConstraintLayout root with four TextViews and one
 * EditText, to public fields. inflate creates the tree and hands it to bind, which resolves
 * agree_tv, group_tips_tv, input_groupname_tv, refuse_tv and sl_nicknameedt_mn in that order. bind
 * returns a binding only when all five are found and otherwise throws NullPointerException naming
 * the first missing id. Callers read the EditText through slNicknameedtMn and the labels through
 * the TextView fields.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialogChangeSwornNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView agreeTv;

    @NonNull
    public final TextView groupTipsTv;

    @NonNull
    public final TextView inputGroupnameTv;

    @NonNull
    public final TextView refuseTv;

    /**
     * slNicknameedtMn is the only editable widget the binding exposes, and it is looked up last.
     */
    @NonNull
    public final EditText slNicknameedtMn;

    private DialogChangeSwornNameBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView agreeTv, @NonNull TextView groupTipsTv,
            @NonNull TextView inputGroupnameTv, @NonNull TextView refuseTv,
            @NonNull EditText slNicknameedtMn) {
        this.rootView = rootView;
        this.agreeTv = agreeTv;
        this.groupTipsTv = groupTipsTv;
        this.inputGroupnameTv = inputGroupnameTv;
        this.refuseTv = refuseTv;
        this.slNicknameedtMn = slNicknameedtMn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChangeSwornNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangeSwornNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent while
        // returning the inflated root for bind.
        View root = inflater.inflate(R.layout.dialog_change_sworn_name, parent, false);
        if (attachToParent) {
            // This needs a non-null parent when attachToParent is true, otherwise it throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangeSwornNameBinding bind(@NonNull View rootView) {
        // A missing view leaves its id in id and breaks out to the exception below.
        int id;
        missingId: {
            // Each step stores its id before the lookup, so a break at any step leaves the failing
            // id in id; for example, a missing refuse_tv reports refuse_tv even though the three
            // lookups before it succeeded.
            id = R.id.agree_tv;
            TextView agreeTv = rootView.findViewById(R.id.agree_tv);
            if (agreeTv == null) {
                break missingId;
            }

            id = R.id.group_tips_tv;
            TextView groupTipsTv = rootView.findViewById(R.id.group_tips_tv);
            if (groupTipsTv == null) {
                break missingId;
            }

            id = R.id.input_groupname_tv;
            TextView inputGroupnameTv = rootView.findViewById(R.id.input_groupname_tv);
            if (inputGroupnameTv == null) {
                break missingId;
            }

            id = R.id.refuse_tv;
            TextView refuseTv = rootView.findViewById(R.id.refuse_tv);
            if (refuseTv == null) {
                break missingId;
            }

            id = R.id.sl_nicknameedt_mn;
            EditText slNicknameedtMn = rootView.findViewById(R.id.sl_nicknameedt_mn);
            if (slNicknameedtMn == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout, and another type throws
            // ClassCastException after all five lookups have passed.
            return new DialogChangeSwornNameBinding((ConstraintLayout) rootView, agreeTv,
                    groupTipsTv, inputGroupnameTv, refuseTv, slNicknameedtMn);
        }
        // The message uses the resolved package:type/entry name of the failing id instead of its
        // integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
