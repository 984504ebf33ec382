/*
 * View binding for activity_dynamic: bind collects eleven views (an AppBarLayout, an EditText,
 * four ImageViews, three RecyclerViews and two TextViews) under a ConstraintLayout root and passes
 * them to the private constructor in one call. The holder only keeps references to these views and
 * adds no listeners or state of its own.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The AppBarLayout from the material components library, found under R.id.app_bar.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The only text input in this binding.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivLineState;

  @NonNull
  public final ImageView ivPositioning;

  @NonNull
  public final ImageView ivTopic;

  /**
   * Three separate RecyclerViews are held, recyclerView, recyclerViewImage and recyclerViewTopic,
   * each found under its own id, so a caller must pick the right one when setting an adapter.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewImage;

  @NonNull
  public final RecyclerView recyclerViewTopic;

  @NonNull
  public final TextView tvCurSelector;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ActivityDynamicBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull EditText editText, @NonNull ImageView ivAlbum, @NonNull ImageView ivLineState,
      @NonNull ImageView ivPositioning, @NonNull ImageView ivTopic,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewImage,
      @NonNull RecyclerView recyclerViewTopic, @NonNull TextView tvCurSelector,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.editText = editText;
    this.ivAlbum = ivAlbum;
    this.ivLineState = ivLineState;
    this.ivPositioning = ivPositioning;
    this.ivTopic = ivTopic;
    this.recyclerView = recyclerView;
    this.recyclerViewImage = recyclerViewImage;
    this.recyclerViewTopic = recyclerViewTopic;
    this.tvCurSelector = tvCurSelector;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a parent adds the root to it; the returned binding is the
   * same either way.
   */
  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, and id is updated before each one, so a break reports the
    // view that was not found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_line_state;
      ImageView ivLineState = rootView.findViewById(id);
      if (ivLineState == null) {
        break missingId;
      }

      id = R.id.iv_positioning;
      ImageView ivPositioning = rootView.findViewById(id);
      if (ivPositioning == null) {
        break missingId;
      }

      id = R.id.iv_topic;
      ImageView ivTopic = rootView.findViewById(id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_image;
      RecyclerView recyclerViewImage = rootView.findViewById(id);
      if (recyclerViewImage == null) {
        break missingId;
      }

      id = R.id.recycler_view_topic;
      RecyclerView recyclerViewTopic = rootView.findViewById(id);
      if (recyclerViewTopic == null) {
        break missingId;
      }

      id = R.id.tv_cur_selector;
      TextView tvCurSelector = rootView.findViewById(id);
      if (tvCurSelector == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast needs the layout's root to
      // be a ConstraintLayout.
      return new ActivityDynamicBinding((ConstraintLayout) rootView, appBar, editText, ivAlbum,
          ivLineState, ivPositioning, ivTopic, recyclerView, recyclerViewImage, recyclerViewTopic,
          tvCurSelector, tvTitle);
    }
    // getResourceName maps the failing id to its name; an id with no matching resource would make
    // this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
