/*
 * Binds the views of R.layout.sl_fragment_apprentice to typed, non-null fields, so callers never
 * look them up themselves. A caller either calls inflate, which inflates the layout and passes the
 * new root to bind, or calls bind on a view that already holds this layout. bind looks up thirteen
 * views by ID under that root. It builds the binding only when every one is found, and otherwise
 * throws with the name of the first missing ID. All fields are final, so a binding keeps the same
 * views for its whole life.
 */
package com.pelmetra.core.databinding;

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

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;

/**
 * Instances come only from bind, because the constructor is private, so every binding has passed
 * the null checks on all its views.
 */
public final class SlFragmentApprenticeBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind casts the given view to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout gotoBondCl;

  @NonNull
  public final TextView slApprenticenumTv;

  @NonNull
  public final TextView slApprenticetitleTv;

  @NonNull
  public final ImageView slAvatarImg;

  @NonNull
  public final View slBottomV;

  @NonNull
  public final TextView slGotoTv;

  @NonNull
  public final TextView slNoapprenticeTv;

  @NonNull
  public final ClassicsFooter slRefreshfooter;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final RecyclerView slRefreshrv;

  @NonNull
  public final TextView slTeachernameTv;

  @NonNull
  public final ConstraintLayout slTopCl;

  /**
   * Receives views that bind has already checked for null, and stores them without checking again.
   */
  private SlFragmentApprenticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gotoBondCl, @NonNull TextView slApprenticenumTv,
      @NonNull TextView slApprenticetitleTv, @NonNull ImageView slAvatarImg,
      @NonNull View slBottomV, @NonNull TextView slGotoTv, @NonNull TextView slNoapprenticeTv,
      @NonNull ClassicsFooter slRefreshfooter, @NonNull MaterialHeader slRefreshheader,
      @NonNull SmartRefreshLayout slRefreshlayout, @NonNull RecyclerView slRefreshrv,
      @NonNull TextView slTeachernameTv, @NonNull ConstraintLayout slTopCl) {
    this.rootView = rootView;
    this.gotoBondCl = gotoBondCl;
    this.slApprenticenumTv = slApprenticenumTv;
    this.slApprenticetitleTv = slApprenticetitleTv;
    this.slAvatarImg = slAvatarImg;
    this.slBottomV = slBottomV;
    this.slGotoTv = slGotoTv;
    this.slNoapprenticeTv = slNoapprenticeTv;
    this.slRefreshfooter = slRefreshfooter;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayout = slRefreshlayout;
    this.slRefreshrv = slRefreshrv;
    this.slTeachernameTv = slTeachernameTv;
    this.slTopCl = slTopCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentApprenticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build layout params from,
    // and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentApprenticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. attachToRoot is always
    // false here because with true inflate would return the parent, and bind would then search
    // from the wrong root and cast the wrong view.
    View root = inflater.inflate(R.layout.sl_fragment_apprentice, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these IDs, not only one from inflate. The root itself
   * must be a ConstraintLayout, or the cast at the end throws ClassCastException after every
   * lookup has passed.
   */
  @NonNull
  public static SlFragmentApprenticeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Lookups run in field order and id is overwritten before each one, so on a null it still
      // holds that view's ID. Example: if sl_avatar_img is absent, the first three lookups pass
      // and the fourth breaks out. The message then names sl_avatar_img, even if later views are
      // missing too.
      id = R.id.goto_bond_cl;
      // findViewById casts its result to the declared type without a check, so a view with this ID
      // but of another class throws ClassCastException here rather than the missing-view error.
      ConstraintLayout gotoBondCl = rootView.findViewById(id);
      if (gotoBondCl == null) {
        break missingId;
      }

      id = R.id.sl_apprenticenum_tv;
      TextView slApprenticenumTv = rootView.findViewById(id);
      if (slApprenticenumTv == null) {
        break missingId;
      }

      id = R.id.sl_apprenticetitle_tv;
      TextView slApprenticetitleTv = rootView.findViewById(id);
      if (slApprenticetitleTv == null) {
        break missingId;
      }

      id = R.id.sl_avatar_img;
      ImageView slAvatarImg = rootView.findViewById(id);
      if (slAvatarImg == null) {
        break missingId;
      }

      id = R.id.sl_bottom_v;
      View slBottomV = rootView.findViewById(id);
      if (slBottomV == null) {
        break missingId;
      }

      id = R.id.sl_goto_tv;
      TextView slGotoTv = rootView.findViewById(id);
      if (slGotoTv == null) {
        break missingId;
      }

      id = R.id.sl_noapprentice_tv;
      TextView slNoapprenticeTv = rootView.findViewById(id);
      if (slNoapprenticeTv == null) {
        break missingId;
      }

      id = R.id.sl_refreshfooter;
      ClassicsFooter slRefreshfooter = rootView.findViewById(id);
      if (slRefreshfooter == null) {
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

      id = R.id.sl_refreshrv;
      RecyclerView slRefreshrv = rootView.findViewById(id);
      if (slRefreshrv == null) {
        break missingId;
      }

      id = R.id.sl_teachername_tv;
      TextView slTeachernameTv = rootView.findViewById(id);
      if (slTeachernameTv == null) {
        break missingId;
      }

      id = R.id.sl_top_cl;
      ConstraintLayout slTopCl = rootView.findViewById(id);
      if (slTopCl == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, which is what lets every field
      // be marked @NonNull.
      return new SlFragmentApprenticeBinding((ConstraintLayout) rootView, gotoBondCl,
          slApprenticenumTv, slApprenticetitleTv, slAvatarImg, slBottomV, slGotoTv,
          slNoapprenticeTv, slRefreshfooter, slRefreshheader, slRefreshlayout, slRefreshrv,
          slTeachernameTv, slTopCl);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the ID's name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
