/*
 * Binds the activity_topic_info layout to eight typed child views. inflate loads the layout and
 * passes its root to bind. bind finds each view by ID in declaration order and builds an instance
 * only if all eight are found; the first missing ID ends the search with a NullPointerException
 * naming it. Views are only looked up here, and nothing is attached to them.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.guagua.R;

public final class ActivityTopicInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView recyclerViewTopic;

  /**
   * Typed as SmartRefreshLayout, so bind casts the view under srl to that class and throws
   * ClassCastException if the layout holds another class there.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvParticipateTopic;

  @NonNull
  public final TextView tvParticipationNum;

  @NonNull
  public final TextView tvTitle;

  private ActivityTopicInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivCover,
      @NonNull RecyclerView recyclerViewTopic, @NonNull SmartRefreshLayout srl,
      @NonNull TitleBar titleBar, @NonNull TextView tvParticipateTopic,
      @NonNull TextView tvParticipationNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivCover = ivCover;
    this.recyclerViewTopic = recyclerViewTopic;
    this.srl = srl;
    this.titleBar = titleBar;
    this.tvParticipateTopic = tvParticipateTopic;
    this.tvParticipationNum = tvParticipationNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind searches and casts.
    // The parent, when given, only supplies its layout params.
    View root = inflater.inflate(R.layout.activity_topic_info, parent, false);
    if (attachToParent) {
      // Manual attach keeps that root in hand; parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error can name it. For example, if app_bar and iv_cover
    // exist but recyclerView_topic does not, the break leaves id on recyclerView_topic, and srl
    // through tv_title are never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.recyclerView_topic;
      RecyclerView recyclerViewTopic = rootView.findViewById(id);
      if (recyclerViewTopic == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_participate_topic;
      TextView tvParticipateTopic = rootView.findViewById(id);
      if (tvParticipateTopic == null) {
        break missingId;
      }

      id = R.id.tv_participation_num;
      TextView tvParticipationNum = rootView.findViewById(id);
      if (tvParticipationNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ActivityTopicInfoBinding((ConstraintLayout) rootView, appBar, ivCover,
          recyclerViewTopic, srl, titleBar, tvParticipateTopic, tvParticipationNum, tvTitle);
    }
    // Converts the failing ID to its package:type/entry name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
