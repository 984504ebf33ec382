/*
 * Holds typed references to the views of the dialog_media_preview_layout layout: two
 * ConstraintLayout panels, a cover image, a load progress bar, three ImageView controls, a
 * PLPlayerView, a page TextView and a ViewPager2. Either inflate overload inflates that layout and
 * passes the root to bind. Callers that already have an inflated root can call bind directly. bind
 * resolves every id in a fixed order and returns a binding only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first id that is missing, so no public
 * view field of a returned binding is null.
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

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.PLPlayerView;

/**
 * 图片视频预览对话框
 */
public final class DialogMediaPreviewLayoutBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout, so the layout's top element must be
   * a ConstraintLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final PLPlayerView playVideo;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final ViewPager2 vp;

  private DialogMediaPreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clPlay,
      @NonNull ImageView ivCover, @NonNull ProgressBar pbLoadProgress,
      @NonNull ImageView playBack, @NonNull ImageView playDelete, @NonNull ImageView playState,
      @NonNull PLPlayerView playVideo, @NonNull TextView tvPage, @NonNull ViewPager2 vp) {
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
  public static DialogMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so the root's own layout
    // width and height attributes are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately because inflate with attachToRoot true would return parent instead of the
    // layout root that bind needs. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_media_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaPreviewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out of the block while id still holds the failing id, which the code
    // after the block reports. Lookups run in the order written, so if both cl_image and tv_page
    // are missing, only cl_image is named.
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
      PLPlayerView playVideo = rootView.findViewById(id);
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

      // This is reached only after all ten lookups succeed. The cast happens last, so a wrongly
      // typed root is detected only once every child view has been found.
      return new DialogMediaPreviewLayoutBinding((ConstraintLayout) rootView, clImage, clPlay,
          ivCover, pbLoadProgress, playBack, playDelete, playState, playVideo, tvPage, vp);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. A missing
    // play_video therefore produces a message ending in id/play_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
