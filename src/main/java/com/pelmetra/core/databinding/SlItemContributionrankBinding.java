/*
 * Binds the sl_item_contributionrank layout to typed fields. inflate turns the layout into a view
 * tree and passes its root to bind. bind resolves five views by ID: an ImageView, an IdentityView
 * and three TextViews. It builds the instance exposing them as public final fields. A missing ID
 * ends binding with a NullPointerException that names the resource, so an instance never holds a
 * null view.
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

public final class SlItemContributionrankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarCr;

  @NonNull
  public final TextView slContributionCr;

  /**
   * Assigned straight from findViewById, so the view under sl_identity_cr must be an IdentityView
   * or the assignment throws a ClassCastException.
   */
  @NonNull
  public final IdentityView slIdentityCr;

  @NonNull
  public final TextView slNameCr;

  @NonNull
  public final TextView slRankCr;

  private SlItemContributionrankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarCr, @NonNull TextView slContributionCr,
      @NonNull IdentityView slIdentityCr, @NonNull TextView slNameCr, @NonNull TextView slRankCr) {
    this.rootView = rootView;
    this.slAvatarCr = slAvatarCr;
    this.slContributionCr = slContributionCr;
    this.slIdentityCr = slIdentityCr;
    this.slNameCr = slNameCr;
    this.slRankCr = slRankCr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemContributionrankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attaching and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemContributionrankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens through addView when attachToParent is
    // true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_contributionrank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemContributionrankBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of the block keeps the ID of the first view
    // not found.
    missingId: {
      id = R.id.sl_avatar_cr;
      ImageView slAvatarCr = rootView.findViewById(id);
      if (slAvatarCr == null) {
        break missingId;
      }

      id = R.id.sl_contribution_cr;
      TextView slContributionCr = rootView.findViewById(id);
      if (slContributionCr == null) {
        break missingId;
      }

      id = R.id.sl_identity_cr;
      IdentityView slIdentityCr = rootView.findViewById(id);
      if (slIdentityCr == null) {
        break missingId;
      }

      id = R.id.sl_name_cr;
      TextView slNameCr = rootView.findViewById(id);
      if (slNameCr == null) {
        break missingId;
      }

      id = R.id.sl_rank_cr;
      TextView slRankCr = rootView.findViewById(id);
      if (slRankCr == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must also be a ConstraintLayout, or the
      // cast throws.
      return new SlItemContributionrankBinding((ConstraintLayout) rootView, slAvatarCr,
          slContributionCr, slIdentityCr, slNameCr, slRankCr);
    }
    // For example, if sl_name_cr is missing, three lookups succeed, id stays at R.id.sl_name_cr,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
