/*
 * Wraps the item_interactive_message_list_layout view tree and holds its ConstraintLayout root, a
 * Barrier, three ImageViews and two TextViews as final fields found by id. Both inflate overloads
 * inflate the layout and call bind. bind looks up all six ids in turn and returns a binding only
 * when each one is found. Otherwise it throws with the name of the first id that was absent.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class ItemInteractiveMessageListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a layout helper rather than a drawn view, yet bind requires it like any other
   * child. Removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPlayStart;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemInteractiveMessageListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier4, @NonNull ImageView ivCover, @NonNull ImageView ivHead,
      @NonNull ImageView ivPlayStart, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier4 = barrier4;
    this.ivCover = ivCover;
    this.ivHead = ivHead;
    this.ivPlayStart = ivPlayStart;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveMessageListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveMessageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so parent only supplies layout params. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_interactive_message_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveMessageListLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Ids are checked as barrier4, iv_cover, iv_head, iv_play_start, tv_content, tv_title. With
    // iv_cover and tv_title both absent, the error names iv_cover.
    missingId: {
      id = R.id.barrier4;
      Barrier barrier4 = rootView.findViewById(id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_play_start;
      ImageView ivPlayStart = rootView.findViewById(id);
      if (ivPlayStart == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new ItemInteractiveMessageListLayoutBinding((ConstraintLayout) rootView, barrier4,
          ivCover, ivHead, ivPlayStart, tvContent, tvTitle);
    }
    // The id that failed is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
