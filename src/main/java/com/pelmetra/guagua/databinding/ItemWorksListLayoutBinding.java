/*
 * Gives typed access to the views of one item_works_list_layout tree: the ConstraintLayout root
 * and fourteen descendants, each held in a final field. Both inflate overloads build the tree and
 * pass its root to bind. bind is the only caller of the private constructor and can also wrap a
 * tree inflated elsewhere. bind finds every listed id before creating the object, so an instance
 * never has a null field; a missing id ends in a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.MarqueTextView;

public final class ItemWorksListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final ImageView ivRecommend;

  /**
   * The class comes from the com.opensource.svgaplayer library. A view with id sv_avatarframe of
   * any other class makes bind fail with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final SVGAImageView svAvatarframe;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final MarqueTextView tvWorksContent;

  @NonNull
  public final MarqueTextView tvWorksName;

  @NonNull
  public final ConstraintLayout view5;

  /**
   * Reached only from bind once all fourteen lookups have succeeded; it just stores the
   * references.
   */
  private ItemWorksListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivDelete, @NonNull ImageView ivHead, @NonNull ImageView ivPlayState,
      @NonNull ImageView ivRecommend, @NonNull SVGAImageView svAvatarframe,
      @NonNull TextView tvAttention, @NonNull TextView tvDate, @NonNull TextView tvNickname,
      @NonNull TextView tvSex, @NonNull TextView tvTimer, @NonNull MarqueTextView tvWorksContent,
      @NonNull MarqueTextView tvWorksName, @NonNull ConstraintLayout view5) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivHead = ivHead;
    this.ivPlayState = ivPlayState;
    this.ivRecommend = ivRecommend;
    this.svAvatarframe = svAvatarframe;
    this.tvAttention = tvAttention;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
    this.tvSex = tvSex;
    this.tvTimer = tvTimer;
    this.tvWorksContent = tvWorksContent;
    this.tvWorksName = tvWorksName;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorksListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes have no container
    // to resolve against; the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorksListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true LayoutInflater
    // returns the parent instead of the inflated root, and bind needs the root. Here parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_works_list_layout, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorksListLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // id is set before each lookup and a break leaves it unchanged, so after the block it holds
    // the first id not found. Example: with iv_cover and iv_delete present but iv_head absent, the
    // third check breaks with id equal to R.id.iv_head, the remaining eleven lookups are skipped,
    // and the message below names iv_head.
    missingId: {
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

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      ImageView ivPlayState = rootView.findViewById(id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.iv_recommend;
      ImageView ivRecommend = rootView.findViewById(id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.sv_avatarframe;
      SVGAImageView svAvatarframe = rootView.findViewById(id);
      if (svAvatarframe == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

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
      ConstraintLayout view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // Runs only when every lookup found a view. The cast needs the tree's root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new ItemWorksListLayoutBinding((ConstraintLayout) rootView, ivCover, ivDelete, ivHead,
          ivPlayState, ivRecommend, svAvatarframe, tvAttention, tvDate, tvNickname, tvSex, tvTimer,
          tvWorksContent, tvWorksName, view5);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/iv_head rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
