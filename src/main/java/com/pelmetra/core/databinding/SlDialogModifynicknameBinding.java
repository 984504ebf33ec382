/*
 * Binds the sl_dialog_modifynickname layout: inflate creates the views and bind resolves four
 * children by id, three TextViews and one EditText, into final fields beside the ConstraintLayout
 * root. The holder is built once and only read afterwards; no listeners or text are set here, so
 * callers wire behaviour through the fields.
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

/** SlDialogModifynicknameBinding 获取取消按钮id 完成按钮id 昵称数量id 昵称编辑id */
public final class SlDialogModifynicknameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView slCancelbtnMn;

    @NonNull
    public final TextView slCompletebtnMn;

    @NonNull
    public final TextView slLimitMn;

    @NonNull
    public final EditText slNicknameedtMn;

    /**
     * Reachable only from bind, which guarantees every argument is non-null.
     */
    private SlDialogModifynicknameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView slCancelbtnMn, @NonNull TextView slCompletebtnMn, @NonNull TextView slLimitMn, @NonNull EditText slNicknameedtMn) {
        this.rootView = rootView;
        this.slCancelbtnMn = slCancelbtnMn;
        this.slCompletebtnMn = slCompletebtnMn;
        this.slLimitMn = slLimitMn;
        this.slNicknameedtMn = slNicknameedtMn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlDialogModifynicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlDialogModifynicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is returned whether or not it is attached, because attachToRoot is
        // false here; parent only supplies layout params.
        View root = inflater.inflate(R.layout.sl_dialog_modifynickname, parent, false);
        if (attachToParent) {
            // Fails with NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlDialogModifynicknameBinding bind(@NonNull View rootView) {
        int id;
        // The first absent view ends the block with id naming it, e.g. R.id.sl_limit_mn if both
        // buttons exist but that TextView does not; later ids are then not looked up.
        missingId: {
            id = R.id.sl_cancelbtn_mn;
            TextView slCancelbtnMn = rootView.findViewById(id);
            if (slCancelbtnMn == null) {
                break missingId;
            }

            id = R.id.sl_completebtn_mn;
            TextView slCompletebtnMn = rootView.findViewById(id);
            if (slCompletebtnMn == null) {
                break missingId;
            }

            id = R.id.sl_limit_mn;
            TextView slLimitMn = rootView.findViewById(id);
            if (slLimitMn == null) {
                break missingId;
            }

            id = R.id.sl_nicknameedt_mn;
            EditText slNicknameedtMn = rootView.findViewById(id);
            if (slNicknameedtMn == null) {
                break missingId;
            }

            return new SlDialogModifynicknameBinding((ConstraintLayout) rootView, slCancelbtnMn,
                    slCompletebtnMn, slLimitMn, slNicknameedtMn);
        }
        // getResourceName gives the full package:type/entry name, so the message is readable
        // instead of a raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
