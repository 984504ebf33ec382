/*
 * Binds the activity_caidan layout, rooted in a LinearLayout, to six typed view fields. Either
 * inflate overload produces the view tree and passes it to bind. bind resolves each id in a fixed
 * order, then either passes all the views to the private constructor or throws an exception naming
 * the first absent id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.widget.titlebar.TitleBar;
import com.pelmetra.guagua.R;

/**
 * Typed handles to the views of activity_caidan. Its TitleBar is the one from
 * com.pelmetra.core.widget.titlebar, not the com.hjq.bar one used by the other bindings, and is found
 * under id title rather than title_bar.
 */
public final class ActivityCaidanBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts to this type only after every child view has
   * been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvQ;

  @NonNull
  public final TextView txtCaidanInfo;

  /**
   * Private, so every instance comes from bind with all arguments already null-checked.
   */
  private ActivityCaidanBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull LinearLayout ll, @NonNull TitleBar title, @NonNull TextView tvC,
      @NonNull TextView tvQ, @NonNull TextView txtCaidanInfo) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ll = ll;
    this.title = title;
    this.tvC = tvC;
    this.tvQ = tvQ;
    this.txtCaidanInfo = txtCaidanInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaidanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; the
   * inflater never attaches by itself, so bind always gets the layout root.
   */
  @NonNull
  public static ActivityCaidanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_caidan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaidanBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // findViewById's result is cast to the declared TitleBar type at this assignment, so a view
      // of another TitleBar class under id title throws ClassCastException here.
      id = R.id.title;
      TitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_c;
      TextView tvC = rootView.findViewById(id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tv_q;
      TextView tvQ = rootView.findViewById(id);
      if (tvQ == null) {
        break missingId;
      }

      id = R.id.txt_caidan_info;
      TextView txtCaidanInfo = rootView.findViewById(id);
      if (txtCaidanInfo == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout but has all six ids fails
      // with ClassCastException, not with the missing-view message.
      return new ActivityCaidanBinding((LinearLayout) rootView, btnOk, ll, title, tvC, tvQ,
          txtCaidanInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; when several ids are absent, the first one in lookup order is
    // the one reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
