/*
 * Binds the sl_fragment_messagetab layout, which holds an ImageView, a TabLayout and a
 * NoScrollViewPager under a ConstraintLayout root. inflate creates the tree, and bind resolves the
 * three children by ID. bind throws before construction if any child is absent, so the public
 * fields are never null.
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

import com.google.android.material.tabs.TabLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.NoScrollViewPager;

public final class SlFragmentMessagetabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slMessagedeletebtnMl;

  @NonNull
  public final TabLayout slTablayoutMt;

  @NonNull
  public final NoScrollViewPager slVpMt;

  private SlFragmentMessagetabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slMessagedeletebtnMl, @NonNull TabLayout slTablayoutMt,
      @NonNull NoScrollViewPager slVpMt) {
    this.rootView = rootView;
    this.slMessagedeletebtnMl = slMessagedeletebtnMl;
    this.slTablayoutMt = slTablayoutMt;
    this.slVpMt = slVpMt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentMessagetabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and must be added to a container
    // separately if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentMessagetabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.sl_fragment_messagetab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentMessagetabBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.sl_messagedeletebtn_ml;
      ImageView slMessagedeletebtnMl = rootView.findViewById(id);
      if (slMessagedeletebtnMl == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_mt;
      TabLayout slTablayoutMt = rootView.findViewById(id);
      if (slTablayoutMt == null) {
        break missingId;
      }

      id = R.id.sl_vp_mt;
      // The lookup is typed as NoScrollViewPager, so the view with this ID must be that class or a
      // subclass. Otherwise the assignment throws ClassCastException instead of reaching the
      // missing-ID path.
      NoScrollViewPager slVpMt = rootView.findViewById(id);
      if (slVpMt == null) {
        break missingId;
      }

      return new SlFragmentMessagetabBinding((ConstraintLayout) rootView, slMessagedeletebtnMl,
          slTablayoutMt, slVpMt);
    }
    // Reports the first missing ID in lookup order. For example, with sl_messagedeletebtn_ml
    // present and sl_tablayout_mt absent, sl_vp_mt is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
