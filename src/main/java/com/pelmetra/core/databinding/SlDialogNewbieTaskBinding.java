/*
 * Binds the sl_dialog_newbie_task layout: inflate creates the tree and bind resolves two
 * RecyclerViews, an ImageView and an inner ConstraintLayout by id, keeping them with the
 * ConstraintLayout root in final fields. Nothing is configured on the views here; bind only finds
 * them and hands back the holder.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

/** SlDialogNewbieTaskBinding 获取祝福金数id 关闭id 新手布局id 新手任务id */
public final class SlDialogNewbieTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView slBlessingrvFcr;

    @NonNull
    public final ImageView slCloseImg;

    @NonNull
    public final ConstraintLayout slNewbieCl;

    @NonNull
    public final RecyclerView slNewbieRv;

    /**
     * Only bind calls this, after checking each view.
     */
    private SlDialogNewbieTaskBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView slBlessingrvFcr, @NonNull ImageView slCloseImg, @NonNull ConstraintLayout slNewbieCl, @NonNull RecyclerView slNewbieRv) {
        this.rootView = rootView;
        this.slBlessingrvFcr = slBlessingrvFcr;
        this.slCloseImg = slCloseImg;
        this.slNewbieCl = slNewbieCl;
        this.slNewbieRv = slNewbieRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlDialogNewbieTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlDialogNewbieTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent, if any, only for layout params because attachToRoot is false;
        // this keeps the return value the layout root.
        View root = inflater.inflate(R.layout.sl_dialog_newbie_task, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlDialogNewbieTaskBinding bind(@NonNull View rootView) {
        int id;
        // Ids are checked in field order and a miss breaks out with id still on it; e.g. if
        // sl_blessingrv_fcr is absent the error names it and the other three are never looked up.
        missingId: {
            id = R.id.sl_blessingrv_fcr;
            RecyclerView slBlessingrvFcr = rootView.findViewById(id);
            if (slBlessingrvFcr == null) {
                break missingId;
            }

            id = R.id.sl_close_img;
            ImageView slCloseImg = rootView.findViewById(id);
            if (slCloseImg == null) {
                break missingId;
            }

            id = R.id.sl_newbie_cl;
            ConstraintLayout slNewbieCl = rootView.findViewById(id);
            if (slNewbieCl == null) {
                break missingId;
            }

            id = R.id.sl_newbie_rv;
            RecyclerView slNewbieRv = rootView.findViewById(id);
            if (slNewbieRv == null) {
                break missingId;
            }

            return new SlDialogNewbieTaskBinding((ConstraintLayout) rootView, slBlessingrvFcr,
                    slCloseImg, slNewbieCl, slNewbieRv);
        }
        // Converts the numeric id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
