/*
 * Binds the item_sworn_object_layout layout: inflate creates its view tree, and bind looks up one
 * NiceImageView and three TextViews under the ConstraintLayout root by id. A binding is returned
 * only when every one of them exists. A missing view ends bind with a NullPointerException that
 * names the first id it could not find.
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

public final class ItemSwornObjectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NiceImageView slAvatarFl;

  @NonNull
  public final TextView slIntimacyvalueFl;

  @NonNull
  public final TextView slNameFl;

  @NonNull
  public final TextView slProposalbtnFl;

  private ItemSwornObjectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView slAvatarFl, @NonNull TextView slIntimacyvalueFl,
      @NonNull TextView slNameFl, @NonNull TextView slProposalbtnFl) {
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

  @NonNull
  public static ItemSwornObjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwornObjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root; when a parent is
    // given, the root still takes that parent's LayoutParams. Adding it to parent afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_sworn_object_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwornObjectLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Checked in declaration order; e.g. when sl_name_fl is absent, the two earlier lookups have
    // succeeded, id is left at R.id.sl_name_fl and control jumps past the return to the throw.
    missingId: {
      id = R.id.sl_avatar_fl;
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
      TextView slProposalbtnFl = rootView.findViewById(id);
      if (slProposalbtnFl == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout, or
      // ClassCastException is thrown.
      return new ItemSwornObjectLayoutBinding((ConstraintLayout) rootView, slAvatarFl,
          slIntimacyvalueFl, slNameFl, slProposalbtnFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
