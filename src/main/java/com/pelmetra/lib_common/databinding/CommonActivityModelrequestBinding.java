/*
 * Binds the common_activity_modelrequest layout: its LinearLayout root, a Button and a TextView.
 * Both inflate overloads end in bind, which checks each child by id. It either returns a complete
 * binding or throws a NullPointerException that names the missing view.
 */
package com.pelmetra.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.lib_common.R;

public final class CommonActivityModelrequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind sets both fields from the root view.
   */
  @NonNull
  public final LinearLayout activityLogin;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView tv;

  private CommonActivityModelrequestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityLogin, @NonNull Button loginBtn, @NonNull TextView tv) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.loginBtn = loginBtn;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityModelrequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityModelrequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is always the inflated root, which still gets
    // layout params from parent. It is added afterwards only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.common_activity_modelrequest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityModelrequestBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The root itself serves as activityLogin, so it needs no lookup and no null check. The cast
      // fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout activityLogin = (LinearLayout) rootView;

      id = R.id.login_btn;
      Button loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new CommonActivityModelrequestBinding((LinearLayout) rootView, activityLogin,
          loginBtn, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
