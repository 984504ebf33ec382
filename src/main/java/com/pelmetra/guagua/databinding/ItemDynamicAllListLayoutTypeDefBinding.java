/*
 * Wraps one inflated list-item layout and hands callers typed references to 22 child views plus
 * the ConstraintLayout root. Callers either pass an already inflated view to bind, or call
 * inflate, which inflates the layout, optionally adds it to a parent, and then calls bind. bind
 * looks up each view by id in a fixed order and stops at the first id not found, so a binding
 * object exists only when every lookup succeeded. It keeps no state beyond the final fields set
 * once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.FlowLayout;
import com.pelmetra.guagua.widget.PLPlayerView;

public final class ItemDynamicAllListLayoutTypeDefBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is ConstraintLayout because bind casts
   * the passed-in root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llBox;

  @NonNull
  public final ProgressBar pbLoadProgress;

  @NonNull
  public final PLPlayerView playVideo;

  @NonNull
  public final RecyclerView recyclerViewImage;

  @NonNull
  public final SVGAImageView svAvatarframe;

  @NonNull
  public final TextView tvAddrs;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGreatNum;

  @NonNull
  public final TextView tvHi;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrivateChat;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final View view4;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private ItemDynamicAllListLayoutTypeDefBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideo, @NonNull FlowLayout flowlayoutTopic,
      @NonNull ImageView ivComment, @NonNull ImageView ivCover, @NonNull ImageView ivGreat,
      @NonNull ImageView ivHead, @NonNull ImageView ivPlay, @NonNull LinearLayout llBox,
      @NonNull ProgressBar pbLoadProgress, @NonNull PLPlayerView playVideo,
      @NonNull RecyclerView recyclerViewImage, @NonNull SVGAImageView svAvatarframe,
      @NonNull TextView tvAddrs, @NonNull TextView tvCommentNum, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvGreatNum, @NonNull TextView tvHi,
      @NonNull TextView tvNickname, @NonNull TextView tvPrivateChat, @NonNull TextView tvSex,
      @NonNull View view4) {
    this.rootView = rootView;
    this.clVideo = clVideo;
    this.flowlayoutTopic = flowlayoutTopic;
    this.ivComment = ivComment;
    this.ivCover = ivCover;
    this.ivGreat = ivGreat;
    this.ivHead = ivHead;
    this.ivPlay = ivPlay;
    this.llBox = llBox;
    this.pbLoadProgress = pbLoadProgress;
    this.playVideo = playVideo;
    this.recyclerViewImage = recyclerViewImage;
    this.svAvatarframe = svAvatarframe;
    this.tvAddrs = tvAddrs;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvGreatNum = tvGreatNum;
    this.tvHi = tvHi;
    this.tvNickname = tvNickname;
    this.tvPrivateChat = tvPrivateChat;
    this.tvSex = tvSex;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, which is the view a caller adds to a
    // container or returns from a list adapter.
    return rootView;
  }

  @NonNull
  public static ItemDynamicAllListLayoutTypeDefBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build layout params for the
    // root, so the root's own layout_ attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicAllListLayoutTypeDefBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params fitting that container, but attachToRoot
    // stays false so that adding the view is handled only by the check below.
    View root = inflater.inflate(R.layout.item_dynamic_all_list_layout_type_def, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to the parent before bind runs, so it stays in the parent even if bind
    // then throws.
    return bind(root);
  }

  @NonNull
  public static ItemDynamicAllListLayoutTypeDefBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null check breaks out of this labeled block, which skips the return and falls through to
    // the throw. At that point id holds the id of the failed lookup. If several views are missing,
    // the error names whichever one comes first in this order.
    missingId: {
      id = R.id.cl_video;
      // findViewById searches rootView and all of its descendants, and returns the first match in
      // tree order. If the view found is of another class than the declared local type, the
      // assignment throws ClassCastException instead of the error below.
      ConstraintLayout clVideo = rootView.findViewById(R.id.cl_video);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.flowlayout_topic;
      FlowLayout flowlayoutTopic = rootView.findViewById(R.id.flowlayout_topic);
      if (flowlayoutTopic == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(R.id.iv_comment);
      if (ivComment == null) {
        break missingId;
      }

      // For example, if cl_video, flowlayout_topic and iv_comment are found but iv_cover is not,
      // id is R.id.iv_cover when the break runs, and the exception names that id.
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_great;
      ImageView ivGreat = rootView.findViewById(R.id.iv_great);
      if (ivGreat == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_box;
      LinearLayout llBox = rootView.findViewById(R.id.ll_box);
      if (llBox == null) {
        break missingId;
      }

      id = R.id.pb_load_progress;
      ProgressBar pbLoadProgress = rootView.findViewById(R.id.pb_load_progress);
      if (pbLoadProgress == null) {
        break missingId;
      }

      id = R.id.play_video;
      PLPlayerView playVideo = rootView.findViewById(R.id.play_video);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.recyclerView_image;
      RecyclerView recyclerViewImage = rootView.findViewById(R.id.recyclerView_image);
      if (recyclerViewImage == null) {
        break missingId;
      }

      id = R.id.sv_avatarframe;
      SVGAImageView svAvatarframe = rootView.findViewById(R.id.sv_avatarframe);
      if (svAvatarframe == null) {
        break missingId;
      }

      id = R.id.tv_addrs;
      TextView tvAddrs = rootView.findViewById(R.id.tv_addrs);
      if (tvAddrs == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = rootView.findViewById(R.id.tv_comment_num);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_great_num;
      TextView tvGreatNum = rootView.findViewById(R.id.tv_great_num);
      if (tvGreatNum == null) {
        break missingId;
      }

      id = R.id.tv_hi;
      TextView tvHi = rootView.findViewById(R.id.tv_hi);
      if (tvHi == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_private_chat;
      TextView tvPrivateChat = rootView.findViewById(R.id.tv_private_chat);
      if (tvPrivateChat == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(R.id.tv_sex);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.view4;
      // Declared as a plain View, so a view of any class carrying this id is accepted.
      View view4 = rootView.findViewById(R.id.view4);
      if (view4 == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout; any other root class throws ClassCastException.
      return new ItemDynamicAllListLayoutTypeDefBinding((ConstraintLayout) rootView, clVideo,
          flowlayoutTopic, ivComment, ivCover, ivGreat, ivHead, ivPlay, llBox, pbLoadProgress,
          playVideo, recyclerViewImage, svAvatarframe, tvAddrs, tvCommentNum, tvContent, tvDate,
          tvGreatNum, tvHi, tvNickname, tvPrivateChat, tvSex, view4);
    }
    // id is always assigned before any break, so it is definitely set here.
    // getResources().getResourceName turns it into the full package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
