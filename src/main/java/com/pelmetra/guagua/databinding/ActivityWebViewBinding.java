/*
 * Gives typed access to the eight child views of the activity_web_view layout, among them a
 * WebView, a horizontal ProgressBar, a TitleBar and two TextViews. Construction runs one way:
 * inflate expands the layout and passes the root to bind, and bind resolves every child by ID
 * before calling the private constructor. If any child is absent, nothing is built and bind throws
 * instead. So every holder that exists has all eight references set.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final RelativeLayout rlWeb;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvNotAgree;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  @NonNull
  public final WebView wb;

  /**
   * Private so that a holder can only come from bind, which passes in views it has already
   * checked.
   */
  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressHorizontal, @NonNull RelativeLayout rlWeb,
      @NonNull TitleBar titleBar, @NonNull TextView tvAgree, @NonNull TextView tvNotAgree,
      @NonNull View viewBottom, @NonNull View viewTop, @NonNull WebView wb) {
    this.rootView = rootView;
    this.progressHorizontal = progressHorizontal;
    this.rlWeb = rlWeb;
    this.titleBar = titleBar;
    this.tvAgree = tvAgree;
    this.tvNotAgree = tvNotAgree;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
    this.wb = wb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no container, the inflater builds no LayoutParams for the root from its layout
   * attributes, and the root stays unattached until the caller adds it.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a given parent only shapes the root's
    // LayoutParams. The addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on any break it still names the view whose lookup
    // returned null. For example, a layout with every ID but wb breaks on the last check with id
    // equal to R.id.wb.
    missingId: {
      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = rootView.findViewById(id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.rl_web;
      RelativeLayout rlWeb = rootView.findViewById(id);
      if (rlWeb == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_not_agree;
      TextView tvNotAgree = rootView.findViewById(id);
      if (tvNotAgree == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.wb;
      WebView wb = rootView.findViewById(id);
      if (wb == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout at the top of this layout, or the cast throws
      // ClassCastException even after every child was found.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, progressHorizontal, rlWeb,
          titleBar, tvAgree, tvNotAgree, viewBottom, viewTop, wb);
    }
    // Only a failed lookup gets here; the resource name of the missing ID goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
