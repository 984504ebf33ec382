/*
 * Binds a layout whose root is itself an ImageView, so there is no child lookup: bind casts the
 * given view and passes that one object in as both the root and slAlbumcover.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemPersonalalbumBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView slAlbumcover;

  private SlItemPersonalalbumBinding(@NonNull ImageView rootView,
      @NonNull ImageView slAlbumcover) {
    this.rootView = rootView;
    this.slAlbumcover = slAlbumcover;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemPersonalalbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemPersonalalbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only on request. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sl_item_personalalbum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemPersonalalbumBinding bind(@NonNull View rootView) {
    // Despite the NonNull annotation, a null argument is rejected here with the parameter name
    // before any cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This fails with ClassCastException if the view is not an ImageView. No id is checked,
    // because the root is the album cover view.
    ImageView slAlbumcover = (ImageView) rootView;

    return new SlItemPersonalalbumBinding((ImageView) rootView, slAlbumcover);
  }
}
