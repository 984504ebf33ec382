/*
 * Binds the dialog_chat_room_show layout, a ConstraintLayout root with a single ImageView,
 * active_img, to a typed field. inflate builds the tree and forwards it to bind, which finds
 * active_img by id and either returns the binding or throws, naming that id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialogChatRoomShowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView activeImg;

    private DialogChatRoomShowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView activeImg) {
        this.rootView = rootView;
        this.activeImg = activeImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatRoomShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatRoomShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the dialog root rather than parent, so bind
        // receives the right view.
        View root = inflater.inflate(R.layout.dialog_chat_room_show, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChatRoomShowBinding bind(@NonNull View rootView) {
        // A missing view leaves its id in id and breaks out to the exception below.
        int id;
        missingId: {
            // active_img is the only required child, so any failure on the missing-view path
            // reports active_img.
            id = R.id.active_img;
            ImageView activeImg = rootView.findViewById(R.id.active_img);
            if (activeImg == null) {
                break missingId;
            }

            // This cast assumes a ConstraintLayout root and throws ClassCastException for any
            // other root type.
            return new DialogChatRoomShowBinding((ConstraintLayout) rootView, activeImg);
        }
        // Resolving id through getResources gives a readable package:type/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
