/*
 * Inflates or wraps the turnovers detail item layout and holds typed references to an ImageView
 * and three TextViews. Both inflate overloads go through bind, which checks the four required ids
 * in order. bind throws a NullPointerException naming the first missing id, and on success casts
 * the root to ConstraintLayout for the private constructor.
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

public final class ItemTurnoversDetailLayoutBinding implements ViewBinding {
  /**
   * Private root returned through getRoot with the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotal;

  private ItemTurnoversDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull TextView tvNickname, @NonNull TextView tvTime,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTurnoversDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTurnoversDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only supplies layout params. bind receives
    // the item root, not the parent.
    View root = inflater.inflate(R.layout.item_turnovers_detail_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTurnoversDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If tv_time is missing, iv_head and tv_nickname have already
      // been found, id holds R.id.tv_time, and tv_total is never searched.
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any top element other than a ConstraintLayout.
      return new ItemTurnoversDetailLayoutBinding((ConstraintLayout) rootView, ivHead, tvNickname,
          tvTime, tvTotal);
    }
    // Runs only after a break, so id names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
