/*
 * Binds the sl_dialog_roomuserranklist layout, exposing a ViewPager and a TabLayout under a
 * ConstraintLayout root. Inflation goes through inflate, which delegates to bind. bind returns a
 * binding only once both children are found.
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

@SuppressWarnings("unchecked")
public final class SlDialogRoomuserranklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A framework androidx ViewPager; no adapter or tab link is set up here, so callers must do
   * both.
   */
  @NonNull
  public final ViewPager slRankvpRurl;

  @NonNull
  public final TabLayout slTabbarRurl;

  /**
   * Keeps the root and both children; instances come from bind only.
   */
  private SlDialogRoomuserranklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager slRankvpRurl, @NonNull TabLayout slTabbarRurl) {
    this.rootView = rootView;
    this.slRankvpRurl = slRankvpRurl;
    this.slTabbarRurl = slTabbarRurl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogRoomuserranklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogRoomuserranklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without a parent the inflated root keeps no container layout params, and attaching is left
    // to the caller.
    View root = inflater.inflate(R.layout.sl_dialog_roomuserranklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogRoomuserranklistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Two lookups; a null from either jumps past the return to the throw.
    missingId: {
      id = R.id.sl_rankvp_rurl;
      ViewPager slRankvpRurl = rootView.findViewById(id);
      if (slRankvpRurl == null) {
        break missingId;
      }

      id = R.id.sl_tabbar_rurl;
      TabLayout slTabbarRurl = rootView.findViewById(id);
      if (slTabbarRurl == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new SlDialogRoomuserranklistBinding((ConstraintLayout) rootView, slRankvpRurl,
          slTabbarRurl);
    }
    // Here id holds whichever of the two ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
