/*
 * Binds the views of the activity_dynamic_info layout to typed, final fields so callers reach each
 * view without looking it up themselves. Instances come only from bind, either called directly on
 * a view that is already inflated or through the inflate overloads, which inflate the layout and
 * then call bind. bind looks up all 36 views by id in a fixed order and builds the object only
 * when every one is found; otherwise it throws a NullPointerException naming the first id it could
 * not find. getRoot hands back the top-level ConstraintLayout, for example to pass to
 * setContentView.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.FlowLayout;
import com.pelmetra.guagua.widget.PLPlayerView;

/**
 * Each public field holds one view from the layout and is assigned once in the constructor, so a
 * binding keeps pointing at the same view tree for its whole life, and none of its fields is null.
 */
public final class ActivityDynamicInfoBinding implements ViewBinding {
  /**
   * The layout's top view, the same object that was passed to bind; kept private and exposed
   * through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final ConstraintLayout clLikeNum;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final FlowLayout flowlayoutTopic;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGreat;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLike1;

  @NonNull
  public final ImageView ivLike2;

  @NonNull
  public final ImageView ivLike3;

  @NonNull
  public final ImageView ivLike4;

  @NonNull
  public final ImageView ivLike5;

  @NonNull
  public final ImageView ivLike6;

  @NonNull
  public final ImageView ivMyHead;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llBox;

  @NonNull
  public final ProgressBar pbLoadProgress;

  @NonNull
  public final PLPlayerView playVideo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewImage;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddrs;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGreatNum;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final View view4;

  /**
   * Private so that the only way to get an instance is through bind, which passes arguments only
   * after checking that each lookup returned a view; the arguments keep the same order as the
   * fields.
   */
  private ActivityDynamicInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Barrier barrier3,
      @NonNull ConstraintLayout clLikeNum, @NonNull ConstraintLayout clVideo,
      @NonNull FlowLayout flowlayoutTopic, @NonNull ImageView ivComment, @NonNull ImageView ivCover,
      @NonNull ImageView ivGreat, @NonNull ImageView ivHead, @NonNull ImageView ivLike1,
      @NonNull ImageView ivLike2, @NonNull ImageView ivLike3, @NonNull ImageView ivLike4,
      @NonNull ImageView ivLike5, @NonNull ImageView ivLike6, @NonNull ImageView ivMyHead,
      @NonNull ImageView ivPlay, @NonNull LinearLayout llBox, @NonNull ProgressBar pbLoadProgress,
      @NonNull PLPlayerView playVideo, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewImage, @NonNull SmartRefreshLayout srl,
      @NonNull TextView textView16, @NonNull TitleBar titleBar, @NonNull TextView tvAddrs,
      @NonNull TextView tvAttention, @NonNull TextView tvCommentNum, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvGreatNum, @NonNull TextView tvInput,
      @NonNull TextView tvLikeNum, @NonNull TextView tvNickname, @NonNull TextView tvSex,
      @NonNull View view4) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barrier3 = barrier3;
    this.clLikeNum = clLikeNum;
    this.clVideo = clVideo;
    this.flowlayoutTopic = flowlayoutTopic;
    this.ivComment = ivComment;
    this.ivCover = ivCover;
    this.ivGreat = ivGreat;
    this.ivHead = ivHead;
    this.ivLike1 = ivLike1;
    this.ivLike2 = ivLike2;
    this.ivLike3 = ivLike3;
    this.ivLike4 = ivLike4;
    this.ivLike5 = ivLike5;
    this.ivLike6 = ivLike6;
    this.ivMyHead = ivMyHead;
    this.ivPlay = ivPlay;
    this.llBox = llBox;
    this.pbLoadProgress = pbLoadProgress;
    this.playVideo = playVideo;
    this.recyclerView = recyclerView;
    this.recyclerViewImage = recyclerViewImage;
    this.srl = srl;
    this.textView16 = textView16;
    this.titleBar = titleBar;
    this.tvAddrs = tvAddrs;
    this.tvAttention = tvAttention;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvGreatNum = tvGreatNum;
    this.tvInput = tvInput;
    this.tvLikeNum = tvLikeNum;
    this.tvNickname = tvNickname;
    this.tvSex = tvSex;
    this.view4 = view4;
  }

  /**
   * This is the view to attach to a window or parent; every other field was found inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent type to build LayoutParams from, so the layout_
   * attributes on the root element do not become LayoutParams on the returned root.
   */
  @NonNull
  public static ActivityDynamicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent because the parent is then used in addView, and
   * with a null parent that call throws a NullPointerException.
   */
  @NonNull
  public static ActivityDynamicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater builds LayoutParams of the parent's type from the root
    // element's layout_ attributes, while attachToRoot stays false so that inflate returns the
    // layout's own root rather than the parent; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_dynamic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the inflated root whether or not it was attached, so attaching does not
    // change which views are found.
    return bind(root);
  }

  /**
   * Can bind a layout inflated elsewhere; rootView must be the layout's ConstraintLayout root, or
   * the cast on return throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static ActivityDynamicInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block lets each failed check jump straight to the error path after it, with id
    // still holding the id that failed; reaching the return inside the block means all 36 lookups
    // succeeded.
    missingId: {
      id = R.id.app_bar;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id; the result is cast to the declared type on assignment, so a view of another type under
      // this id throws ClassCastException instead of breaking out.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = rootView.findViewById(id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.cl_like_num;
      ConstraintLayout clLikeNum = rootView.findViewById(id);
      if (clLikeNum == null) {
        break missingId;
      }

      id = R.id.cl_video;
      ConstraintLayout clVideo = rootView.findViewById(id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.flowlayout_topic;
      FlowLayout flowlayoutTopic = rootView.findViewById(id);
      if (flowlayoutTopic == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_great;
      ImageView ivGreat = rootView.findViewById(id);
      if (ivGreat == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // Field names follow the ids with each underscore removed and the next letter capitalized:
      // iv_like_1 becomes ivLike1 and recyclerView_image becomes recyclerViewImage.
      id = R.id.iv_like_1;
      ImageView ivLike1 = rootView.findViewById(id);
      if (ivLike1 == null) {
        break missingId;
      }

      id = R.id.iv_like_2;
      ImageView ivLike2 = rootView.findViewById(id);
      if (ivLike2 == null) {
        break missingId;
      }

      id = R.id.iv_like_3;
      ImageView ivLike3 = rootView.findViewById(id);
      if (ivLike3 == null) {
        break missingId;
      }

      id = R.id.iv_like_4;
      ImageView ivLike4 = rootView.findViewById(id);
      if (ivLike4 == null) {
        break missingId;
      }

      id = R.id.iv_like_5;
      ImageView ivLike5 = rootView.findViewById(id);
      if (ivLike5 == null) {
        break missingId;
      }

      id = R.id.iv_like_6;
      ImageView ivLike6 = rootView.findViewById(id);
      if (ivLike6 == null) {
        break missingId;
      }

      id = R.id.iv_my_head;
      ImageView ivMyHead = rootView.findViewById(id);
      if (ivMyHead == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_box;
      LinearLayout llBox = rootView.findViewById(id);
      if (llBox == null) {
        break missingId;
      }

      id = R.id.pb_load_progress;
      ProgressBar pbLoadProgress = rootView.findViewById(id);
      if (pbLoadProgress == null) {
        break missingId;
      }

      id = R.id.play_video;
      PLPlayerView playVideo = rootView.findViewById(id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_image;
      RecyclerView recyclerViewImage = rootView.findViewById(id);
      if (recyclerViewImage == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_addrs;
      TextView tvAddrs = rootView.findViewById(id);
      if (tvAddrs == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_great_num;
      TextView tvGreatNum = rootView.findViewById(id);
      if (tvGreatNum == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = rootView.findViewById(id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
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

      id = R.id.view4;
      // view4 is typed as plain View, so any view with this id passes; as the last lookup, it can
      // fail only once every other view has been found.
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view, so no argument is null; the cast of
      // rootView is the only step left that can still fail.
      return new ActivityDynamicInfoBinding((ConstraintLayout) rootView, appBar, barrier3,
          clLikeNum, clVideo, flowlayoutTopic, ivComment, ivCover, ivGreat, ivHead, ivLike1,
          ivLike2, ivLike3, ivLike4, ivLike5, ivLike6, ivMyHead, ivPlay, llBox, pbLoadProgress,
          playVideo, recyclerView, recyclerViewImage, srl, textView16, titleBar, tvAddrs,
          tvAttention, tvCommentNum, tvContent, tvDate, tvGreatNum, tvInput, tvLikeNum, tvNickname,
          tvSex, view4);
    }
    // Worked example: if only iv_like_3 is absent, the first eleven lookups pass, the twelfth
    // breaks out with id equal to R.id.iv_like_3, and getResourceName returns the full name in the
    // form package:id/iv_like_3.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure happens inside bind, before any binding object exists, so a caller never holds a
    // binding that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
