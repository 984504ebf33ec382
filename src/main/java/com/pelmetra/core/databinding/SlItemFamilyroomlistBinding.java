/*
 * Inflates or wraps the sl_item_familyroomlist layout and keeps typed references to its seven
 * looked-up child views and its ConstraintLayout root. Both inflate overloads end in bind, which
 * is the only caller of the private constructor, so every instance holds non-null views. Callers
 * then read the public fields directly.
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
import com.pelmetra.core.widget.RoomOnLineUserView;
import com.pelmetra.core.widget.TextDrawable;

public final class SlItemFamilyroomlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slFamilyroomdesFrl;

  @NonNull
  public final TextDrawable slFamilyroomhotFrl;

  @NonNull
  public final TextView slFamilyroomnameFrl;

  @NonNull
  public final RoomOnLineUserView slOnlinervFrl;

  @NonNull
  public final ImageView slRoomcoverFrl;

  @NonNull
  public final ImageView slRoomtypeFrl;

  @NonNull
  public final View spaceview;

  private SlItemFamilyroomlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slFamilyroomdesFrl, @NonNull TextDrawable slFamilyroomhotFrl,
      @NonNull TextView slFamilyroomnameFrl, @NonNull RoomOnLineUserView slOnlinervFrl,
      @NonNull ImageView slRoomcoverFrl, @NonNull ImageView slRoomtypeFrl, @NonNull View spaceview) {
    this.rootView = rootView;
    this.slFamilyroomdesFrl = slFamilyroomdesFrl;
    this.slFamilyroomhotFrl = slFamilyroomhotFrl;
    this.slFamilyroomnameFrl = slFamilyroomnameFrl;
    this.slOnlinervFrl = slOnlinervFrl;
    this.slRoomcoverFrl = slRoomcoverFrl;
    this.slRoomtypeFrl = slRoomtypeFrl;
    this.spaceview = spaceview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemFamilyroomlistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied by the inflater, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFamilyroomlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root. With true it would return
    // the parent, and bind would then search and cast that view instead.
    View root = inflater.inflate(R.layout.sl_item_familyroomlist, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemFamilyroomlistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // Reaching the return at the end of this block means all seven lookups succeeded; any break
    // skips to the error code that follows it.
    missingId: {
      id = R.id.sl_familyroomdes_frl;
      TextView slFamilyroomdesFrl = rootView.findViewById(id);
      if (slFamilyroomdesFrl == null) {
        break missingId;
      }

      id = R.id.sl_familyroomhot_frl;
      TextDrawable slFamilyroomhotFrl = rootView.findViewById(id);
      if (slFamilyroomhotFrl == null) {
        break missingId;
      }

      id = R.id.sl_familyroomname_frl;
      TextView slFamilyroomnameFrl = rootView.findViewById(id);
      if (slFamilyroomnameFrl == null) {
        break missingId;
      }

      id = R.id.sl_onlinerv_frl;
      RoomOnLineUserView slOnlinervFrl = rootView.findViewById(id);
      if (slOnlinervFrl == null) {
        break missingId;
      }

      id = R.id.sl_roomcover_frl;
      ImageView slRoomcoverFrl = rootView.findViewById(id);
      if (slRoomcoverFrl == null) {
        break missingId;
      }

      // Example: if only sl_roomtype_frl is absent, the five earlier views are found and id holds
      // R.id.sl_roomtype_frl at the break. spaceview is then never searched.
      id = R.id.sl_roomtype_frl;
      ImageView slRoomtypeFrl = rootView.findViewById(id);
      if (slRoomtypeFrl == null) {
        break missingId;
      }

      id = R.id.spaceview;
      View spaceview = rootView.findViewById(id);
      if (spaceview == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new SlItemFamilyroomlistBinding((ConstraintLayout) rootView, slFamilyroomdesFrl,
          slFamilyroomhotFrl, slFamilyroomnameFrl, slOnlinervFrl, slRoomcoverFrl, slRoomtypeFrl,
          spaceview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
