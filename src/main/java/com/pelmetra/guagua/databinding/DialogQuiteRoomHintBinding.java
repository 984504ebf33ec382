/*
 * Binds the dialog_quite_room_hint layout: four TextViews and a plain View named view2, under a
 * ConstraintLayout root. inflate inflates the layout and passes the root to bind. bind looks up
 * the five ids in order and either returns a binding with every view present or throws a
 * NullPointerException naming the first missing id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

/**
 * 退出房間的提示框
 */
public final class DialogQuiteRoomHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field is typed as View, so bind accepts any view class under id view2. The typed TextView
   * fields instead throw ClassCastException if their id belongs to a view of another class.
   */
  @NonNull
  public final View view2;

  private DialogQuiteRoomHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHint,
      @NonNull TextView tvNo, @NonNull TextView tvOk, @NonNull TextView tvTitle,
      @NonNull View view2) {
    this.rootView = rootView;
    this.tvHint = tvHint;
    this.tvNo = tvNo;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuiteRoomHintBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuiteRoomHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The attach step is separate so that bind receives the
    // layout root, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_quite_room_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuiteRoomHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run tv_hint, tv_no, tv_ok, tv_title, view2. If tv_ok is missing, the block breaks
    // there, and tv_title and view2 are never queried.
    missingId: {
      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Every lookup succeeded. The ConstraintLayout cast of the root is the final check before
      // construction.
      return new DialogQuiteRoomHintBinding((ConstraintLayout) rootView, tvHint, tvNo, tvOk,
          tvTitle, view2);
    }
    // The failing id is turned into a readable name, for example package:id/tv_title, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
