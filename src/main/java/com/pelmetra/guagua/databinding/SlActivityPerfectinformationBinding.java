/*
 * Gives typed access to one sl_activity_perfectinformation tree: its NestedScrollView root, the
 * TextViews completebtn and slTip, and the ImageViews genderManbtn and genderWomanbtn. inflate
 * builds the tree and passes the root to bind. bind is the only caller of the private constructor
 * and runs it only after all four ids are found. A missing id ends in a NullPointerException
 * naming it, and no partial binding is returned.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class SlActivityPerfectinformationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView completebtn;

  @NonNull
  public final ImageView genderManbtn;

  @NonNull
  public final ImageView genderWomanbtn;

  @NonNull
  public final TextView slTip;

  private SlActivityPerfectinformationBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView completebtn, @NonNull ImageView genderManbtn,
      @NonNull ImageView genderWomanbtn, @NonNull TextView slTip) {
    this.rootView = rootView;
    this.completebtn = completebtn;
    this.genderManbtn = genderManbtn;
    this.genderWomanbtn = genderWomanbtn;
    this.slTip = slTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityPerfectinformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityPerfectinformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated NestedScrollView itself; attaching
    // through addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_activity_perfectinformation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityPerfectinformationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // After a break, id names the lookup that returned null. Example: if gender_womanbtn is
    // missing, completebtn and gender_manbtn are found, the third check breaks with id equal to
    // R.id.gender_womanbtn, and sl_tip is never searched.
    missingId: {
      id = R.id.completebtn;
      TextView completebtn = rootView.findViewById(id);
      if (completebtn == null) {
        break missingId;
      }

      id = R.id.gender_manbtn;
      ImageView genderManbtn = rootView.findViewById(id);
      if (genderManbtn == null) {
        break missingId;
      }

      id = R.id.gender_womanbtn;
      ImageView genderWomanbtn = rootView.findViewById(id);
      if (genderWomanbtn == null) {
        break missingId;
      }

      id = R.id.sl_tip;
      TextView slTip = rootView.findViewById(id);
      if (slTip == null) {
        break missingId;
      }

      // The root itself must be a NestedScrollView for this cast.
      return new SlActivityPerfectinformationBinding((NestedScrollView) rootView, completebtn,
          genderManbtn, genderWomanbtn, slTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
