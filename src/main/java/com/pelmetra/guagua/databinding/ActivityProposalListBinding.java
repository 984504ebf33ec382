/*
 * Binds the activity_proposal_list layout: inflate creates the tree, and bind collects a title bar
 * and an included refresh layout under a ConstraintLayout root. The refresh part is not kept as a
 * View. Instead it is wrapped in its own SlWidgetRefreshlayoutBinding, so callers reach its inner
 * views through the fields of slRefresh.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.databinding.SlWidgetRefreshlayoutBinding;
import com.pelmetra.core.widget.titlebar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivityProposalListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  @NonNull
  public final TitleBar titleBar;

  private ActivityProposalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlWidgetRefreshlayoutBinding slRefresh, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.slRefresh = slRefresh;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProposalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProposalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added by addView only when asked, so bind always
    // receives the layout's own root; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_proposal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProposalListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sl_refresh;
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      // The nested bind runs before title_bar is looked up, so any failure it raises surfaces
      // ahead of a missing title bar. The outer message is used only when the sl_refresh view
      // itself or title_bar is absent.
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      id = R.id.title_bar;
      // This TitleBar is com.pelmetra.core.widget.titlebar.TitleBar, a different class from the
      // com.hjq.bar TitleBar in the other bindings of this package.
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityProposalListBinding((ConstraintLayout) rootView, binding_slRefresh,
          titleBar);
    }
    // getResourceName yields the package:id/name form of the last id tried, which is either
    // sl_refresh or title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
