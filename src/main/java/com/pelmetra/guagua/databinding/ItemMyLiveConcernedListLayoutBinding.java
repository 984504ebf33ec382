/*
 * Binds the item_my_live_concerned_list_layout layout, whose ConstraintLayout root holds one
 * ImageView and six TextViews, each kept in a public final field. inflate builds the view tree and
 * hands its root to bind. bind finds every child by id and calls the private constructor only when
 * all seven are present, so no field is ever null.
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

public final class ItemMyLiveConcernedListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvGoLive;

  @NonNull
  public final TextView tvIsLive;

  @NonNull
  public final TextView tvLiveId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoLive;

  @NonNull
  public final TextView tvTag;

  /**
   * Private; bind is its only caller and passes views it has already null-checked.
   */
  private ItemMyLiveConcernedListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvGoLive, @NonNull TextView tvIsLive,
      @NonNull TextView tvLiveId, @NonNull TextView tvName, @NonNull TextView tvNoLive,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvGoLive = tvGoLive;
    this.tvIsLive = tvIsLive;
    this.tvLiveId = tvLiveId;
    this.tvName = tvName;
    this.tvNoLive = tvNoLive;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the result is not attached and the root layout params from the XML have
   * nothing to resolve against.
   */
  @NonNull
  public static ItemMyLiveConcernedListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyLiveConcernedListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching and makes it return the item root, while
    // parent still supplies layout params. The manual addView attaches only on request and needs a
    // non-null parent when it does.
    View root = inflater.inflate(R.layout.item_my_live_concerned_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast to that type for the constructor; any
   * other root type throws ClassCastException after all the lookups pass.
   */
  @NonNull
  public static ItemMyLiveConcernedListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_go_live;
      TextView tvGoLive = rootView.findViewById(id);
      if (tvGoLive == null) {
        break missingId;
      }

      id = R.id.tv_is_live;
      TextView tvIsLive = rootView.findViewById(id);
      if (tvIsLive == null) {
        break missingId;
      }

      id = R.id.tv_live_id;
      TextView tvLiveId = rootView.findViewById(id);
      if (tvLiveId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_live;
      TextView tvNoLive = rootView.findViewById(id);
      if (tvNoLive == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemMyLiveConcernedListLayoutBinding((ConstraintLayout) rootView, ivCover, tvGoLive,
          tvIsLive, tvLiveId, tvName, tvNoLive, tvTag);
    }
    // Example: if tv_is_live is absent, iv_cover and tv_go_live are found, id stays
    // R.id.tv_is_live, and the thrown NullPointerException names that id's full resource name.
    // Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
