/*
 * Binds the activity_works_list_add layout, whose two required children are a RecyclerView and a
 * TitleBar under a ConstraintLayout root. inflate expands the layout and delegates to bind. bind
 * returns a holder only when both children are found; otherwise it throws, naming the missing one.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivityWorksListAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewWorks;

  @NonNull
  public final TitleBar titleBar;

  private ActivityWorksListAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewWorks, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerViewWorks = recyclerViewWorks;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityWorksListAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorksListAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater does not attach; addView below attaches only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_works_list_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorksListAddBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, recyclerView_works first. If both views are missing, the
    // message names recyclerView_works, the ID left in id at the first break.
    missingId: {
      id = R.id.recyclerView_works;
      RecyclerView recyclerViewWorks = rootView.findViewById(id);
      if (recyclerViewWorks == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the passed view to be the layout's ConstraintLayout root.
      return new ActivityWorksListAddBinding((ConstraintLayout) rootView, recyclerViewWorks,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
