/*
 * Binds the dialog_dynamic_topic_switch_layout tree: a ConstraintLayout root and three TextViews,
 * tvAll, tvMan and tvWoman. The inflate overloads inflate the layout and pass the root to bind.
 * bind fetches the three views in that order. bind either returns an instance with every field
 * non-null or throws a NullPointerException naming the first missing id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialogDynamicTopicSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvWoman;

  private DialogDynamicTopicSwitchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAll, @NonNull TextView tvMan, @NonNull TextView tvWoman) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvMan = tvMan;
    this.tvWoman = tvWoman;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicTopicSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicTopicSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout params only; attaching is done separately, and needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_dynamic_topic_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicTopicSwitchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first so a break reports the id that failed. With tv_man missing, tvAll
    // is found, then id becomes tv_man, the lookup returns null and the message names tv_man.
    missingId: {
      id = R.id.tv_all;
      TextView tvAll = (TextView) rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_man;
      TextView tvMan = (TextView) rootView.findViewById(id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tv_woman;
      TextView tvWoman = (TextView) rootView.findViewById(id);
      if (tvWoman == null) {
        break missingId;
      }

      // Only reachable with all three views found; a root that is not a ConstraintLayout raises
      // ClassCastException here.
      return new DialogDynamicTopicSwitchLayoutBinding((ConstraintLayout) rootView, tvAll, tvMan,
          tvWoman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
