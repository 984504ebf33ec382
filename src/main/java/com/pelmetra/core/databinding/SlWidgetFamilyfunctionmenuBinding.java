/*
 * Binds R.layout.sl_widget_familyfunctionmenu into one holder whose fields never change. The
 * layout has a ConstraintLayout root holding nine TextViews, a second ConstraintLayout, a Group
 * and a plain View. Construction happens only through bind, reached directly or through the
 * inflate overloads. It succeeds only when all twelve ids resolve; otherwise a
 * NullPointerException names the first one missing, in the order the fields are declared. Callers
 * then read the public final fields, and getRoot hands back the whole tree.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlWidgetFamilyfunctionmenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slCollectbtnFfm;

  @NonNull
  public final TextView slFamilymanagerbtnFfm;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * one changes several views at once. The layout, not this class, decides which views those are.
   */
  @NonNull
  public final Group slFamilymanagergroup;

  @NonNull
  public final TextView slFamilypagebtnFfm;

  @NonNull
  public final TextView slFamilyrecruitbtnFfm;

  @NonNull
  public final TextView slInvitebtnFfm;

  /**
   * A second ConstraintLayout reference, found by id. getRoot returns the view bind was given, not
   * this one.
   */
  @NonNull
  public final ConstraintLayout slMenulayoutFfm;

  @NonNull
  public final TextView slMusicbtnFfm;

  @NonNull
  public final TextView slReportbtnFfm;

  /**
   * Typed as View, so only View members are reachable without a cast; bind accepts any view type
   * under sl_rootlayout.
   */
  @NonNull
  public final View slRootlayout;

  @NonNull
  public final TextView slSharebtnFfm;

  @NonNull
  public final TextView slWorldcallbtnFfm;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private SlWidgetFamilyfunctionmenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slCollectbtnFfm, @NonNull TextView slFamilymanagerbtnFfm,
      @NonNull Group slFamilymanagergroup, @NonNull TextView slFamilypagebtnFfm,
      @NonNull TextView slFamilyrecruitbtnFfm, @NonNull TextView slInvitebtnFfm,
      @NonNull ConstraintLayout slMenulayoutFfm, @NonNull TextView slMusicbtnFfm,
      @NonNull TextView slReportbtnFfm, @NonNull View slRootlayout,
      @NonNull TextView slSharebtnFfm, @NonNull TextView slWorldcallbtnFfm) {
    this.rootView = rootView;
    this.slCollectbtnFfm = slCollectbtnFfm;
    this.slFamilymanagerbtnFfm = slFamilymanagerbtnFfm;
    this.slFamilymanagergroup = slFamilymanagergroup;
    this.slFamilypagebtnFfm = slFamilypagebtnFfm;
    this.slFamilyrecruitbtnFfm = slFamilyrecruitbtnFfm;
    this.slInvitebtnFfm = slInvitebtnFfm;
    this.slMenulayoutFfm = slMenulayoutFfm;
    this.slMusicbtnFfm = slMusicbtnFfm;
    this.slReportbtnFfm = slReportbtnFfm;
    this.slRootlayout = slRootlayout;
    this.slSharebtnFfm = slSharebtnFfm;
    this.slWorldcallbtnFfm = slWorldcallbtnFfm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlWidgetFamilyfunctionmenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetFamilyfunctionmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false still gives the root layout params from
    // parent. addView then attaches it only on request, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_widget_familyfunctionmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlWidgetFamilyfunctionmenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Runs twelve lookups in order, each setting id first so that a break reports the right name.
    // A tree missing several ids reports only the earliest in this order. For example, a tree
    // missing both sl_musicbtn_ffm and sl_reportbtn_ffm reports sl_musicbtn_ffm.
    missingId: {
      id = R.id.sl_collectbtn_ffm;
      TextView slCollectbtnFfm = rootView.findViewById(id);
      if (slCollectbtnFfm == null) {
        break missingId;
      }

      id = R.id.sl_familymanagerbtn_ffm;
      TextView slFamilymanagerbtnFfm = rootView.findViewById(id);
      if (slFamilymanagerbtnFfm == null) {
        break missingId;
      }

      id = R.id.sl_familymanagergroup;
      Group slFamilymanagergroup = rootView.findViewById(id);
      if (slFamilymanagergroup == null) {
        break missingId;
      }

      id = R.id.sl_familypagebtn_ffm;
      TextView slFamilypagebtnFfm = rootView.findViewById(id);
      if (slFamilypagebtnFfm == null) {
        break missingId;
      }

      id = R.id.sl_familyrecruitbtn_ffm;
      TextView slFamilyrecruitbtnFfm = rootView.findViewById(id);
      if (slFamilyrecruitbtnFfm == null) {
        break missingId;
      }

      id = R.id.sl_invitebtn_ffm;
      TextView slInvitebtnFfm = rootView.findViewById(id);
      if (slInvitebtnFfm == null) {
        break missingId;
      }

      id = R.id.sl_menulayout_ffm;
      ConstraintLayout slMenulayoutFfm = rootView.findViewById(id);
      if (slMenulayoutFfm == null) {
        break missingId;
      }

      id = R.id.sl_musicbtn_ffm;
      TextView slMusicbtnFfm = rootView.findViewById(id);
      if (slMusicbtnFfm == null) {
        break missingId;
      }

      id = R.id.sl_reportbtn_ffm;
      TextView slReportbtnFfm = rootView.findViewById(id);
      if (slReportbtnFfm == null) {
        break missingId;
      }

      id = R.id.sl_rootlayout;
      View slRootlayout = rootView.findViewById(id);
      if (slRootlayout == null) {
        break missingId;
      }

      id = R.id.sl_sharebtn_ffm;
      TextView slSharebtnFfm = rootView.findViewById(id);
      if (slSharebtnFfm == null) {
        break missingId;
      }

      id = R.id.sl_worldcallbtn_ffm;
      TextView slWorldcallbtnFfm = rootView.findViewById(id);
      if (slWorldcallbtnFfm == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup passes. A root of the wrong
      // type that has every id present fails here with a ClassCastException rather than with the
      // missing-view error.
      return new SlWidgetFamilyfunctionmenuBinding((ConstraintLayout) rootView, slCollectbtnFfm,
          slFamilymanagerbtnFfm, slFamilymanagergroup, slFamilypagebtnFfm, slFamilyrecruitbtnFfm,
          slInvitebtnFfm, slMenulayoutFfm, slMusicbtnFfm, slReportbtnFfm, slRootlayout,
          slSharebtnFfm, slWorldcallbtnFfm);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
