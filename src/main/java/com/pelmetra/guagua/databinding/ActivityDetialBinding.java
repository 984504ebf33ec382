/*
 * View binding for activity_detial under a LinearLayout root: bind finds two EditTexts, an
 * ImageView and three TextViews by id and keeps them as final fields. inflate always goes through
 * bind, so a layout that lacks any of these ids fails at once instead of leaving a null field.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class ActivityDetialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field holds the view that bind found under the matching id, e.g. etGuild from
   * R.id.et_guild.
   */
  @NonNull
  public final EditText etGuild;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGender;

  private ActivityDetialBinding(@NonNull LinearLayout rootView, @NonNull EditText etGuild,
      @NonNull EditText etName, @NonNull ImageView ivHead, @NonNull TextView tvAge,
      @NonNull TextView tvConfirm, @NonNull TextView tvGender) {
    this.rootView = rootView;
    this.etGuild = etGuild;
    this.etName = etName;
    this.ivHead = ivHead;
    this.tvAge = tvAge;
    this.tvConfirm = tvConfirm;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is inflated without layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetialBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in field order; the first one that finds nothing breaks out with id set to the
    // id it was searching for.
    missingId: {
      id = R.id.et_guild;
      EditText etGuild = rootView.findViewById(id);
      if (etGuild == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the return type of
      // getRoot.
      return new ActivityDetialBinding((LinearLayout) rootView, etGuild, etName, ivHead, tvAge,
          tvConfirm, tvGender);
    }
    // The message ends with the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
