/*
 * Binds the common_activity_register layout: three EditTexts, a TextView and a Button found by id
 * under a LinearLayout root, which is also exposed as activityLogin. Both inflate overloads route
 * through bind, so every returned instance has all six view fields set. A missing child ends
 * binding with a NullPointerException that names it.
 */
package com.pelmetra.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.lib_common.R;

public final class CommonActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountEdt;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final LinearLayout activityLogin;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final EditText passwordEdt;

  @NonNull
  public final EditText passwordReEdt;

  @NonNull
  public final Button registerBtn;

  private CommonActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accountEdt, @NonNull LinearLayout activityLogin,
      @NonNull TextView loginTv, @NonNull EditText passwordEdt, @NonNull EditText passwordReEdt,
      @NonNull Button registerBtn) {
    this.rootView = rootView;
    this.accountEdt = accountEdt;
    this.activityLogin = activityLogin;
    this.loginTv = loginTv;
    this.passwordEdt = passwordEdt;
    this.passwordReEdt = passwordReEdt;
    this.registerBtn = registerBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached binding with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root still takes layout params from parent. It is
    // added by hand only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.common_activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.account_edt;
      EditText accountEdt = rootView.findViewById(id);
      if (accountEdt == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it needs no null check. Because this runs
      // after accountEdt was found, a missing accountEdt fails before the cast is reached.
      LinearLayout activityLogin = (LinearLayout) rootView;

      id = R.id.login_tv;
      TextView loginTv = rootView.findViewById(id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.password_edt;
      EditText passwordEdt = rootView.findViewById(id);
      if (passwordEdt == null) {
        break missingId;
      }

      id = R.id.password_re_edt;
      EditText passwordReEdt = rootView.findViewById(id);
      if (passwordReEdt == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      return new CommonActivityRegisterBinding((LinearLayout) rootView, accountEdt, activityLogin,
          loginTv, passwordEdt, passwordReEdt, registerBtn);
    }
    // Reached only through a break, with id set to the first missing view's id. For example, if
    // account_edt and login_tv are found but password_edt is absent, the message names
    // R.id.password_edt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
