/*
 * Binds the activity_logout layout's CheckBox, four TextViews and com.hjq.bar TitleBar to the
 * final fields of one object. The inflate overloads inflate without attaching, add the root to the
 * parent only on request, and pass it to bind. bind looks up each id in order and throws a
 * NullPointerException naming the first absent one, so a returned binding always has every field
 * set.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivityLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding records no checked state of its own, so any read of the agreement state goes
   * through this view each time.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBar titleBar;

  /**
   * tvCommit and tvProtocol are plain TextViews. Any click handling has to be attached by the
   * caller, because bind sets none.
   */
  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvProtocol;

  private ActivityLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull TextView textView13, @NonNull TextView title, @NonNull TitleBar titleBar,
      @NonNull TextView tvCommit, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.textView13 = textView13;
    this.title = title;
    this.titleBar = titleBar;
    this.tvCommit = tvCommit;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build LayoutParams from the root's layout_
    // attributes, while leaving the actual attaching to the addView call below.
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.cb_agree;
      CheckBox cbAgree = (CheckBox) rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      // textView13 and title are required like the rest. A layout edit that removes either one
      // makes bind throw for that id.
      id = R.id.textView13;
      TextView textView13 = (TextView) rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = (TextView) rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = (TextView) rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      return new ActivityLogoutBinding((ConstraintLayout) rootView, cbAgree, textView13, title,
          titleBar, tvCommit, tvProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
