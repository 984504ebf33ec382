/*
 * Binds the sl_activity_chat_room_level layout to twenty typed child references and its
 * ConstraintLayout root. inflate creates the tree and passes the root to bind, which resolves each
 * ID in a fixed order and hands the results to the private constructor only once all of them are
 * found. The first ID not found stops bind with a NullPointerException that names it, and the root
 * must be a ConstraintLayout because bind casts it. The instance keeps only references and sets no
 * text, images or progress.
 */
package com.pelmetra.core.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityChatRoomLevelBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view bind received and is never looked up again.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by ID inside the root; it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout clChatRoomLevelInfo;

  @NonNull
  public final NiceImageView slAvatarMf;

  @NonNull
  public final ImageView slChatroomlevelImg;

  @NonNull
  public final TextView slCoinsnumTv;

  @NonNull
  public final TextView slCointiosTv;

  @NonNull
  public final TextView slDetailTv;

  @NonNull
  public final TextView slExchangelTv;

  /**
   * A plain ProgressBar reference; its max and progress come from the layout or the caller, not
   * from this class.
   */
  @NonNull
  public final ProgressBar slExperienceProgress;

  @NonNull
  public final ImageView slExplainImg;

  @NonNull
  public final ImageView slGuaguacoinImg;

  @NonNull
  public final TextView slGuaguacoinTv;

  @NonNull
  public final ImageView slImgBg;

  @NonNull
  public final TextView slLevelTv;

  /**
   * Typed only as View, so it offers just base View methods without a cast.
   */
  @NonNull
  public final View slMiddleV;

  @NonNull
  public final TextView slProgressTv;

  /**
   * Uses ID sl_titlebar_r, the same entry that SlActivityAttendantBinding looks up; the R.id value
   * is shared, and each binding searches only its own root, so the two never collide.
   */
  @NonNull
  public final TitleBar slTitlebarR;

  @NonNull
  public final ImageView slTitlebgImg;

  @NonNull
  public final TextView slUpgradedescTv;

  @NonNull
  public final ViewPager slVp;

  @NonNull
  public final TextView slWithdrawalTv;

  /**
   * Only stores references; bind calls it only after checking every argument for null.
   */
  private SlActivityChatRoomLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChatRoomLevelInfo, @NonNull NiceImageView slAvatarMf,
      @NonNull ImageView slChatroomlevelImg, @NonNull TextView slCoinsnumTv,
      @NonNull TextView slCointiosTv, @NonNull TextView slDetailTv, @NonNull TextView slExchangelTv,
      @NonNull ProgressBar slExperienceProgress, @NonNull ImageView slExplainImg,
      @NonNull ImageView slGuaguacoinImg, @NonNull TextView slGuaguacoinTv,
      @NonNull ImageView slImgBg, @NonNull TextView slLevelTv, @NonNull View slMiddleV,
      @NonNull TextView slProgressTv, @NonNull TitleBar slTitlebarR,
      @NonNull ImageView slTitlebgImg, @NonNull TextView slUpgradedescTv,
      @NonNull ViewPager slVp, @NonNull TextView slWithdrawalTv) {
    this.rootView = rootView;
    this.clChatRoomLevelInfo = clChatRoomLevelInfo;
    this.slAvatarMf = slAvatarMf;
    this.slChatroomlevelImg = slChatroomlevelImg;
    this.slCoinsnumTv = slCoinsnumTv;
    this.slCointiosTv = slCointiosTv;
    this.slDetailTv = slDetailTv;
    this.slExchangelTv = slExchangelTv;
    this.slExperienceProgress = slExperienceProgress;
    this.slExplainImg = slExplainImg;
    this.slGuaguacoinImg = slGuaguacoinImg;
    this.slGuaguacoinTv = slGuaguacoinTv;
    this.slImgBg = slImgBg;
    this.slLevelTv = slLevelTv;
    this.slMiddleV = slMiddleV;
    this.slProgressTv = slProgressTv;
    this.slTitlebarR = slTitlebarR;
    this.slTitlebgImg = slTitlebgImg;
    this.slUpgradedescTv = slUpgradedescTv;
    this.slVp = slVp;
    this.slWithdrawalTv = slWithdrawalTv;
  }

  /**
   * Returns the root, suitable for setContentView or for adding to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityChatRoomLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityChatRoomLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only for layout params; addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_activity_chat_room_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static SlActivityChatRoomLevelBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so the error path knows which ID failed.
    int id;
    // Labeled block whose early exits all jump to the throw below; only the final return leaves
    // bind normally.
    missingId: {
      id = R.id.cl_chat_room_level_info;
      ConstraintLayout clChatRoomLevelInfo = rootView.findViewById(id);
      if (clChatRoomLevelInfo == null) {
        break missingId;
      }

      id = R.id.sl_avatar_mf;
      NiceImageView slAvatarMf = rootView.findViewById(id);
      if (slAvatarMf == null) {
        break missingId;
      }

      id = R.id.sl_chatroomlevel_img;
      ImageView slChatroomlevelImg = rootView.findViewById(id);
      if (slChatroomlevelImg == null) {
        break missingId;
      }

      id = R.id.sl_coinsnum_tv;
      TextView slCoinsnumTv = rootView.findViewById(id);
      if (slCoinsnumTv == null) {
        break missingId;
      }

      id = R.id.sl_cointios_tv;
      TextView slCointiosTv = rootView.findViewById(id);
      if (slCointiosTv == null) {
        break missingId;
      }

      id = R.id.sl_detail_tv;
      TextView slDetailTv = rootView.findViewById(id);
      if (slDetailTv == null) {
        break missingId;
      }

      id = R.id.sl_exchangel_tv;
      TextView slExchangelTv = rootView.findViewById(id);
      if (slExchangelTv == null) {
        break missingId;
      }

      // Order matters for the message: if both sl_experience_progress and sl_vp are absent, bind
      // stops here at the eighth lookup and reports sl_experience_progress.
      id = R.id.sl_experience_progress;
      ProgressBar slExperienceProgress = rootView.findViewById(id);
      if (slExperienceProgress == null) {
        break missingId;
      }

      id = R.id.sl_explain_img;
      ImageView slExplainImg = rootView.findViewById(id);
      if (slExplainImg == null) {
        break missingId;
      }

      id = R.id.sl_guaguacoin_img;
      ImageView slGuaguacoinImg = rootView.findViewById(id);
      if (slGuaguacoinImg == null) {
        break missingId;
      }

      id = R.id.sl_guaguacoin_tv;
      TextView slGuaguacoinTv = rootView.findViewById(id);
      if (slGuaguacoinTv == null) {
        break missingId;
      }

      id = R.id.sl_img_bg;
      ImageView slImgBg = rootView.findViewById(id);
      if (slImgBg == null) {
        break missingId;
      }

      id = R.id.sl_level_tv;
      TextView slLevelTv = rootView.findViewById(id);
      if (slLevelTv == null) {
        break missingId;
      }

      id = R.id.sl_middle_v;
      View slMiddleV = rootView.findViewById(id);
      if (slMiddleV == null) {
        break missingId;
      }

      id = R.id.sl_progress_tv;
      TextView slProgressTv = rootView.findViewById(id);
      if (slProgressTv == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_r;
      TitleBar slTitlebarR = rootView.findViewById(id);
      if (slTitlebarR == null) {
        break missingId;
      }

      id = R.id.sl_titlebg_img;
      ImageView slTitlebgImg = rootView.findViewById(id);
      if (slTitlebgImg == null) {
        break missingId;
      }

      id = R.id.sl_upgradedesc_tv;
      TextView slUpgradedescTv = rootView.findViewById(id);
      if (slUpgradedescTv == null) {
        break missingId;
      }

      id = R.id.sl_vp;
      ViewPager slVp = rootView.findViewById(id);
      if (slVp == null) {
        break missingId;
      }

      id = R.id.sl_withdrawal_tv;
      TextView slWithdrawalTv = rootView.findViewById(id);
      if (slWithdrawalTv == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new SlActivityChatRoomLevelBinding((ConstraintLayout) rootView, clChatRoomLevelInfo,
          slAvatarMf, slChatroomlevelImg, slCoinsnumTv, slCointiosTv, slDetailTv, slExchangelTv,
          slExperienceProgress, slExplainImg, slGuaguacoinImg, slGuaguacoinTv, slImgBg, slLevelTv,
          slMiddleV, slProgressTv, slTitlebarR, slTitlebgImg, slUpgradedescTv, slVp, slWithdrawalTv);
    }
    // Converts the numeric ID into its package:type/entry resource name, so the message identifies
    // the view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
