/*
 * Binds a ranking-style item layout with a ConstraintLayout root and five children: an avatar
 * image, three text views and a custom IdentityView. Either inflate overload inflates the layout
 * detached, optionally adds it to the parent, and hands it to bind. bind searches for the children
 * in a fixed order and constructs the binding only when every one is found. If one is missing, it
 * throws a NullPointerException that names the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.identity.IdentityView;

public final class SlItemPkcontributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarPc;

  @NonNull
  public final TextView slContributionPc;

  /**
   * The lookup result is assigned to IdentityView, so the view with this id must be that type or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final IdentityView slIdentityPc;

  @NonNull
  public final TextView slNamePc;

  @NonNull
  public final TextView slRankPc;

  private SlItemPkcontributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarPc, @NonNull TextView slContributionPc,
      @NonNull IdentityView slIdentityPc, @NonNull TextView slNamePc, @NonNull TextView slRankPc) {
    this.rootView = rootView;
    this.slAvatarPc = slAvatarPc;
    this.slContributionPc = slContributionPc;
    this.slIdentityPc = slIdentityPc;
    this.slNamePc = slNamePc;
    this.slRankPc = slRankPc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemPkcontributionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemPkcontributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching under the control of attachToParent while still deriving layout params
    // from a non-null parent. Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sl_item_pkcontribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemPkcontributionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // This order decides the error message: if both sl_name_pc and sl_rank_pc are missing, only
    // sl_name_pc is reported, because the block exits at the first null.
    missingId: {
      id = R.id.sl_avatar_pc;
      ImageView slAvatarPc = rootView.findViewById(id);
      if (slAvatarPc == null) {
        break missingId;
      }

      id = R.id.sl_contribution_pc;
      TextView slContributionPc = rootView.findViewById(id);
      if (slContributionPc == null) {
        break missingId;
      }

      id = R.id.sl_identity_pc;
      IdentityView slIdentityPc = rootView.findViewById(id);
      if (slIdentityPc == null) {
        break missingId;
      }

      id = R.id.sl_name_pc;
      TextView slNamePc = rootView.findViewById(id);
      if (slNamePc == null) {
        break missingId;
      }

      id = R.id.sl_rank_pc;
      TextView slRankPc = rootView.findViewById(id);
      if (slRankPc == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout, and it runs only after all
      // five lookups have succeeded.
      return new SlItemPkcontributionBinding((ConstraintLayout) rootView, slAvatarPc,
          slContributionPc, slIdentityPc, slNamePc, slRankPc);
    }
    // id holds the value set just before the lookup that broke out, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
