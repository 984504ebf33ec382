/*
 * Binds the sl_dialog_setthanklist layout, exposing an ImageView, a RecyclerView and three
 * TextViews under a ConstraintLayout root. inflate produces the view tree and then calls bind,
 * which is also usable on its own for a tree inflated elsewhere. bind checks the five ids in
 * declaration order and throws on the first one it cannot find. Because the constructor is private
 * and is reached only after those checks, every field of a returned instance is non-null.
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

@SuppressWarnings("unchecked")
public final class SlDialogSetthanklistBinding implements ViewBinding {
  /**
   * Top of the inflated tree; the five public fields are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slClosebtnStl;

  @NonNull
  public final TextView slEditStl;

  @NonNull
  public final TextView slSubmitbtnStl;

  /**
   * Comes back without a layout manager or adapter; callers must set both before items show.
   */
  @NonNull
  public final RecyclerView slThankrvStl;

  @NonNull
  public final TextView slTitleStl;

  /**
   * Receives the five children only after bind has rejected nulls, so no checks are repeated here.
   */
  private SlDialogSetthanklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slClosebtnStl, @NonNull TextView slEditStl,
      @NonNull TextView slSubmitbtnStl, @NonNull RecyclerView slThankrvStl,
      @NonNull TextView slTitleStl) {
    this.rootView = rootView;
    this.slClosebtnStl = slClosebtnStl;
    this.slEditStl = slEditStl;
    this.slSubmitbtnStl = slSubmitbtnStl;
    this.slThankrvStl = slThankrvStl;
    this.slTitleStl = slTitleStl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogSetthanklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogSetthanklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent argument only shapes the layout params.
    View root = inflater.inflate(R.layout.sl_dialog_setthanklist, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogSetthanklistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup so that, after a break, it names the one that failed.
    missingId: {
      id = R.id.sl_closebtn_stl;
      ImageView slClosebtnStl = rootView.findViewById(id);
      if (slClosebtnStl == null) {
        break missingId;
      }

      id = R.id.sl_edit_stl;
      TextView slEditStl = rootView.findViewById(id);
      if (slEditStl == null) {
        break missingId;
      }

      id = R.id.sl_submitbtn_stl;
      TextView slSubmitbtnStl = rootView.findViewById(id);
      if (slSubmitbtnStl == null) {
        break missingId;
      }

      id = R.id.sl_thankrv_stl;
      // The declared type comes from the assignment; a view of another class with this id throws
      // ClassCastException here.
      RecyclerView slThankrvStl = rootView.findViewById(id);
      if (slThankrvStl == null) {
        break missingId;
      }

      id = R.id.sl_title_stl;
      TextView slTitleStl = rootView.findViewById(id);
      if (slTitleStl == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; any other type fails the cast.
      return new SlDialogSetthanklistBinding((ConstraintLayout) rootView, slClosebtnStl, slEditStl,
          slSubmitbtnStl, slThankrvStl, slTitleStl);
    }
    // Builds the message from the resource name of the first id in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
