/*
 * Binds the dialog_dynamic_topic_layout tree, rooted at a CoordinatorLayout, to sixteen typed
 * child references. The children span many types: a Barrier, an EditText, two FlowLayouts, two
 * ImageViews, a RecyclerView, a SmartRefreshLayout and eight TextViews. bind looks each one up in
 * declaration order and stops at the first null, throwing a NullPointerException named after that
 * id. Only when all sixteen are found does it call the private constructor. The inflate overloads
 * differ only in whether a parent is supplied and whether the root is added to it.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.FlowLayout;

public final class DialogDynamicTopicLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout Barrier is a view with an id like any other here, so it must exist in the
   * tree or bind fails.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FlowLayout flowlayoutHistoryRecord;

  @NonNull
  public final FlowLayout flowlayoutSelectorTopic;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivDeleteHistoryRecord;

  @NonNull
  public final RecyclerView recyclerViewRecommendedTopics;

  /**
   * srl comes from the SmartRefreshLayout library; the cast in bind requires that view to be of
   * that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView tvAddTopic;

  @NonNull
  public final TextView tvClos;

  @NonNull
  public final TextView tvClosText;

  @NonNull
  public final TextView tvHistoryRecord;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvSelectorNum;

  @NonNull
  public final TextView tvTopicHint;

  /**
   * Private, so every instance comes from bind, which has already checked each of the sixteen
   * arguments for null.
   */
  private DialogDynamicTopicLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrier2, @NonNull EditText etSearch,
      @NonNull FlowLayout flowlayoutHistoryRecord, @NonNull FlowLayout flowlayoutSelectorTopic,
      @NonNull ImageView imageView4, @NonNull ImageView ivDeleteHistoryRecord,
      @NonNull RecyclerView recyclerViewRecommendedTopics, @NonNull SmartRefreshLayout srl,
      @NonNull TextView textView14, @NonNull TextView tvAddTopic, @NonNull TextView tvClos,
      @NonNull TextView tvClosText, @NonNull TextView tvHistoryRecord,
      @NonNull TextView tvRecommendTitle, @NonNull TextView tvSelectorNum,
      @NonNull TextView tvTopicHint) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.etSearch = etSearch;
    this.flowlayoutHistoryRecord = flowlayoutHistoryRecord;
    this.flowlayoutSelectorTopic = flowlayoutSelectorTopic;
    this.imageView4 = imageView4;
    this.ivDeleteHistoryRecord = ivDeleteHistoryRecord;
    this.recyclerViewRecommendedTopics = recyclerViewRecommendedTopics;
    this.srl = srl;
    this.textView14 = textView14;
    this.tvAddTopic = tvAddTopic;
    this.tvClos = tvClos;
    this.tvClosText = tvClosText;
    this.tvHistoryRecord = tvHistoryRecord;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvSelectorNum = tvSelectorNum;
    this.tvTopicHint = tvTopicHint;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout params. Passing
    // attachToParent true with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.dialog_dynamic_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicTopicLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break reports that exact view. If both et_search and
    // tv_topic_hint were missing, only et_search would be named, since the block exits at the
    // first null.
    int id;
    missingId: {
      id = R.id.barrier2;
      // findViewById starts at the root and searches its whole subtree, so nesting depth inside
      // the layout does not matter.
      Barrier barrier2 = (Barrier) rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flowlayout_history_record;
      FlowLayout flowlayoutHistoryRecord = (FlowLayout) rootView.findViewById(id);
      if (flowlayoutHistoryRecord == null) {
        break missingId;
      }

      id = R.id.flowlayout_selector_topic;
      FlowLayout flowlayoutSelectorTopic = (FlowLayout) rootView.findViewById(id);
      if (flowlayoutSelectorTopic == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_delete_history_record;
      ImageView ivDeleteHistoryRecord = (ImageView) rootView.findViewById(id);
      if (ivDeleteHistoryRecord == null) {
        break missingId;
      }

      id = R.id.recyclerView_recommended_topics;
      // The cast throws ClassCastException, not the missing-id NullPointerException, when a view
      // with this id exists but is not a RecyclerView.
      RecyclerView recyclerViewRecommendedTopics = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewRecommendedTopics == null) {
        break missingId;
      }

      id = R.id.srl;
      // Eighth of sixteen checks. If only tv_selector_num were absent, these first fourteen
      // lookups would succeed and the fifteenth would break out.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = (TextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tv_add_topic;
      TextView tvAddTopic = (TextView) rootView.findViewById(id);
      if (tvAddTopic == null) {
        break missingId;
      }

      id = R.id.tv_clos;
      TextView tvClos = (TextView) rootView.findViewById(id);
      if (tvClos == null) {
        break missingId;
      }

      id = R.id.tv_clos_text;
      TextView tvClosText = (TextView) rootView.findViewById(id);
      if (tvClosText == null) {
        break missingId;
      }

      id = R.id.tv_history_record;
      TextView tvHistoryRecord = (TextView) rootView.findViewById(id);
      if (tvHistoryRecord == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = (TextView) rootView.findViewById(id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_selector_num;
      TextView tvSelectorNum = (TextView) rootView.findViewById(id);
      if (tvSelectorNum == null) {
        break missingId;
      }

      id = R.id.tv_topic_hint;
      TextView tvTopicHint = (TextView) rootView.findViewById(id);
      if (tvTopicHint == null) {
        break missingId;
      }

      // Reached only after all sixteen checks pass; the root cast fails with ClassCastException if
      // the root is not a CoordinatorLayout.
      return new DialogDynamicTopicLayoutBinding((CoordinatorLayout) rootView, barrier2, etSearch,
          flowlayoutHistoryRecord, flowlayoutSelectorTopic, imageView4, ivDeleteHistoryRecord,
          recyclerViewRecommendedTopics, srl, textView14, tvAddTopic, tvClos, tvClosText,
          tvHistoryRecord, tvRecommendTitle, tvSelectorNum, tvTopicHint);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
