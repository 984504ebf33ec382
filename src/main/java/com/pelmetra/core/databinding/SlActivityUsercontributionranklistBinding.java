/*
 * Gives typed access to the eleven views under the LinearLayout root of layout
 * sl_activity_usercontributionranklist. These are three ImageViews, three TextViews, a
 * ConstraintLayout, a RecyclerView, a MaterialHeader and a SmartRefreshLayout from the
 * com.scwang.smart.refresh packages, and a TitleBar. Both inflate overloads funnel into bind,
 * which checks all eleven ids in order before calling the private constructor, so a binding exists
 * only when every view was found. Each field is final and set once.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityUsercontributionranklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final ImageView slAvatarUcrl;

  @NonNull
  public final ConstraintLayout slContributionlayout;

  @NonNull
  public final RecyclerView slContributionrvUcrl;

  @NonNull
  public final TextView slContributionvalueUcrl;

  @NonNull
  public final TextView slGenderUcrl;

  @NonNull
  public final TextView slNicknameUcrl;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final TitleBar slTitlebarUcl;

  /**
   * Private, so instances come only from bind. The parameter order matches the order of the
   * lookups in bind and the argument list passed there.
   */
  private SlActivityUsercontributionranklistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bg, @NonNull ImageView frame, @NonNull ImageView slAvatarUcrl,
      @NonNull ConstraintLayout slContributionlayout, @NonNull RecyclerView slContributionrvUcrl,
      @NonNull TextView slContributionvalueUcrl, @NonNull TextView slGenderUcrl,
      @NonNull TextView slNicknameUcrl, @NonNull MaterialHeader slRefreshheader,
      @NonNull SmartRefreshLayout slRefreshlayout, @NonNull TitleBar slTitlebarUcl) {
    this.rootView = rootView;
    this.bg = bg;
    this.frame = frame;
    this.slAvatarUcrl = slAvatarUcrl;
    this.slContributionlayout = slContributionlayout;
    this.slContributionrvUcrl = slContributionrvUcrl;
    this.slContributionvalueUcrl = slContributionvalueUcrl;
    this.slGenderUcrl = slGenderUcrl;
    this.slNicknameUcrl = slNicknameUcrl;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayout = slRefreshlayout;
    this.slTitlebarUcl = slTitlebarUcl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityUsercontributionranklistBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is created unparented.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityUsercontributionranklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here. Adding the root manually below keeps one path for both
    // overloads, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.sl_activity_usercontributionranklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityUsercontributionranklistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // findViewById searches rootView and all of its descendants, so each id may sit at any depth
    // of the tree.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.sl_avatar_ucrl;
      ImageView slAvatarUcrl = rootView.findViewById(id);
      if (slAvatarUcrl == null) {
        break missingId;
      }

      id = R.id.sl_contributionlayout;
      ConstraintLayout slContributionlayout = rootView.findViewById(id);
      if (slContributionlayout == null) {
        break missingId;
      }

      id = R.id.sl_contributionrv_ucrl;
      RecyclerView slContributionrvUcrl = rootView.findViewById(id);
      if (slContributionrvUcrl == null) {
        break missingId;
      }

      id = R.id.sl_contributionvalue_ucrl;
      TextView slContributionvalueUcrl = rootView.findViewById(id);
      if (slContributionvalueUcrl == null) {
        break missingId;
      }

      id = R.id.sl_gender_ucrl;
      TextView slGenderUcrl = rootView.findViewById(id);
      if (slGenderUcrl == null) {
        break missingId;
      }

      id = R.id.sl_nickname_ucrl;
      TextView slNicknameUcrl = rootView.findViewById(id);
      if (slNicknameUcrl == null) {
        break missingId;
      }

      id = R.id.sl_refreshheader;
      MaterialHeader slRefreshheader = rootView.findViewById(id);
      if (slRefreshheader == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout;
      SmartRefreshLayout slRefreshlayout = rootView.findViewById(id);
      if (slRefreshlayout == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_ucl;
      TitleBar slTitlebarUcl = rootView.findViewById(id);
      if (slTitlebarUcl == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. The twelve arguments must stay in the constructor's
      // parameter order whenever a view is added or removed.
      return new SlActivityUsercontributionranklistBinding((LinearLayout) rootView, bg, frame,
          slAvatarUcrl, slContributionlayout, slContributionrvUcrl, slContributionvalueUcrl,
          slGenderUcrl, slNicknameUcrl, slRefreshheader, slRefreshlayout, slTitlebarUcl);
    }
    // Reached only through a break, after the earlier lookups succeeded. For example, if
    // sl_gender_ucrl is missing, bg through sl_contributionvalue_ucrl were found, the last four
    // ids go unchecked, and the message names sl_gender_ucrl in "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
