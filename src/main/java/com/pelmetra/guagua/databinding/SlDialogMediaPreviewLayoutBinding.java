/*
 * Gives typed access to one sl_dialog_media_preview_layout tree: the ConstraintLayout root and ten
 * descendants. These include the nested layouts clImage and clPlay, a ProgressBar, a ViewPager2, a
 * TextView and several ImageViews beside the SLPLPlayerView. inflate builds the tree and passes
 * the root to bind, which must find every id before the private constructor runs, so each field of
 * an instance is non-null. A missing id ends in a NullPointerException naming the first absent one
 * in lookup order.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelmetra.core.widget.SLPLPlayerView;
import com.pelmetra.guagua.R;

public final class SlDialogMediaPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById searches all descendants, so clImage and clPlay need not be direct children of
   * the root; views inside them are found the same way.
   */
  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clPlay;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ProgressBar pbLoadProgress;

  @NonNull
  public final ImageView playBack;

  @NonNull
  public final ImageView playDelete;

  @NonNull
  public final ImageView playState;

  /**
   * This type is declared in com.pelmetra.core.widget. A view with this id of any other class throws
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final SLPLPlayerView playVideo;

  @NonNull
  public final TextView tvPage;

  /**
   * ViewPager2 comes from androidx.viewpager2; the view with id vp must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 vp;

  private SlDialogMediaPreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clPlay,
      @NonNull ImageView ivCover, @NonNull ProgressBar pbLoadProgress,
      @NonNull ImageView playBack, @NonNull ImageView playDelete, @NonNull ImageView playState,
      @NonNull SLPLPlayerView playVideo, @NonNull TextView tvPage, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.clPlay = clPlay;
    this.ivCover = ivCover;
    this.pbLoadProgress = pbLoadProgress;
    this.playBack = playBack;
    this.playDelete = playDelete;
    this.playState = playState;
    this.playVideo = playVideo;
    this.tvPage = tvPage;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root that bind expects. addView
    // is called only when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_dialog_media_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogMediaPreviewLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // Example: if play_back and play_delete exist but play_state does not, the seventh check
    // breaks with id equal to R.id.play_state, and play_video, tv_page and vp are never looked up.
    missingId: {
      id = R.id.cl_image;
      ConstraintLayout clImage = rootView.findViewById(id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.cl_play;
      ConstraintLayout clPlay = rootView.findViewById(id);
      if (clPlay == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.pb_load_progress;
      ProgressBar pbLoadProgress = rootView.findViewById(id);
      if (pbLoadProgress == null) {
        break missingId;
      }

      id = R.id.play_back;
      ImageView playBack = rootView.findViewById(id);
      if (playBack == null) {
        break missingId;
      }

      id = R.id.play_delete;
      ImageView playDelete = rootView.findViewById(id);
      if (playDelete == null) {
        break missingId;
      }

      id = R.id.play_state;
      ImageView playState = rootView.findViewById(id);
      if (playState == null) {
        break missingId;
      }

      id = R.id.play_video;
      SLPLPlayerView playVideo = rootView.findViewById(id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new SlDialogMediaPreviewLayoutBinding((ConstraintLayout) rootView, clImage, clPlay,
          ivCover, pbLoadProgress, playBack, playDelete, playState, playVideo, tvPage, vp);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
