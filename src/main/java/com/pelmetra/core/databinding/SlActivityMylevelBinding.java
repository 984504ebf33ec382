/*
 * Gives typed, non-null access to twelve views of the sl_activity_mylevel layout, whose root must
 * be a ConstraintLayout. The views include an app bar, a progress bar, two RecyclerViews and
 * several text views. Both inflate overloads end in bind, which looks up every view by id in a
 * fixed order. It builds the instance only after all twelve are found; otherwise it throws and
 * names the first missing id. Fields are final and keep the same view references for the life of
 * the instance.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.ImageTextView;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityMylevelBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout slAppbarMl;

  @NonNull
  public final NiceImageView slAvatarMl;

  @NonNull
  public final TextView slExperdesMl;

  @NonNull
  public final ImageTextView slExperlevelMl;

  /**
   * The only ProgressBar in the layout.
   */
  @NonNull
  public final ProgressBar slExperlevelpb;

  @NonNull
  public final TextView slNameMl;

  @NonNull
  public final TextView slNextlevelMl;

  @NonNull
  public final TextView slRewardtitle;

  @NonNull
  public final TitleBar slTitlebarMl;

  @NonNull
  public final TextView slUidMl;

  @NonNull
  public final RecyclerView slUpgradeawardrvMl;

  @NonNull
  public final RecyclerView slUpgrademethodMl;

  /**
   * The constructor is private; bind is the only path that creates an instance, and only with
   * every view found.
   */
  private SlActivityMylevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout slAppbarMl, @NonNull NiceImageView slAvatarMl,
      @NonNull TextView slExperdesMl, @NonNull ImageTextView slExperlevelMl,
      @NonNull ProgressBar slExperlevelpb, @NonNull TextView slNameMl,
      @NonNull TextView slNextlevelMl, @NonNull TextView slRewardtitle,
      @NonNull TitleBar slTitlebarMl, @NonNull TextView slUidMl,
      @NonNull RecyclerView slUpgradeawardrvMl, @NonNull RecyclerView slUpgrademethodMl) {
    this.rootView = rootView;
    this.slAppbarMl = slAppbarMl;
    this.slAvatarMl = slAvatarMl;
    this.slExperdesMl = slExperdesMl;
    this.slExperlevelMl = slExperlevelMl;
    this.slExperlevelpb = slExperlevelpb;
    this.slNameMl = slNameMl;
    this.slNextlevelMl = slNextlevelMl;
    this.slRewardtitle = slRewardtitle;
    this.slTitlebarMl = slTitlebarMl;
    this.slUidMl = slUidMl;
    this.slUpgradeawardrvMl = slUpgradeawardrvMl;
    this.slUpgrademethodMl = slUpgrademethodMl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityMylevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityMylevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the layout's own root comes back; parent only
    // sets its layout params.
    View root = inflater.inflate(R.layout.sl_activity_mylevel, parent, false);
    if (attachToParent) {
      // Attaching is manual; parent must be non-null if attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityMylevelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here to the error path below; a complete pass returns from inside
    // the block.
    missingId: {
      id = R.id.sl_appbar_ml;
      AppBarLayout slAppbarMl = rootView.findViewById(id);
      if (slAppbarMl == null) {
        break missingId;
      }

      id = R.id.sl_avatar_ml;
      // The target type is inferred from the variable, so a view with this id but another class
      // throws ClassCastException instead of breaking out.
      NiceImageView slAvatarMl = rootView.findViewById(id);
      if (slAvatarMl == null) {
        break missingId;
      }

      id = R.id.sl_experdes_ml;
      TextView slExperdesMl = rootView.findViewById(id);
      if (slExperdesMl == null) {
        break missingId;
      }

      id = R.id.sl_experlevel_ml;
      ImageTextView slExperlevelMl = rootView.findViewById(id);
      if (slExperlevelMl == null) {
        break missingId;
      }

      id = R.id.sl_experlevelpb;
      ProgressBar slExperlevelpb = rootView.findViewById(id);
      if (slExperlevelpb == null) {
        break missingId;
      }

      id = R.id.sl_name_ml;
      TextView slNameMl = rootView.findViewById(id);
      if (slNameMl == null) {
        break missingId;
      }

      id = R.id.sl_nextlevel_ml;
      TextView slNextlevelMl = rootView.findViewById(id);
      if (slNextlevelMl == null) {
        break missingId;
      }

      id = R.id.sl_rewardtitle;
      TextView slRewardtitle = rootView.findViewById(id);
      if (slRewardtitle == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_ml;
      TitleBar slTitlebarMl = rootView.findViewById(id);
      if (slTitlebarMl == null) {
        break missingId;
      }

      id = R.id.sl_uid_ml;
      TextView slUidMl = rootView.findViewById(id);
      if (slUidMl == null) {
        break missingId;
      }

      id = R.id.sl_upgradeawardrv_ml;
      RecyclerView slUpgradeawardrvMl = rootView.findViewById(id);
      if (slUpgradeawardrvMl == null) {
        break missingId;
      }

      id = R.id.sl_upgrademethod_ml;
      RecyclerView slUpgrademethodMl = rootView.findViewById(id);
      if (slUpgrademethodMl == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new SlActivityMylevelBinding((ConstraintLayout) rootView, slAppbarMl, slAvatarMl,
          slExperdesMl, slExperlevelMl, slExperlevelpb, slNameMl, slNextlevelMl, slRewardtitle,
          slTitlebarMl, slUidMl, slUpgradeawardrvMl, slUpgrademethodMl);
    }
    // If the app bar and avatar are found but the third view is not, id is R.id.sl_experdes_ml and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
