/*
 * Inflates or binds sl_item_four_pic_albumlist, whose ConstraintLayout root holds one required
 * ImageView, sl_albumcover_al. bind checks that single view directly and either returns the
 * binding or throws.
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

public final class SlItemFourPicAlbumlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAlbumcoverAl;

  private SlItemFourPicAlbumlistBinding(@NonNull ConstraintLayout rootView,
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
  public static SlItemFourPicAlbumlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFourPicAlbumlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's root as the return value for bind. addView attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_four_pic_albumlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFourPicAlbumlistBinding bind(@NonNull View rootView) {
    int id = R.id.sl_albumcover_al;
    ImageView slAlbumcoverAl = rootView.findViewById(id);
    // When the cover view is missing, the NullPointerException message carries the resource name
    // of sl_albumcover_al.
    if (slAlbumcoverAl == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast is unchecked, so a root of another type throws ClassCastException.
    return new SlItemFourPicAlbumlistBinding((ConstraintLayout) rootView, slAlbumcoverAl);
  }
}
