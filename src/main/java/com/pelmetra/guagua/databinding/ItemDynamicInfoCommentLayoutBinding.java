/*
 * Binds a list-item layout whose root ConstraintLayout is also exposed as a public field,
 * alongside twelve child views: an avatar image, a nested RecyclerView, two pairs of
 * container-plus-line-plus-text views, and four TextViews. inflate inflates the layout and calls
 * bind. bind first casts the root, then looks up the twelve children in order and throws, naming
 * the first id it cannot find. The result is built only after every lookup succeeds, and its
 * fields never change afterward.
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

import com.pelmetra.guagua.R;

public final class ItemDynamicInfoCommentLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as clAll, because bind passes the root for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns it by casting the root view, so it always refers to the same
   * object as getRoot.
   */
  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RecyclerView recyclerViewReplay;

  @NonNull
  public final ConstraintLayout slCloseCl;

  @NonNull
  public final View slCloselineV;

  @NonNull
  public final TextView slClosereplylistTv;

  @NonNull
  public final ConstraintLayout slOpenCl;

  @NonNull
  public final View slOpenlineV;

  @NonNull
  public final TextView slShowreplylistTv;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReply;

  /**
   * Private; bind is the only caller, and it passes the root view as both the first and second
   * argument.
   */
  private ItemDynamicInfoCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAll, @NonNull ImageView ivHead,
      @NonNull RecyclerView recyclerViewReplay, @NonNull ConstraintLayout slCloseCl,
      @NonNull View slCloselineV, @NonNull TextView slClosereplylistTv,
      @NonNull ConstraintLayout slOpenCl, @NonNull View slOpenlineV,
      @NonNull TextView slShowreplylistTv, @NonNull TextView tvComment, @NonNull TextView tvDate,
      @NonNull TextView tvNickname, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.clAll = clAll;
    this.ivHead = ivHead;
    this.recyclerViewReplay = recyclerViewReplay;
    this.slCloseCl = slCloseCl;
    this.slCloselineV = slCloselineV;
    this.slClosereplylistTv = slClosereplylistTv;
    this.slOpenCl = slOpenCl;
    this.slOpenlineV = slOpenlineV;
    this.slShowreplylistTv = slShowreplylistTv;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicInfoCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload that passes a null parent, so no layout params from a container are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicInfoCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the boolean check below decides whether the view is added.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_dynamic_info_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast happens before the labeled block. A root that is not a ConstraintLayout
   * therefore throws ClassCastException before any child lookup and never reaches the missing-id
   * message.
   */
  @NonNull
  public static ItemDynamicInfoCommentLayoutBinding bind(@NonNull View rootView) {
    // The root layout itself is the clAll view.
    ConstraintLayout clAll = (ConstraintLayout) rootView;

    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Twelve lookups follow. Each null result breaks to the throw after the block, and id then
    // names the view that was not found.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.recyclerView_replay;
      RecyclerView recyclerViewReplay = rootView.findViewById(R.id.recyclerView_replay);
      if (recyclerViewReplay == null) {
        break missingId;
      }

      // The sl_close_* and sl_open_* groups are each a ConstraintLayout, a View and a TextView,
      // and every one of the six is required. If sl_close_cl is present but sl_closeline_v is
      // missing, the error names sl_closeline_v.
      id = R.id.sl_close_cl;
      ConstraintLayout slCloseCl = rootView.findViewById(R.id.sl_close_cl);
      if (slCloseCl == null) {
        break missingId;
      }

      id = R.id.sl_closeline_v;
      View slCloselineV = rootView.findViewById(R.id.sl_closeline_v);
      if (slCloselineV == null) {
        break missingId;
      }

      id = R.id.sl_closereplylist_tv;
      TextView slClosereplylistTv = rootView.findViewById(R.id.sl_closereplylist_tv);
      if (slClosereplylistTv == null) {
        break missingId;
      }

      id = R.id.sl_open_cl;
      ConstraintLayout slOpenCl = rootView.findViewById(R.id.sl_open_cl);
      if (slOpenCl == null) {
        break missingId;
      }

      id = R.id.sl_openline_v;
      View slOpenlineV = rootView.findViewById(R.id.sl_openline_v);
      if (slOpenlineV == null) {
        break missingId;
      }

      id = R.id.sl_showreplylist_tv;
      TextView slShowreplylistTv = rootView.findViewById(R.id.sl_showreplylist_tv);
      if (slShowreplylistTv == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(R.id.tv_reply);
      if (tvReply == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed as the root; clAll holds that same object.
      return new ItemDynamicInfoCommentLayoutBinding((ConstraintLayout) rootView, clAll, ivHead,
          recyclerViewReplay, slCloseCl, slCloselineV, slClosereplylistTv, slOpenCl, slOpenlineV,
          slShowreplylistTv, tvComment, tvDate, tvNickname, tvReply);
    }
    // Converts the recorded id into its full resource name. If the id had no resource entry,
    // getResourceName itself would throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
