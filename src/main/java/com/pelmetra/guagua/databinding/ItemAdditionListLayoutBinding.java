/*
 * Holds typed references to the two TextViews and two plain Views of the item_addition_list_layout
 * row, which has a LinearLayout root. inflate builds the row without attaching it unless asked to,
 * then bind looks up the four children by id in a fixed order. bind either returns the holder or
 * throws, naming the first id it could not find. The fields are final and set once, so a holder
 * stays tied to the one view tree it was bound to.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class ItemAdditionListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewMiddle;

  private ItemAdditionListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvValue, @NonNull View viewBottom, @NonNull View viewMiddle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.viewBottom = viewBottom;
    this.viewMiddle = viewMiddle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdditionListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's
    // layout_ attributes from the XML are not applied; rows placed inside a container need the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdditionListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_addition_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdditionListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so at the break below id names the view that was
    // absent. Lookups stop at the first missing view, so the views after it are not checked.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewMiddle;
      View viewMiddle = rootView.findViewById(id);
      if (viewMiddle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new ItemAdditionListLayoutBinding((LinearLayout) rootView, tvTitle, tvValue,
          viewBottom, viewMiddle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
