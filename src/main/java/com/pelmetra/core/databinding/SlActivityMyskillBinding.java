/*
 * Binds the tab layout, title bar and view pager of the sl_activity_myskill layout under a
 * ConstraintLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the three ids in order and returns an instance only if all three exist; otherwise it
 * throws naming the first missing id.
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
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityMyskillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout slTablayoutMs;

  @NonNull
  public final TitleBar slTitlebarMs;

  @NonNull
  public final ViewPager slVpMs;

  private SlActivityMyskillBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout slTablayoutMs, @NonNull TitleBar slTitlebarMs,
      @NonNull ViewPager slVpMs) {
    this.rootView = rootView;
    this.slTablayoutMs = slTablayoutMs;
    this.slTitlebarMs = slTitlebarMs;
    this.slVpMs = slVpMs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityMyskillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityMyskillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned and parent only sets its layout
    // params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_activity_myskill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityMyskillBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips construction and reaches the exception below.
    missingId: {
      id = R.id.sl_tablayout_ms;
      TabLayout slTablayoutMs = rootView.findViewById(id);
      if (slTablayoutMs == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_ms;
      TitleBar slTitlebarMs = rootView.findViewById(id);
      if (slTitlebarMs == null) {
        break missingId;
      }

      id = R.id.sl_vp_ms;
      ViewPager slVpMs = rootView.findViewById(id);
      if (slVpMs == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast requires a ConstraintLayout root.
      return new SlActivityMyskillBinding((ConstraintLayout) rootView, slTablayoutMs, slTitlebarMs,
          slVpMs);
    }
    // For example, if the tab layout itself is missing, the first lookup fails, id stays
    // R.id.sl_tablayout_ms, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
