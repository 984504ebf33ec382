/*
 * Binds an album list cell whose ConstraintLayout root contains a single ImageView. inflate builds
 * the cell and bind finds that image once, so callers can reuse the binding instead of searching
 * the tree each time.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemAlbumlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null on a returned binding, because bind throws before constructing if the lookup fails.
   */
  @NonNull
  public final ImageView slAlbumcoverAl;

  private SlItemAlbumlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAlbumcoverAl) {
    this.rootView = rootView;
    this.slAlbumcoverAl = slAlbumcoverAl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemAlbumlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemAlbumlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned unattached and a list can add it itself;
    // with true, parent must be non-null.
    View root = inflater.inflate(R.layout.sl_item_albumlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemAlbumlistBinding bind(@NonNull View rootView) {
    int id = R.id.sl_albumcover_al;
    ImageView slAlbumcoverAl = rootView.findViewById(id);
    if (slAlbumcoverAl == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the top view of the layout to be a ConstraintLayout.
    return new SlItemAlbumlistBinding((ConstraintLayout) rootView, slAlbumcoverAl);
  }
}
