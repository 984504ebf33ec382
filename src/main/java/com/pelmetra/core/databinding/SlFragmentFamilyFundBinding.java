/*
 * Binds the sl_fragment_family_fund layout, whose root is a LinearLayout. It exposes that root a
 * second time as containerlayout, along with a TextView and a RecyclerView found under it. inflate
 * produces the root, and bind resolves the two ids, throwing NullPointerException for whichever is
 * missing first.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentFamilyFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind assigns it from the root cast, not from a lookup, so it can
   * never be missing.
   */
  @NonNull
  public final LinearLayout containerlayout;

  @NonNull
  public final TextView slFundtipsTv;

  @NonNull
  public final RecyclerView slRefreshrv;

  private SlFragmentFamilyFundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerlayout, @NonNull TextView slFundtipsTv,
      @NonNull RecyclerView slRefreshrv) {
    this.rootView = rootView;
    this.containerlayout = containerlayout;
    this.slFundtipsTv = slFundtipsTv;
    this.slRefreshrv = slRefreshrv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentFamilyFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentFamilyFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but attached only if attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.sl_fragment_family_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentFamilyFundBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even if both child ids exist.
    LinearLayout containerlayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.sl_fundtips_tv;
      TextView slFundtipsTv = rootView.findViewById(id);
      if (slFundtipsTv == null) {
        break missingId;
      }

      id = R.id.sl_refreshrv;
      RecyclerView slRefreshrv = rootView.findViewById(id);
      if (slRefreshrv == null) {
        break missingId;
      }

      return new SlFragmentFamilyFundBinding((LinearLayout) rootView, containerlayout, slFundtipsTv,
          slRefreshrv);
    }
    // Reached only after a break, when id names either sl_fundtips_tv or sl_refreshrv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
