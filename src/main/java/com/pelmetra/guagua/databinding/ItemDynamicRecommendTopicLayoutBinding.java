/*
 * Binds the smallest of these item layouts: two TextViews under a ConstraintLayout root, with no
 * image. inflate inflates the layout and passes it to bind. bind checks the participation-number
 * view first and the title second, returning a binding only if both exist. Otherwise it throws,
 * naming the first missing id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class ItemDynamicRecommendTopicLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvParticipationNum;

  @NonNull
  public final TextView tvTitle;

  private ItemDynamicRecommendTopicLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvParticipationNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvParticipationNum = tvParticipationNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ItemDynamicRecommendTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicRecommendTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets fitting layout params. When attachToParent is
    // true, the view is added below, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_dynamic_recommend_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing, only tv_participation_num is reported, because the first failed
   * check breaks out before tv_title is tried.
   */
  @NonNull
  public static ItemDynamicRecommendTopicLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_participation_num;
      TextView tvParticipationNum = rootView.findViewById(R.id.tv_participation_num);
      if (tvParticipationNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with both views found. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ItemDynamicRecommendTopicLayoutBinding((ConstraintLayout) rootView,
          tvParticipationNum, tvTitle);
    }
    // id is the id of the lookup that returned null, and getResourceName turns it into the full
    // name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
