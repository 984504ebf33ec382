/*
 * Wraps the item_dynamic_works_add_list_layout view tree and holds its ConstraintLayout root plus
 * an ImageView, three TextViews and a MarqueTextView found by id. bind is the only path to an
 * instance: both inflate overloads inflate the layout and hand the root to it. A constructed
 * binding therefore has all five children non-null. Its fields are final, so they point at the
 * same views for the binding's whole life.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.MarqueTextView;

public final class ItemDynamicWorksAddListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final TextView tvCreateDate;

  /**
   * The declared type is the custom widget. If the view with id tv_name is of another class, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MarqueTextView tvName;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvTimer;

  private ItemDynamicWorksAddListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayState, @NonNull TextView tvCreateDate,
      @NonNull MarqueTextView tvName, @NonNull TextView tvSelected,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ivPlayState = ivPlayState;
    this.tvCreateDate = tvCreateDate;
    this.tvName = tvName;
    this.tvSelected = tvSelected;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicWorksAddListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicWorksAddListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here, so parent only lends layout params. The addView below
    // attaches, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_dynamic_works_add_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicWorksAddListLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Checks follow the order iv_play_state, tv_create_date, tv_name, tv_selected, tv_timer. Only
    // the first absent id reaches the exception.
    missingId: {
      id = R.id.iv_play_state;
      ImageView ivPlayState = rootView.findViewById(id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.tv_create_date;
      TextView tvCreateDate = rootView.findViewById(id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MarqueTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ItemDynamicWorksAddListLayoutBinding((ConstraintLayout) rootView, ivPlayState,
          tvCreateDate, tvName, tvSelected, tvTimer);
    }
    // The numeric id is resolved to its resource name, so the message shows for example
    // id/tv_timer rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
