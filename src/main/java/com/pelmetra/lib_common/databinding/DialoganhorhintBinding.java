/*
 * Binds the dialoganhorhint layout, a RelativeLayout root with two TextViews, and keeps them in
 * final fields once bind has found both by id. inflate builds the tree, optionally attaches it,
 * and always ends in bind, so a missing child raises a NullPointerException naming its resource.
 */
package com.pelmetra.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.lib_common.R;

public final class DialoganhorhintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anhorhintTvAppliy;

  @NonNull
  public final TextView anhorhintTvClos;

  private DialoganhorhintBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anhorhintTvAppliy, @NonNull TextView anhorhintTvClos) {
    this.rootView = rootView;
    this.anhorhintTvAppliy = anhorhintTvAppliy;
    this.anhorhintTvClos = anhorhintTvClos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialoganhorhintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialoganhorhintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens separately, so bind always
    // receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialoganhorhint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialoganhorhintBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.anhorhint_tv_appliy;
      TextView anhorhintTvAppliy = rootView.findViewById(id);
      if (anhorhintTvAppliy == null) {
        break missingId;
      }

      // Checked only after anhorhintTvAppliy was found, so if both views are absent the message
      // names R.id.anhorhint_tv_appliy.
      id = R.id.anhorhint_tv_clos;
      TextView anhorhintTvClos = rootView.findViewById(id);
      if (anhorhintTvClos == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new DialoganhorhintBinding((RelativeLayout) rootView, anhorhintTvAppliy,
          anhorhintTvClos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
