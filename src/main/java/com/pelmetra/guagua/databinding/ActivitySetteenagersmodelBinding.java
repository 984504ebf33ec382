/*
 * Binds the activity_setteenagersmodel layout, with a ConstraintLayout root, to ten typed,
 * non-null fields. The inflate overloads create the tree and pass it to bind, and bind can also be
 * called directly on a root inflated elsewhere. Bind resolves each ID in a fixed order and builds
 * the binding only when all of them are found. The first missing ID is turned into a resource name
 * and thrown as a NullPointerException.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.widget.titlebar.TitleBar;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.VerificationCodeView;

/**
 * Holds typed references to the views of the activity_setteenagersmodel layout. Its title bar is
 * the com.pelmetra.core.widget.titlebar.TitleBar class, not the com.hjq.bar one the other settings
 * bindings use.
 */
public final class ActivitySetteenagersmodelBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; the private field keeps the root out of the public
   * field set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnview;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView teenagerAgreement;

  @NonNull
  public final TextView teenagerTip;

  @NonNull
  public final ImageView teenagersbgIcon;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final Group tipgroup;

  @NonNull
  public final TitleBar titlebarTm;

  @NonNull
  public final VerificationCodeView verificationcodeview;

  /**
   * Invoked only by bind after all ten lookups succeed, so no field is null.
   */
  private ActivitySetteenagersmodelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnview, @NonNull TextView pageTitle, @NonNull TextView teenagerAgreement,
      @NonNull TextView teenagerTip, @NonNull ImageView teenagersbgIcon, @NonNull TextView tip1,
      @NonNull TextView tip2, @NonNull Group tipgroup, @NonNull TitleBar titlebarTm,
      @NonNull VerificationCodeView verificationcodeview) {
    this.rootView = rootView;
    this.btnview = btnview;
    this.pageTitle = pageTitle;
    this.teenagerAgreement = teenagerAgreement;
    this.teenagerTip = teenagerTip;
    this.teenagersbgIcon = teenagersbgIcon;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tipgroup = tipgroup;
    this.titlebarTm = titlebarTm;
    this.verificationcodeview = verificationcodeview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetteenagersmodelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetteenagersmodelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater stays false; attaching is done only by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setteenagersmodel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetteenagersmodelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnview;
      TextView btnview = (TextView) rootView.findViewById(id);
      if (btnview == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = (TextView) rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.teenager_agreement;
      TextView teenagerAgreement = (TextView) rootView.findViewById(id);
      if (teenagerAgreement == null) {
        break missingId;
      }

      id = R.id.teenager_tip;
      TextView teenagerTip = (TextView) rootView.findViewById(id);
      if (teenagerTip == null) {
        break missingId;
      }

      id = R.id.teenagersbg_icon;
      ImageView teenagersbgIcon = (ImageView) rootView.findViewById(id);
      if (teenagersbgIcon == null) {
        break missingId;
      }

      id = R.id.tip_1;
      TextView tip1 = (TextView) rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip_2;
      TextView tip2 = (TextView) rootView.findViewById(id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tipgroup;
      // tipgroup is a ConstraintLayout Group, a helper that is itself a View, so it is found and
      // checked like any other child.
      Group tipgroup = (Group) rootView.findViewById(id);
      if (tipgroup == null) {
        break missingId;
      }

      id = R.id.titlebar_tm;
      // The cast targets the core widget TitleBar imported above, so a layout that declares a
      // different TitleBar class at this ID fails with ClassCastException.
      TitleBar titlebarTm = (TitleBar) rootView.findViewById(id);
      if (titlebarTm == null) {
        break missingId;
      }

      id = R.id.verificationcodeview;
      // The cast requires the view at this ID to be a VerificationCodeView or a subclass of it.
      VerificationCodeView verificationcodeview = (VerificationCodeView) rootView.findViewById(id);
      if (verificationcodeview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the ten views follow the constructor's parameter
      // order.
      return new ActivitySetteenagersmodelBinding((ConstraintLayout) rootView, btnview, pageTitle,
          teenagerAgreement, teenagerTip, teenagersbgIcon, tip1, tip2, tipgroup, titlebarTm,
          verificationcodeview);
    }
    // id holds whichever lookup failed. For example, a missing tip_2 stops after six passes and is
    // reported as package:id/tip_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
