/*
 * Gives typed access to a layout with a ConstraintLayout root and four children: a NiceImageView,
 * a TextDrawable and two TextViews. The first two are classes from com.pelmetra.core.widget. The
 * inflate overloads create the tree and hand it to bind, which checks the children and wraps them.
 * A layout that lacks any of the four ids cannot produce an instance at all.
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
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.TextDrawable;

public final class SlItemRoomgiftrankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NiceImageView slAvatarRgr;

  /**
   * Declared as a TextDrawable, so the view with this id in the layout must be that class or a
   * subclass; otherwise the lookup fails with a ClassCastException.
   */
  @NonNull
  public final TextDrawable slContributionRgr;

  @NonNull
  public final TextView slNameRgr;

  @NonNull
  public final TextView slRanknumRgr;

  private SlItemRoomgiftrankBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarRgr, @NonNull TextDrawable slContributionRgr,
      @NonNull TextView slNameRgr, @NonNull TextView slRanknumRgr) {
    this.rootView = rootView;
    this.slAvatarRgr = slAvatarRgr;
    this.slContributionRgr = slContributionRgr;
    this.slNameRgr = slNameRgr;
    this.slRanknumRgr = slRanknumRgr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemRoomgiftrankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemRoomgiftrankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here must contain every id that bind looks up. Renaming or removing any
    // of them in the layout makes every inflate call throw.
    View root = inflater.inflate(R.layout.sl_item_roomgiftrank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemRoomgiftrankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_avatar_rgr;
      NiceImageView slAvatarRgr = rootView.findViewById(id);
      if (slAvatarRgr == null) {
        break missingId;
      }

      id = R.id.sl_contribution_rgr;
      TextDrawable slContributionRgr = rootView.findViewById(id);
      if (slContributionRgr == null) {
        break missingId;
      }

      id = R.id.sl_name_rgr;
      TextView slNameRgr = rootView.findViewById(id);
      if (slNameRgr == null) {
        break missingId;
      }

      id = R.id.sl_ranknum_rgr;
      TextView slRanknumRgr = rootView.findViewById(id);
      if (slRanknumRgr == null) {
        break missingId;
      }

      return new SlItemRoomgiftrankBinding((ConstraintLayout) rootView, slAvatarRgr,
          slContributionRgr, slNameRgr, slRanknumRgr);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
