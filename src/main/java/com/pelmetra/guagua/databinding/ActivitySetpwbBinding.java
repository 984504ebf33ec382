/*
 * Gives typed, non-null access to the nine child views of the activity_setpwb layout, whose root
 * is a ConstraintLayout. Inflation and binding follow one path: inflate builds the tree and can
 * optionally attach it, then bind resolves each required ID in order. If any ID is missing, bind
 * throws a NullPointerException that names the first missing ID, so no binding exists with views
 * left unresolved.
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

public final class ActivitySetpwbBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; getRoot returns this narrower type rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView setpwbCommit;

  @NonNull
  public final EditText setpwbEtCodepwd;

  @NonNull
  public final EditText setpwbEtNumber;

  @NonNull
  public final EditText setpwbEtOddpwd;

  @NonNull
  public final EditText setpwbEtPwd;

  @NonNull
  public final TextView setpwbTvTimeNumber;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCd;

  /**
   * Called only from bind with views that have all passed lookup, so every field is non-null from
   * the start.
   */
  private ActivitySetpwbBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView setpwbCommit, @NonNull EditText setpwbEtCodepwd,
      @NonNull EditText setpwbEtNumber, @NonNull EditText setpwbEtOddpwd,
      @NonNull EditText setpwbEtPwd, @NonNull TextView setpwbTvTimeNumber, @NonNull TextView tip,
      @NonNull TitleBar titleBar, @NonNull TextView tvCd) {
    this.rootView = rootView;
    this.setpwbCommit = setpwbCommit;
    this.setpwbEtCodepwd = setpwbEtCodepwd;
    this.setpwbEtNumber = setpwbEtNumber;
    this.setpwbEtOddpwd = setpwbEtOddpwd;
    this.setpwbEtPwd = setpwbEtPwd;
    this.setpwbTvTimeNumber = setpwbTvTimeNumber;
    this.tip = tip;
    this.titleBar = titleBar;
    this.tvCd = tvCd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetpwbBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so no container layout params are applied to the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetpwbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView below; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setpwb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetpwbBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.setpwb_commit;
      TextView setpwbCommit = (TextView) rootView.findViewById(id);
      if (setpwbCommit == null) {
        break missingId;
      }

      id = R.id.setpwb_et_codepwd;
      // The four EditText casts fail with ClassCastException if the layout declares a plain
      // TextView at any of these IDs.
      EditText setpwbEtCodepwd = (EditText) rootView.findViewById(id);
      if (setpwbEtCodepwd == null) {
        break missingId;
      }

      id = R.id.setpwb_et_number;
      EditText setpwbEtNumber = (EditText) rootView.findViewById(id);
      if (setpwbEtNumber == null) {
        break missingId;
      }

      id = R.id.setpwb_et_oddpwd;
      EditText setpwbEtOddpwd = (EditText) rootView.findViewById(id);
      if (setpwbEtOddpwd == null) {
        break missingId;
      }

      id = R.id.setpwb_et_pwd;
      EditText setpwbEtPwd = (EditText) rootView.findViewById(id);
      if (setpwbEtPwd == null) {
        break missingId;
      }

      id = R.id.setpwb_tv_time_number;
      TextView setpwbTvTimeNumber = (TextView) rootView.findViewById(id);
      if (setpwbTvTimeNumber == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cd;
      TextView tvCd = (TextView) rootView.findViewById(id);
      if (tvCd == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the nine views follow the
      // constructor's parameter order.
      return new ActivitySetpwbBinding((ConstraintLayout) rootView, setpwbCommit, setpwbEtCodepwd,
          setpwbEtNumber, setpwbEtOddpwd, setpwbEtPwd, setpwbTvTimeNumber, tip, titleBar, tvCd);
    }
    // id is left at the failed lookup; a missing tv_cd, checked last, is reported as
    // package:id/tv_cd after eight passes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
