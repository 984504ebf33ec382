/*
 * Binds the sl_dialog_pictureselect layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to three TextViews found by id. inflate creates the tree and passes it to
 * bind, which returns a holder with every view set or throws naming the first missing id.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

/** SlDialogPictureselectBinding 获取相册id 相机id 取消id */
public final class SlDialogPictureselectBinding implements ViewBinding {
    /**
     * Typed LinearLayout to match the layout root, so getRoot returns this narrower type rather
     * than View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView slAlbumbtnPs;

    @NonNull
    public final TextView slCamerabtnPs;

    @NonNull
    public final TextView slCancelbtnPs;

    private SlDialogPictureselectBinding(@NonNull LinearLayout rootView, @NonNull TextView slAlbumbtnPs, @NonNull TextView slCamerabtnPs, @NonNull TextView slCancelbtnPs) {
        this.rootView = rootView;
        this.slAlbumbtnPs = slAlbumbtnPs;
        this.slCamerabtnPs = slCamerabtnPs;
        this.slCancelbtnPs = slCancelbtnPs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlDialogPictureselectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlDialogPictureselectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the returned view is the LinearLayout root even when a
        // parent is given.
        View root = inflater.inflate(R.layout.sl_dialog_pictureselect, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlDialogPictureselectBinding bind(@NonNull View rootView) {
        int id;
        // Checks the album, camera and cancel ids in that order; e.g. with only sl_cancelbtn_ps
        // missing, the first two succeed and id is left on it for the message.
        missingId: {
            id = R.id.sl_albumbtn_ps;
            TextView slAlbumbtnPs = rootView.findViewById(id);
            if (slAlbumbtnPs == null) {
                break missingId;
            }

            id = R.id.sl_camerabtn_ps;
            TextView slCamerabtnPs = rootView.findViewById(id);
            if (slCamerabtnPs == null) {
                break missingId;
            }

            id = R.id.sl_cancelbtn_ps;
            TextView slCancelbtnPs = rootView.findViewById(id);
            if (slCancelbtnPs == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; a layout whose root is another type fails here
            // with ClassCastException.
            return new SlDialogPictureselectBinding((LinearLayout) rootView, slAlbumbtnPs,
                    slCamerabtnPs, slCancelbtnPs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
