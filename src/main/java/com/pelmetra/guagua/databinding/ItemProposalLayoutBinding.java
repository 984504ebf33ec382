/*
 * Binds the item_proposal_layout layout, exposing a NiceImageView, two TextViews and an ImageView
 * from a ConstraintLayout root. inflate builds the view tree and passes the root to bind. bind
 * resolves all four ids in order and calls the private constructor only when every one is present,
 * so an instance never holds a null view.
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

import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.guagua.R;

public final class ItemProposalLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's NiceImageView, so the view under sl_avatar_fl must be that class or a
   * subclass of it.
   */
  @NonNull
  public final NiceImageView slAvatarFl;

  @NonNull
  public final TextView slIntimacyvalueFl;

  @NonNull
  public final TextView slNameFl;

  @NonNull
  public final ImageView slProposalbtnFl;

  /**
   * Private; only bind constructs an instance, after all four lookups succeed.
   */
  private ItemProposalLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarFl, @NonNull TextView slIntimacyvalueFl,
      @NonNull TextView slNameFl, @NonNull ImageView slProposalbtnFl) {
    this.rootView = rootView;
    this.slAvatarFl = slAvatarFl;
    this.slIntimacyvalueFl = slIntimacyvalueFl;
    this.slNameFl = slNameFl;
    this.slProposalbtnFl = slProposalbtnFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is unattached and its root layout params are not resolved.
   */
  @NonNull
  public static ItemProposalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProposalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root; the addView below attaches only on request
    // and needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.item_proposal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because of the cast in the constructor call.
   */
  @NonNull
  public static ItemProposalLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_avatar_fl;
      // Assigning the result to a NiceImageView variable means a plain ImageView under this id
      // causes ClassCastException rather than the missing-view message.
      NiceImageView slAvatarFl = rootView.findViewById(id);
      if (slAvatarFl == null) {
        break missingId;
      }

      id = R.id.sl_intimacyvalue_fl;
      TextView slIntimacyvalueFl = rootView.findViewById(id);
      if (slIntimacyvalueFl == null) {
        break missingId;
      }

      id = R.id.sl_name_fl;
      TextView slNameFl = rootView.findViewById(id);
      if (slNameFl == null) {
        break missingId;
      }

      id = R.id.sl_proposalbtn_fl;
      ImageView slProposalbtnFl = rootView.findViewById(id);
      if (slProposalbtnFl == null) {
        break missingId;
      }

      return new ItemProposalLayoutBinding((ConstraintLayout) rootView, slAvatarFl,
          slIntimacyvalueFl, slNameFl, slProposalbtnFl);
    }
    // Example: if sl_name_fl is missing, the avatar and sl_intimacyvalue_fl are found, id stays
    // R.id.sl_name_fl, and the exception names that resource. sl_proposalbtn_fl is then never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
