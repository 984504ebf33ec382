/*
 * Binds the sl_item_modify_person_albumlist layout, a ConstraintLayout holding one ImageView, to a
 * typed final field. Whether the view tree comes from an inflate overload or from the caller, bind
 * checks for the image before it builds the binding, so the field is never null.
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

public final class SlItemModifyPersonAlbumlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAlbumcoverAl;

  private SlItemModifyPersonAlbumlistBinding(@NonNull ConstraintLayout rootView,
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
  public static SlItemModifyPersonAlbumlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must place the root in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemModifyPersonAlbumlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added by hand below only when requested, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_modify_person_albumlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemModifyPersonAlbumlistBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants. If sl_albumcover_al is absent, break
    // leaves id at that ID.
    missingId: {
      id = R.id.sl_albumcover_al;
      ImageView slAlbumcoverAl = (ImageView) rootView.findViewById(id);
      if (slAlbumcoverAl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SlItemModifyPersonAlbumlistBinding((ConstraintLayout) rootView, slAlbumcoverAl);
    }
    // Reached only when the image lookup failed; the ID's resource name goes into the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
