/*
 * Gives typed access to four child views of the sl_dialog_roomletter layout, whose root is a
 * ScrollView. A caller either inflates the layout with one of the inflate methods or passes an
 * existing view to bind. bind checks each id in a fixed order and stops at the first miss, so
 * either a fully populated instance comes back or a NullPointerException names the missing id.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.NoScrollViewPager;
import com.pelmetra.core.widget.RadiusCardView;

@SuppressWarnings("unchecked")
public final class SlDialogRoomletterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NoScrollViewPager slLettervpRl;

  /**
   * A child card found by R.id.sl_root_view; it is not the view getRoot returns, which is the
   * enclosing ScrollView.
   */
  @NonNull
  public final RadiusCardView slRootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View slSpaceview;

  @NonNull
  public final TabLayout slTablayoutRl;

  private SlDialogRoomletterBinding(@NonNull ScrollView rootView,
      @NonNull NoScrollViewPager slLettervpRl, @NonNull RadiusCardView slRootView,
      @NonNull View slSpaceview, @NonNull TabLayout slTablayoutRl) {
    this.rootView = rootView;
    this.slLettervpRl = slLettervpRl;
    this.slRootView = slRootView;
    this.slSpaceview = slSpaceview;
    this.slTablayoutRl = slTablayoutRl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogRoomletterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogRoomletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching happens below only when the caller asks
    // for it.
    View root = inflater.inflate(R.layout.sl_dialog_roomletter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogRoomletterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, so if several ids are absent only the first one in this order is
    // reported.
    missingId: {
      id = R.id.sl_lettervp_rl;
      NoScrollViewPager slLettervpRl = rootView.findViewById(id);
      if (slLettervpRl == null) {
        break missingId;
      }

      id = R.id.sl_root_view;
      RadiusCardView slRootView = rootView.findViewById(id);
      if (slRootView == null) {
        break missingId;
      }

      id = R.id.sl_spaceview;
      View slSpaceview = rootView.findViewById(id);
      if (slSpaceview == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_rl;
      TabLayout slTablayoutRl = rootView.findViewById(id);
      if (slTablayoutRl == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ScrollView, even when all four children
      // were found.
      return new SlDialogRoomletterBinding((ScrollView) rootView, slLettervpRl, slRootView,
          slSpaceview, slTablayoutRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
