/*
 * Binds the item_my_live_managed_list_layout layout, whose ConstraintLayout root holds two
 * ImageViews and six TextViews, each exposed as a public final field. inflate creates the view
 * tree and passes the root to bind, or callers can call bind on a view they inflated themselves.
 * bind looks up all eight ids before it constructs anything, so a returned instance never has a
 * null field. Apart from the extra iv_super_tube image, the field set matches the concerned-list
 * item binding.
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

public final class ItemMyLiveManagedListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSuperTube;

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
   * Private; only bind calls it, and only after every argument has been found.
   */
  private ItemMyLiveManagedListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivSuperTube, @NonNull TextView tvGoLive,
      @NonNull TextView tvIsLive, @NonNull TextView tvLiveId, @NonNull TextView tvName,
      @NonNull TextView tvNoLive, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSuperTube = ivSuperTube;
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
   * No parent is given, so the returned root is unattached and its root layout params are not
   * resolved against a container.
   */
  @NonNull
  public static ItemMyLiveManagedListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyLiveManagedListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root and skip attaching, while a non-null parent
    // still provides layout params. Attaching happens only through the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_live_managed_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids in a fixed order, with iv_super_tube checked second, right after iv_cover.
   * The cast in the constructor call requires rootView to be a ConstraintLayout.
   */
  @NonNull
  public static ItemMyLiveManagedListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // This lookup is the only one that the concerned-list item binding does not perform.
      id = R.id.iv_super_tube;
      ImageView ivSuperTube = rootView.findViewById(id);
      if (ivSuperTube == null) {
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

      return new ItemMyLiveManagedListLayoutBinding((ConstraintLayout) rootView, ivCover, ivSuperTube,
          tvGoLive, tvIsLive, tvLiveId, tvName, tvNoLive, tvTag);
    }
    // Example: if iv_super_tube is missing, iv_cover is found first, the block exits with id set
    // to R.id.iv_super_tube, and the message carries that id's full resource name. No later id is
    // checked, so a second missing view goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
