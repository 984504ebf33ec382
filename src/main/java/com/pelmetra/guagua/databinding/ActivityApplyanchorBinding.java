/*
 * Binds the activity_applyanchor layout, whose root must be a LinearLayout, to ten typed public
 * view fields. Both inflate overloads pass the inflated root to bind, which checks each id in
 * field order. bind then either builds the binding through the private constructor or throws an
 * exception that names the first view it could not find. The fields are final and each one is
 * null-checked before construction, so they stay non-null and never change.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;
import com.pelmetra.lib_common.view.FlowRadioGroup;

public final class ActivityApplyanchorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout to match the root of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText applyEtPhone;

  @NonNull
  public final EditText applyEtWechat;

  @NonNull
  public final FlowRadioGroup applyRgStateOne;

  @NonNull
  public final RelativeLayout applyRlSociaty;

  @NonNull
  public final TextView applyTvCommit;

  @NonNull
  public final TextView applyTvSociaty;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSecond;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument.
   */
  private ActivityApplyanchorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText applyEtPhone, @NonNull EditText applyEtWechat,
      @NonNull FlowRadioGroup applyRgStateOne, @NonNull RelativeLayout applyRlSociaty,
      @NonNull TextView applyTvCommit, @NonNull TextView applyTvSociaty,
      @NonNull TitleBar titleBar, @NonNull TextView tvEnd, @NonNull TextView tvRecord,
      @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.applyEtPhone = applyEtPhone;
    this.applyEtWechat = applyEtWechat;
    this.applyRgStateOne = applyRgStateOne;
    this.applyRlSociaty = applyRlSociaty;
    this.applyTvCommit = applyTvCommit;
    this.applyTvSociaty = applyTvSociaty;
    this.titleBar = titleBar;
    this.tvEnd = tvEnd;
    this.tvRecord = tvRecord;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root stays detached and gets no layout params derived
   * from a parent.
   */
  @NonNull
  public static ActivityApplyanchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly; the
   * inflater is always told not to attach, so bind receives the layout's own root and not parent.
   */
  @NonNull
  public static ActivityApplyanchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_applyanchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyanchorBinding bind(@NonNull View rootView) {
    // Written before each lookup, so after a break it holds the id that was not found; for
    // example, R.id.tv_end if that view is missing, with tv_record and tv_second left unchecked.
    int id;
    missingId: {
      id = R.id.apply_et_phone;
      EditText applyEtPhone = rootView.findViewById(id);
      if (applyEtPhone == null) {
        break missingId;
      }

      id = R.id.apply_et_wechat;
      EditText applyEtWechat = rootView.findViewById(id);
      if (applyEtWechat == null) {
        break missingId;
      }

      // The id keeps its double underscore, apply_rg__state_one, while the field name
      // applyRgStateOne drops it; ActivityApplyRoomBinding also requires the same id.
      id = R.id.apply_rg__state_one;
      FlowRadioGroup applyRgStateOne = rootView.findViewById(id);
      if (applyRgStateOne == null) {
        break missingId;
      }

      id = R.id.apply_rl_sociaty;
      RelativeLayout applyRlSociaty = rootView.findViewById(id);
      if (applyRlSociaty == null) {
        break missingId;
      }

      id = R.id.apply_tv_commit;
      TextView applyTvCommit = rootView.findViewById(id);
      if (applyTvCommit == null) {
        break missingId;
      }

      id = R.id.apply_tv_sociaty;
      TextView applyTvSociaty = rootView.findViewById(id);
      if (applyTvSociaty == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root that is not a LinearLayout but
      // has every id ends in ClassCastException.
      return new ActivityApplyanchorBinding((LinearLayout) rootView, applyEtPhone, applyEtWechat,
          applyRgStateOne, applyRlSociaty, applyTvCommit, applyTvSociaty, titleBar, tvEnd, tvRecord,
          tvSecond);
    }
    // Reached only through a break, since the block's one normal exit is the return above; at this
    // point id still names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
