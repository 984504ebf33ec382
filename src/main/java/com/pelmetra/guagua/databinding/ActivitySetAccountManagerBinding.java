/*
 * Gives typed, non-null access to the views of the activity_set_account_manager layout, whose root
 * is a LinearLayout. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both inflate paths end in bind, which resolves every
 * required view by ID and only then calls the private constructor. A binding therefore holds all
 * eleven child views plus the root, or it is never created, because a missing view makes bind
 * throw.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivitySetAccountManagerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, so callers reach the root through the ViewBinding
   * contract and not through this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bindPhone;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout menulayout;

  @NonNull
  public final RelativeLayout realName;

  @NonNull
  public final RelativeLayout setLlPwb;

  @NonNull
  public final TextView setTvOut;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBindPhoneInfo;

  @NonNull
  public final TextView tvPwdInfo;

  @NonNull
  public final TextView tvRealNameInfo;

  @NonNull
  public final TextView tvUserId;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each final field is
   * non-null from construction on.
   */
  private ActivitySetAccountManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bindPhone, @NonNull ImageView imgHead,
      @NonNull LinearLayout menulayout, @NonNull RelativeLayout realName,
      @NonNull RelativeLayout setLlPwb, @NonNull TextView setTvOut, @NonNull TitleBar titleBar,
      @NonNull TextView tvBindPhoneInfo, @NonNull TextView tvPwdInfo,
      @NonNull TextView tvRealNameInfo, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.bindPhone = bindPhone;
    this.imgHead = imgHead;
    this.menulayout = menulayout;
    this.realName = realName;
    this.setLlPwb = setLlPwb;
    this.setTvOut = setTvOut;
    this.titleBar = titleBar;
    this.tvBindPhoneInfo = tvBindPhoneInfo;
    this.tvPwdInfo = tvPwdInfo;
    this.tvRealNameInfo = tvRealNameInfo;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container from which to build layout params, so
    // the root's layout_ attributes from the XML are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the root gets the parent's layout params but is attached
    // only by the explicit addView below. When attachToParent is true the parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_set_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetAccountManagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bind_phone;
      RelativeLayout bindPhone = (RelativeLayout) rootView.findViewById(id);
      if (bindPhone == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = (ImageView) rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.menulayout;
      LinearLayout menulayout = (LinearLayout) rootView.findViewById(id);
      if (menulayout == null) {
        break missingId;
      }

      id = R.id.real_name;
      RelativeLayout realName = (RelativeLayout) rootView.findViewById(id);
      if (realName == null) {
        break missingId;
      }

      id = R.id.set_ll_pwb;
      RelativeLayout setLlPwb = (RelativeLayout) rootView.findViewById(id);
      if (setLlPwb == null) {
        break missingId;
      }

      id = R.id.set_tv_out;
      TextView setTvOut = (TextView) rootView.findViewById(id);
      if (setTvOut == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_info;
      TextView tvBindPhoneInfo = (TextView) rootView.findViewById(id);
      if (tvBindPhoneInfo == null) {
        break missingId;
      }

      id = R.id.tv_pwd_info;
      TextView tvPwdInfo = (TextView) rootView.findViewById(id);
      if (tvPwdInfo == null) {
        break missingId;
      }

      id = R.id.tv_real_name_info;
      TextView tvRealNameInfo = (TextView) rootView.findViewById(id);
      if (tvRealNameInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = (TextView) rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivitySetAccountManagerBinding((LinearLayout) rootView, bindPhone, imgHead,
          menulayout, realName, setLlPwb, setTvOut, titleBar, tvBindPhoneInfo, tvPwdInfo,
          tvRealNameInfo, tvUserId);
    }
    // id still holds the ID of the lookup that failed. For example, if tv_pwd_info is absent, the
    // first eight lookups pass, id is R.id.tv_pwd_info, and the message ends with its full
    // resource name in package:id/tv_pwd_info form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
