/*
 * Binds the sl_activity_forbiddenlist layout to typed references for one ImageView and four
 * TextViews. Both inflate overloads create the tree and pass it to bind. bind looks up the five
 * ids in a fixed order and builds the binding through the private constructor only when all are
 * present. The root is exposed through getRoot as a ConstraintLayout.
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

public final class SlActivityForbiddenlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarFl;

  @NonNull
  public final TextView slGenderFl;

  @NonNull
  public final TextView slLiftabanbtnFl;

  @NonNull
  public final TextView slLiftabantimeFl;

  @NonNull
  public final TextView slNameFl;

  private SlActivityForbiddenlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAvatarFl, @NonNull TextView slGenderFl,
      @NonNull TextView slLiftabanbtnFl, @NonNull TextView slLiftabantimeFl,
      @NonNull TextView slNameFl) {
    this.rootView = rootView;
    this.slAvatarFl = slAvatarFl;
    this.slGenderFl = slGenderFl;
    this.slLiftabanbtnFl = slLiftabanbtnFl;
    this.slLiftabantimeFl = slLiftabantimeFl;
    this.slNameFl = slNameFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityForbiddenlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityForbiddenlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.sl_activity_forbiddenlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityForbiddenlistBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // The order of the lookups decides which id is reported: if both sl_gender_fl and sl_name_fl
    // are absent, the break at sl_gender_fl fires first and sl_name_fl is never checked.
    missingId: {
      id = R.id.sl_avatar_fl;
      ImageView slAvatarFl = rootView.findViewById(id);
      if (slAvatarFl == null) {
        break missingId;
      }

      id = R.id.sl_gender_fl;
      TextView slGenderFl = rootView.findViewById(id);
      if (slGenderFl == null) {
        break missingId;
      }

      id = R.id.sl_liftabanbtn_fl;
      TextView slLiftabanbtnFl = rootView.findViewById(id);
      if (slLiftabanbtnFl == null) {
        break missingId;
      }

      id = R.id.sl_liftabantime_fl;
      TextView slLiftabantimeFl = rootView.findViewById(id);
      if (slLiftabantimeFl == null) {
        break missingId;
      }

      id = R.id.sl_name_fl;
      TextView slNameFl = rootView.findViewById(id);
      if (slNameFl == null) {
        break missingId;
      }

      // Reaching this return means all five lookups succeeded, so every field is non-null; the
      // cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SlActivityForbiddenlistBinding((ConstraintLayout) rootView, slAvatarFl, slGenderFl,
          slLiftabanbtnFl, slLiftabantimeFl, slNameFl);
    }
    // getResourceName gives the full package:id/entry form, and it throws
    // Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
