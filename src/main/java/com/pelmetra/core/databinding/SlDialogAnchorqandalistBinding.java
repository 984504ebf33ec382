/*
 * Binds the two TextViews of the sl_dialog_anchorqandalist layout to non-null fields. inflate
 * builds the tree, and bind looks up sl_btn_aql and then sl_title_aql, throwing with the name of
 * whichever is missing first.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogAnchorqandalistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slBtnAql;

  @NonNull
  public final TextView slTitleAql;

  /**
   * Private; it is reached only after bind has found both views.
   */
  private SlDialogAnchorqandalistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slBtnAql, @NonNull TextView slTitleAql) {
    this.rootView = rootView;
    this.slBtnAql = slBtnAql;
    this.slTitleAql = slTitleAql;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogAnchorqandalistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogAnchorqandalistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to, so inflate returns the inflated
    // root.
    View root = inflater.inflate(R.layout.sl_dialog_anchorqandalist, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogAnchorqandalistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.sl_btn_aql;
      TextView slBtnAql = rootView.findViewById(id);
      if (slBtnAql == null) {
        break missingId;
      }

      // Reached only when sl_btn_aql was found; if this lookup fails, id holds sl_title_aql and
      // the message names it.
      id = R.id.sl_title_aql;
      TextView slTitleAql = rootView.findViewById(id);
      if (slTitleAql == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SlDialogAnchorqandalistBinding((ConstraintLayout) rootView, slBtnAql, slTitleAql);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
