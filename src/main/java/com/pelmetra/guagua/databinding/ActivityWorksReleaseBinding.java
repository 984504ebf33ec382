/*
 * Wraps the activity_works_release layout, a ConstraintLayout holding two EditTexts, several
 * ImageViews and TextViews, two MarqueTextViews, a Group, a TitleBar and two plain Views, and
 * exposes each as a final public field. inflate expands the layout, optionally adds it to a
 * parent, then calls bind. bind checks the seventeen IDs in a fixed order, stops at the first one
 * that is absent, and reports it by resource name in a NullPointerException. Only a complete set
 * of views ever reaches the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.MarqueTextView;

public final class ActivityWorksReleaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final Group groupWorks;

  @NonNull
  public final ImageView ivAddWorks;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddCover;

  @NonNull
  public final TextView tvContentNum;

  @NonNull
  public final TextView tvGoRelease;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitleNum;

  @NonNull
  public final MarqueTextView tvWorksContent;

  @NonNull
  public final MarqueTextView tvWorksName;

  @NonNull
  public final View view5;

  /**
   * Receives views that bind has already found; nothing here checks them again, so this must stay
   * reachable only from bind.
   */
  private ActivityWorksReleaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull EditText etTitle, @NonNull Group groupWorks,
      @NonNull ImageView ivAddWorks, @NonNull ImageView ivCover, @NonNull ImageView ivDelete,
      @NonNull ImageView ivPlayState, @NonNull TextView textView15, @NonNull TitleBar titleBar,
      @NonNull TextView tvAddCover, @NonNull TextView tvContentNum, @NonNull TextView tvGoRelease,
      @NonNull TextView tvTimer, @NonNull TextView tvTitleNum, @NonNull MarqueTextView tvWorksContent,
      @NonNull MarqueTextView tvWorksName, @NonNull View view5) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.groupWorks = groupWorks;
    this.ivAddWorks = ivAddWorks;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivPlayState = ivPlayState;
    this.textView15 = textView15;
    this.titleBar = titleBar;
    this.tvAddCover = tvAddCover;
    this.tvContentNum = tvContentNum;
    this.tvGoRelease = tvGoRelease;
    this.tvTimer = tvTimer;
    this.tvTitleNum = tvTitleNum;
    this.tvWorksContent = tvWorksContent;
    this.tvWorksName = tvWorksName;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root is left detached and gets no container
   * LayoutParams.
   */
  @NonNull
  public static ActivityWorksReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorksReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: parent, if present, only supplies LayoutParams, and
    // the explicit addView below is the one place the root joins it.
    View root = inflater.inflate(R.layout.activity_works_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorksReleaseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below with id
    // still set to the ID that failed. For example, if iv_cover is absent, the earlier three
    // lookups succeed and the message names iv_cover.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper that is itself a View in the tree, so findViewById
      // finds it, and a missing one fails the bind like any widget.
      id = R.id.group_works;
      Group groupWorks = rootView.findViewById(id);
      if (groupWorks == null) {
        break missingId;
      }

      id = R.id.iv_add_works;
      ImageView ivAddWorks = rootView.findViewById(id);
      if (ivAddWorks == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      ImageView ivPlayState = rootView.findViewById(id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_cover;
      TextView tvAddCover = rootView.findViewById(id);
      if (tvAddCover == null) {
        break missingId;
      }

      id = R.id.tv_content_num;
      TextView tvContentNum = rootView.findViewById(id);
      if (tvContentNum == null) {
        break missingId;
      }

      id = R.id.tv_go_release;
      TextView tvGoRelease = rootView.findViewById(id);
      if (tvGoRelease == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title_num;
      TextView tvTitleNum = rootView.findViewById(id);
      if (tvTitleNum == null) {
        break missingId;
      }

      // The generic findViewById result is cast on assignment, so a view of a different class
      // under this ID throws ClassCastException here rather than taking the missing-ID path.
      id = R.id.tv_works_content;
      MarqueTextView tvWorksContent = rootView.findViewById(id);
      if (tvWorksContent == null) {
        break missingId;
      }

      id = R.id.tv_works_name;
      MarqueTextView tvWorksName = rootView.findViewById(id);
      if (tvWorksName == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many parameters share
      // the type TextView or ImageView, so a swap would still compile and bind the wrong views.
      return new ActivityWorksReleaseBinding((ConstraintLayout) rootView, etContent, etTitle,
          groupWorks, ivAddWorks, ivCover, ivDelete, ivPlayState, textView15, titleBar,
          tvAddCover, tvContentNum, tvGoRelease, tvTimer, tvTitleNum, tvWorksContent, tvWorksName,
          view5);
    }
    // Turns the integer left in id into a readable resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
