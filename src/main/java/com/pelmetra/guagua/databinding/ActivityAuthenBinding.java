/*
 * Binds the activity_authen layout, rooted in a LinearLayout, to eight typed view fields, among
 * them two EditTexts and two nested LinearLayouts. The inflate overloads build the view tree and
 * pass its root to bind. bind resolves every id and hands the results to the private constructor;
 * any absent id stops it with an exception that names that id. After construction the instance
 * only holds references and does no further work.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivityAuthenBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; bind casts to this type, so the root of the layout
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityAuthenTvStart;

  @NonNull
  public final EditText authenEtIdent;

  @NonNull
  public final EditText authenEtName;

  /**
   * bind requires both authenLlEnd and authenLlStart, so the layout must contain both containers
   * under these ids.
   */
  @NonNull
  public final LinearLayout authenLlEnd;

  @NonNull
  public final LinearLayout authenLlStart;

  @NonNull
  public final TextView authenTvIsno;

  @NonNull
  public final TextView authenTvName;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Reached only from bind after each view has been found, so no field here is ever null.
   */
  private ActivityAuthenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityAuthenTvStart, @NonNull EditText authenEtIdent,
      @NonNull EditText authenEtName, @NonNull LinearLayout authenLlEnd,
      @NonNull LinearLayout authenLlStart, @NonNull TextView authenTvIsno,
      @NonNull TextView authenTvName, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.activityAuthenTvStart = activityAuthenTvStart;
    this.authenEtIdent = authenEtIdent;
    this.authenEtName = authenEtName;
    this.authenLlEnd = authenLlEnd;
    this.authenLlStart = authenLlStart;
    this.authenTvIsno = authenTvIsno;
    this.authenTvName = authenTvName;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; the
   * inflater never attaches by itself, so root is always the inflated layout root.
   */
  @NonNull
  public static ActivityAuthenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_authen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenBinding bind(@NonNull View rootView) {
    // Updated before each findViewById, so when a lookup returns null and the block is left, id
    // identifies exactly that view.
    int id;
    missingId: {
      id = R.id.activity_authen_tv_start;
      TextView activityAuthenTvStart = rootView.findViewById(id);
      if (activityAuthenTvStart == null) {
        break missingId;
      }

      id = R.id.authen_et_ident;
      EditText authenEtIdent = rootView.findViewById(id);
      if (authenEtIdent == null) {
        break missingId;
      }

      id = R.id.authen_et_name;
      EditText authenEtName = rootView.findViewById(id);
      if (authenEtName == null) {
        break missingId;
      }

      id = R.id.authen_ll_end;
      LinearLayout authenLlEnd = rootView.findViewById(id);
      if (authenLlEnd == null) {
        break missingId;
      }

      id = R.id.authen_ll_start;
      LinearLayout authenLlStart = rootView.findViewById(id);
      if (authenLlStart == null) {
        break missingId;
      }

      id = R.id.authen_tv_isno;
      TextView authenTvIsno = rootView.findViewById(id);
      if (authenTvIsno == null) {
        break missingId;
      }

      id = R.id.authen_tv_name;
      TextView authenTvName = rootView.findViewById(id);
      if (authenTvName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all eight children are found; a wrong root type then
      // fails with ClassCastException instead of the missing-view message.
      return new ActivityAuthenBinding((LinearLayout) rootView, activityAuthenTvStart, authenEtIdent,
          authenEtName, authenLlEnd, authenLlStart, authenTvIsno, authenTvName, titleBar);
    }
    // Runs only after a break, since a successful pass returns from inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
