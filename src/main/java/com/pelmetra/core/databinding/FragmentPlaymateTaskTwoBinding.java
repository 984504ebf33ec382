/*
 * Holds typed references to the views of the fragment_playmate_task_two layout, so callers can
 * reach them without their own lookups. Either inflate overload inflates that layout and passes
 * its root to bind. bind looks up nine child views by id in a fixed order and builds an instance
 * only when all nine are found; otherwise it throws, naming the first absent id. All fields are
 * final and set once in the private constructor, so an instance reflects the single view tree it
 * was bound from.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmetra.core.R;

public final class FragmentPlaymateTaskTwoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed root to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPlaymateTaskProgress;

  @NonNull
  public final ImageView imgLast;

  @NonNull
  public final ImageView imgTaskListTop;

  @NonNull
  public final TextView slPlaymateTipsTv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvPlaymateTaskOne;

  @NonNull
  public final TextView tvTimeContent;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final ViewPager viewPager;

  private FragmentPlaymateTaskTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlaymateTaskProgress, @NonNull ImageView imgLast,
      @NonNull ImageView imgTaskListTop, @NonNull TextView slPlaymateTipsTv,
      @NonNull TabLayout tabLayout, @NonNull TextView tvPlaymateTaskOne,
      @NonNull TextView tvTimeContent, @NonNull TextView tvTimeTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clPlaymateTaskProgress = clPlaymateTaskProgress;
    this.imgLast = imgLast;
    this.imgTaskListTop = imgTaskListTop;
    this.slPlaymateTipsTv = slPlaymateTipsTv;
    this.tabLayout = tabLayout;
    this.tvPlaymateTaskOne = tvPlaymateTaskOne;
    this.tvTimeContent = tvTimeContent;
    this.tvTimeTitle = tvTimeTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaymateTaskTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaymateTaskTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller asked to attach: with false, inflate returns
    // the layout's own root rather than the parent, which is what bind needs, while a non-null
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_playmate_task_two, parent, false);
    // Attaching is done by hand afterwards; passing true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaymateTaskTwoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Lookups run in this order and stop at the first null; e.g. if tab_layout is absent, the four
    // views before it were found, id holds R.id.tab_layout and no binding is made.
    missingId: {
      id = R.id.cl_playmate_task_progress;
      ConstraintLayout clPlaymateTaskProgress = rootView.findViewById(id);
      if (clPlaymateTaskProgress == null) {
        break missingId;
      }

      id = R.id.img_last;
      ImageView imgLast = rootView.findViewById(id);
      if (imgLast == null) {
        break missingId;
      }

      id = R.id.img_task_list_top;
      ImageView imgTaskListTop = rootView.findViewById(id);
      if (imgTaskListTop == null) {
        break missingId;
      }

      id = R.id.sl_playmate_tips_tv;
      TextView slPlaymateTipsTv = rootView.findViewById(id);
      if (slPlaymateTipsTv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_playmate_task_one;
      TextView tvPlaymateTaskOne = rootView.findViewById(id);
      if (tvPlaymateTaskOne == null) {
        break missingId;
      }

      id = R.id.tv_time_content;
      TextView tvTimeContent = rootView.findViewById(id);
      if (tvTimeContent == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentPlaymateTaskTwoBinding((ConstraintLayout) rootView, clPlaymateTaskProgress,
          imgLast, imgTaskListTop, slPlaymateTipsTv, tabLayout, tvPlaymateTaskOne, tvTimeContent,
          tvTimeTitle, viewPager);
    }
    // getResourceName turns the id left by the failed lookup into a package:id/entry string for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
