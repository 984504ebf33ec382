/*
 * Binds the sl_dialog_pkandanchormicconlist layout: bind finds two ImageViews, a RecyclerView and
 * a TextView by id and stores them with the ConstraintLayout root in final fields, while inflate
 * builds the tree and then calls bind. The holder is read-only after construction, and bind throws
 * rather than returning a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

/** SlDialogPkandanchormicconlistBinding 获取折叠按钮id 随机匹配id 推荐主播id title */
public final class SlDialogPkandanchormicconlistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView slExpandbtnPac;

    @NonNull
    public final ImageView slRandommatchingbtnPac;

    @NonNull
    public final RecyclerView slRecommendanchorrvPac;

    @NonNull
    public final TextView slTitle;

    /**
     * Private; bind is the only caller, after all four views were found.
     */
    private SlDialogPkandanchormicconlistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView slExpandbtnPac, @NonNull ImageView slRandommatchingbtnPac, @NonNull RecyclerView slRecommendanchorrvPac, @NonNull TextView slTitle) {
        this.rootView = rootView;
        this.slExpandbtnPac = slExpandbtnPac;
        this.slRandommatchingbtnPac = slRandommatchingbtnPac;
        this.slRecommendanchorrvPac = slRecommendanchorrvPac;
        this.slTitle = slTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlDialogPkandanchormicconlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlDialogPkandanchormicconlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false takes layout params from parent while the call
        // still returns the layout root.
        View root = inflater.inflate(R.layout.sl_dialog_pkandanchormicconlist, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlDialogPkandanchormicconlistBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field order and stop at the first miss; e.g. if both buttons exist but
        // sl_recommendanchorrv_pac is absent, id holds that id and sl_title is never looked up.
        missingId: {
            id = R.id.sl_expandbtn_pac;
            ImageView slExpandbtnPac = rootView.findViewById(id);
            if (slExpandbtnPac == null) {
                break missingId;
            }

            id = R.id.sl_randommatchingbtn_pac;
            ImageView slRandommatchingbtnPac = rootView.findViewById(id);
            if (slRandommatchingbtnPac == null) {
                break missingId;
            }

            id = R.id.sl_recommendanchorrv_pac;
            RecyclerView slRecommendanchorrvPac = rootView.findViewById(id);
            if (slRecommendanchorrvPac == null) {
                break missingId;
            }

            id = R.id.sl_title;
            TextView slTitle = rootView.findViewById(id);
            if (slTitle == null) {
                break missingId;
            }

            // Needs the root to be a ConstraintLayout for this cast.
            return new SlDialogPkandanchormicconlistBinding((ConstraintLayout) rootView, slExpandbtnPac,
                    slRandommatchingbtnPac, slRecommendanchorrvPac, slTitle);
        }
        // getResourceName supplies the readable name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
