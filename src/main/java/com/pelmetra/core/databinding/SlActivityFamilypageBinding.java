/*
 * Binds the sl_activity_familypage layout to a FrameLayout and a TitleBar. Inflate creates the
 * tree and defers to bind, which checks both ids in order and only then constructs the binding.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityFamilypageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so the view under this id must be a FrameLayout or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout slFamilycontainer;

  @NonNull
  public final TitleBar slTitlebarFp;

  private SlActivityFamilypageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout slFamilycontainer, @NonNull TitleBar slTitlebarFp) {
    this.rootView = rootView;
    this.slFamilycontainer = slFamilycontainer;
    this.slTitlebarFp = slTitlebarFp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityFamilypageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityFamilypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching happens below, and bind still receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.sl_activity_familypage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityFamilypageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only two lookups, a missing sl_familycontainer is always the one reported, even if
    // sl_titlebar_fp is missing too.
    missingId: {
      id = R.id.sl_familycontainer;
      FrameLayout slFamilycontainer = rootView.findViewById(id);
      if (slFamilycontainer == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_fp;
      TitleBar slTitlebarFp = rootView.findViewById(id);
      if (slTitlebarFp == null) {
        break missingId;
      }

      return new SlActivityFamilypageBinding((ConstraintLayout) rootView, slFamilycontainer,
          slTitlebarFp);
    }
    // Turns the failing id into its resource name so the message names the view instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
