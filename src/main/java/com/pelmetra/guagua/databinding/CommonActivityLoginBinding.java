/*
 * Binds the common_activity_login layout, whose root is a NestedScrollView, exposing twenty child
 * views as final fields. These include EditTexts, TextViews, ImageViews, a CheckBox, two Groups
 * and a Barrier. inflate expands the layout, optionally attaches it, and passes the root to bind.
 * bind finds each child by ID in a fixed order and either returns a complete holder or throws for
 * the first ID it cannot find. The fields are never reassigned after construction.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class CommonActivityLoginBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot and the cast in bind use that type; the layout's
   * top element must be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Barrier, like both Group fields, is a ConstraintLayout helper view; it is matched by ID and
   * required just as the visible widgets are.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView forgetpwdbtn;

  @NonNull
  public final ImageView imgWxLogin;

  @NonNull
  public final EditText invitecodeEdt;

  @NonNull
  public final TextView invitecodebtn;

  @NonNull
  public final View line;

  @NonNull
  public final EditText loginEtId;

  @NonNull
  public final EditText loginEtPwdcode;

  @NonNull
  public final EditText loginEtVerifycode;

  @NonNull
  public final ImageView loginImVisble;

  @NonNull
  public final TextView loginTvExplain;

  @NonNull
  public final TextView loginTvTimeNumber;

  @NonNull
  public final ImageView loginlogo;

  @NonNull
  public final TextView loginpwdbtn;

  @NonNull
  public final Group pwdlogingroup;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvOtherLoginType;

  @NonNull
  public final TextView verifycodeloginbtn;

  @NonNull
  public final Group verifycodelogingroup;

  private CommonActivityLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrier, @NonNull CheckBox cbAgreement, @NonNull TextView forgetpwdbtn,
      @NonNull ImageView imgWxLogin, @NonNull EditText invitecodeEdt,
      @NonNull TextView invitecodebtn, @NonNull View line, @NonNull EditText loginEtId,
      @NonNull EditText loginEtPwdcode, @NonNull EditText loginEtVerifycode,
      @NonNull ImageView loginImVisble, @NonNull TextView loginTvExplain,
      @NonNull TextView loginTvTimeNumber, @NonNull ImageView loginlogo,
      @NonNull TextView loginpwdbtn, @NonNull Group pwdlogingroup, @NonNull TextView tvLogin,
      @NonNull TextView tvOtherLoginType, @NonNull TextView verifycodeloginbtn,
      @NonNull Group verifycodelogingroup) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cbAgreement = cbAgreement;
    this.forgetpwdbtn = forgetpwdbtn;
    this.imgWxLogin = imgWxLogin;
    this.invitecodeEdt = invitecodeEdt;
    this.invitecodebtn = invitecodebtn;
    this.line = line;
    this.loginEtId = loginEtId;
    this.loginEtPwdcode = loginEtPwdcode;
    this.loginEtVerifycode = loginEtVerifycode;
    this.loginImVisble = loginImVisble;
    this.loginTvExplain = loginTvExplain;
    this.loginTvTimeNumber = loginTvTimeNumber;
    this.loginlogo = loginlogo;
    this.loginpwdbtn = loginpwdbtn;
    this.pwdlogingroup = pwdlogingroup;
    this.tvLogin = tvLogin;
    this.tvOtherLoginType = tvOtherLoginType;
    this.verifycodeloginbtn = verifycodeloginbtn;
    this.verifycodelogingroup = verifycodelogingroup;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the returned root has no container LayoutParams and is not attached
   * anywhere.
   */
  @NonNull
  public static CommonActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so attachment happens once, in the addView below,
    // and only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.common_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id. The first null result breaks out of the labelled
    // block with id still holding that ID, and every later lookup is skipped. For example, with
    // login_et_id missing, the eight lookups before it succeed and the error names login_et_id.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // The declared type of each local decides the cast applied to findViewById's result. A view
      // under this ID that is not a CheckBox throws ClassCastException instead of reaching the
      // missing-ID path.
      id = R.id.cb_agreement;
      CheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.forgetpwdbtn;
      TextView forgetpwdbtn = rootView.findViewById(id);
      if (forgetpwdbtn == null) {
        break missingId;
      }

      id = R.id.img_wx_login;
      ImageView imgWxLogin = rootView.findViewById(id);
      if (imgWxLogin == null) {
        break missingId;
      }

      id = R.id.invitecode_edt;
      EditText invitecodeEdt = rootView.findViewById(id);
      if (invitecodeEdt == null) {
        break missingId;
      }

      id = R.id.invitecodebtn;
      TextView invitecodebtn = rootView.findViewById(id);
      if (invitecodebtn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.login_et_id;
      EditText loginEtId = rootView.findViewById(id);
      if (loginEtId == null) {
        break missingId;
      }

      id = R.id.login_et_pwdcode;
      EditText loginEtPwdcode = rootView.findViewById(id);
      if (loginEtPwdcode == null) {
        break missingId;
      }

      id = R.id.login_et_verifycode;
      EditText loginEtVerifycode = rootView.findViewById(id);
      if (loginEtVerifycode == null) {
        break missingId;
      }

      id = R.id.login_im_visble;
      ImageView loginImVisble = rootView.findViewById(id);
      if (loginImVisble == null) {
        break missingId;
      }

      id = R.id.login_tv_explain;
      TextView loginTvExplain = rootView.findViewById(id);
      if (loginTvExplain == null) {
        break missingId;
      }

      id = R.id.login_tv_time_number;
      TextView loginTvTimeNumber = rootView.findViewById(id);
      if (loginTvTimeNumber == null) {
        break missingId;
      }

      id = R.id.loginlogo;
      ImageView loginlogo = rootView.findViewById(id);
      if (loginlogo == null) {
        break missingId;
      }

      id = R.id.loginpwdbtn;
      TextView loginpwdbtn = rootView.findViewById(id);
      if (loginpwdbtn == null) {
        break missingId;
      }

      // The two Groups are required like any other view, so a layout lacking either one cannot be
      // bound at all.
      id = R.id.pwdlogingroup;
      Group pwdlogingroup = rootView.findViewById(id);
      if (pwdlogingroup == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_other_login_type;
      TextView tvOtherLoginType = rootView.findViewById(id);
      if (tvOtherLoginType == null) {
        break missingId;
      }

      id = R.id.verifycodeloginbtn;
      TextView verifycodeloginbtn = rootView.findViewById(id);
      if (verifycodeloginbtn == null) {
        break missingId;
      }

      id = R.id.verifycodelogingroup;
      Group verifycodelogingroup = rootView.findViewById(id);
      if (verifycodelogingroup == null) {
        break missingId;
      }

      // Arguments are passed in constructor order. Several share the type TextView or EditText, so
      // a swap would compile and point fields at the wrong views.
      return new CommonActivityLoginBinding((NestedScrollView) rootView, barrier, cbAgreement,
          forgetpwdbtn, imgWxLogin, invitecodeEdt, invitecodebtn, line, loginEtId, loginEtPwdcode,
          loginEtVerifycode, loginImVisble, loginTvExplain, loginTvTimeNumber, loginlogo,
          loginpwdbtn, pwdlogingroup, tvLogin, tvOtherLoginType, verifycodeloginbtn,
          verifycodelogingroup);
    }
    // Reached only after a break; getResourceName supplies the readable ID name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
