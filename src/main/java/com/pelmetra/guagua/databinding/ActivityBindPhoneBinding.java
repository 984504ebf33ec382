/*
 * Binds the activity_bind_phone layout, rooted in a ConstraintLayout, to twelve typed view fields.
 * inflate builds the view tree from the activity_bind_phone layout resource and passes it to bind.
 * bind resolves each id in order and either constructs the binding or throws an exception naming
 * the first id it could not find. Every field is final and set only by the private constructor, so
 * a binding never changes which views it refers to.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView invitecodebtn;

  @NonNull
  public final EditText loginEtId;

  @NonNull
  public final EditText loginEtVerifycode;

  @NonNull
  public final TextView loginTvTimeNumber;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBindTitle;

  @NonNull
  public final TextView tvBindTitleDesc;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvVerifyCodeTitle;

  /**
   * Typed as plain View, so any view class under view_line_phone is accepted and no cast can fail
   * for it or for viewLineVerify.
   */
  @NonNull
  public final View viewLinePhone;

  @NonNull
  public final View viewLineVerify;

  /**
   * Private, so callers must go through bind, which guarantees every argument is non-null before
   * this runs.
   */
  private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView invitecodebtn, @NonNull EditText loginEtId,
      @NonNull EditText loginEtVerifycode, @NonNull TextView loginTvTimeNumber,
      @NonNull TitleBar titleBar, @NonNull TextView tvBindTitle,
      @NonNull TextView tvBindTitleDesc, @NonNull TextView tvLogin,
      @NonNull TextView tvPhoneTitle, @NonNull TextView tvVerifyCodeTitle,
      @NonNull View viewLinePhone, @NonNull View viewLineVerify) {
    this.rootView = rootView;
    this.invitecodebtn = invitecodebtn;
    this.loginEtId = loginEtId;
    this.loginEtVerifycode = loginEtVerifycode;
    this.loginTvTimeNumber = loginTvTimeNumber;
    this.titleBar = titleBar;
    this.tvBindTitle = tvBindTitle;
    this.tvBindTitleDesc = tvBindTitleDesc;
    this.tvLogin = tvLogin;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvVerifyCodeTitle = tvVerifyCodeTitle;
    this.viewLinePhone = viewLinePhone;
    this.viewLineVerify = viewLineVerify;
  }

  /**
   * Returns the root that bind received, not a copy and not any parent it was attached to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root is detached and its layout attributes are not turned into
   * parent-specific layout params.
   */
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true parent.addView is
   * called directly.
   */
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root itself, which is
    // what bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view for the
    // error message.
    int id;
    missingId: {
      // The lookups run in field order, so when several ids are absent only the first one in this
      // order is reported.
      id = R.id.invitecodebtn;
      TextView invitecodebtn = rootView.findViewById(id);
      if (invitecodebtn == null) {
        break missingId;
      }

      id = R.id.login_et_id;
      EditText loginEtId = rootView.findViewById(id);
      if (loginEtId == null) {
        break missingId;
      }

      id = R.id.login_et_verifycode;
      EditText loginEtVerifycode = rootView.findViewById(id);
      if (loginEtVerifycode == null) {
        break missingId;
      }

      id = R.id.login_tv_time_number;
      TextView loginTvTimeNumber = rootView.findViewById(id);
      if (loginTvTimeNumber == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_title;
      TextView tvBindTitle = rootView.findViewById(id);
      if (tvBindTitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_title_desc;
      TextView tvBindTitleDesc = rootView.findViewById(id);
      if (tvBindTitleDesc == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_code_title;
      TextView tvVerifyCodeTitle = rootView.findViewById(id);
      if (tvVerifyCodeTitle == null) {
        break missingId;
      }

      id = R.id.view_line_phone;
      View viewLinePhone = rootView.findViewById(id);
      if (viewLinePhone == null) {
        break missingId;
      }

      id = R.id.view_line_verify;
      View viewLineVerify = rootView.findViewById(id);
      if (viewLineVerify == null) {
        break missingId;
      }

      // The cast is done only after all twelve lookups succeed; a root that is not a
      // ConstraintLayout but has every id fails with ClassCastException here.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, invitecodebtn, loginEtId,
          loginEtVerifycode, loginTvTimeNumber, titleBar, tvBindTitle, tvBindTitleDesc, tvLogin,
          tvPhoneTitle, tvVerifyCodeTitle, viewLinePhone, viewLineVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, because the success path returns from inside the labeled
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
