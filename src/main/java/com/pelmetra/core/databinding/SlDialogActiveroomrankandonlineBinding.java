/*
 * Binds the ViewPager and TabLayout of the sl_dialog_activeroomrankandonline layout to non-null
 * fields. inflate inflates the layout and calls bind, which looks up both ids in order. The
 * binding is built only when both are found; otherwise bind throws with the resource name of the
 * missing id.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmetra.core.R;

public final class SlDialogActiveroomrankandonlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager slRankvpAor;

  @NonNull
  public final TabLayout slTabbarAor;

  /**
   * Called only from bind, after both views have been found.
   */
  private SlDialogActiveroomrankandonlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager slRankvpAor, @NonNull TabLayout slTabbarAor) {
    this.rootView = rootView;
    this.slRankvpAor = slRankvpAor;
    this.slTabbarAor = slTabbarAor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogActiveroomrankandonlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogActiveroomrankandonlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params
    // while still returning the root itself.
    View root = inflater.inflate(R.layout.sl_dialog_activeroomrankandonline, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogActiveroomrankandonlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If sl_rankvp_aor is absent, sl_tabbar_aor is never looked up and the message names
      // sl_rankvp_aor.
      id = R.id.sl_rankvp_aor;
      ViewPager slRankvpAor = rootView.findViewById(id);
      if (slRankvpAor == null) {
        break missingId;
      }

      id = R.id.sl_tabbar_aor;
      TabLayout slTabbarAor = rootView.findViewById(id);
      if (slTabbarAor == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SlDialogActiveroomrankandonlineBinding((ConstraintLayout) rootView, slRankvpAor,
          slTabbarAor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
