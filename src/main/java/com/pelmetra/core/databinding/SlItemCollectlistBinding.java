/*
 * Binds the sl_item_collectlist layout to typed fields. It exposes a NiceImageView and two
 * TextViews, found by ID under the root by bind. inflate inflates the layout and hands the root to
 * bind. A view missing from the tree stops binding with an exception naming its ID.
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

public final class SlItemCollectlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById assigns its result to this declared type, so a view of another class under
   * sl_avatar_cl would fail with a ClassCastException.
   */
  @NonNull
  public final NiceImageView slAvatarCl;

  @NonNull
  public final TextView slNameCl;

  @NonNull
  public final TextView slUidCl;

  private SlItemCollectlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarCl, @NonNull TextView slNameCl, @NonNull TextView slUidCl) {
    this.rootView = rootView;
    this.slAvatarCl = slAvatarCl;
    this.slNameCl = slNameCl;
    this.slUidCl = slUidCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemCollectlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemCollectlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView handles it when requested, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sl_item_collectlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemCollectlistBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a failed one leaves its own ID in id when the block
    // is exited.
    missingId: {
      id = R.id.sl_avatar_cl;
      NiceImageView slAvatarCl = rootView.findViewById(id);
      if (slAvatarCl == null) {
        break missingId;
      }

      id = R.id.sl_name_cl;
      TextView slNameCl = rootView.findViewById(id);
      if (slNameCl == null) {
        break missingId;
      }

      id = R.id.sl_uid_cl;
      TextView slUidCl = rootView.findViewById(id);
      if (slUidCl == null) {
        break missingId;
      }

      return new SlItemCollectlistBinding((ConstraintLayout) rootView, slAvatarCl, slNameCl,
          slUidCl);
    }
    // For example, a layout lacking only sl_uid_cl passes the first two lookups, and the message
    // names sl_uid_cl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
