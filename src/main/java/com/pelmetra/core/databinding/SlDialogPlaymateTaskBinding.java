/*
 * Gives typed access to the single NoSlidingViewPager in the sl_dialog_playmate_task layout, under
 * a ConstraintLayout root. inflate builds the tree, and bind finds the pager by the id viewpager
 * and throws if it is absent.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.NoSlidingViewPager;

public final class SlDialogPlaymateTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoSlidingViewPager viewpager;

  private SlDialogPlaymateTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoSlidingViewPager viewpager) {
    this.rootView = rootView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogPlaymateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogPlaymateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root passed to bind. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_dialog_playmate_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogPlaymateTaskBinding bind(@NonNull View rootView) {
    // The required view is looked up; if it is missing its id is reported in the error.
    int id;
    missingId: {
      id = R.id.viewpager;
      NoSlidingViewPager viewpager = (NoSlidingViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout and the view under viewpager a NoSlidingViewPager, or
      // the casts throw ClassCastException.
      return new SlDialogPlaymateTaskBinding((ConstraintLayout) rootView, viewpager);
    }
    // Only a failed lookup reaches here, so id is always R.id.viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
