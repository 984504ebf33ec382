/*
 * Binds the sl_activity_familyrecruitlist layout to a TitleBar and to a nested
 * SlWidgetRefreshlayoutBinding built from the included sl_refresh view. Callers go through inflate
 * or bind. Bind builds the nested binding first, then checks the title bar, and constructs the
 * object only when both succeed.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

/**
 * 招募列表
 */
public final class SlActivityFamilyrecruitlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nested binding is stored in place of the sl_refresh view, so this class keeps no direct
   * View reference for that id.
   */
  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  @NonNull
  public final TitleBar slTitlebarFrl;

  private SlActivityFamilyrecruitlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlWidgetRefreshlayoutBinding slRefresh, @NonNull TitleBar slTitlebarFrl) {
    this.rootView = rootView;
    this.slRefresh = slRefresh;
    this.slTitlebarFrl = slTitlebarFrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityFamilyrecruitlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityFamilyrecruitlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_activity_familyrecruitlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the returned binding wraps the freshly inflated root.
    return bind(root);
  }

  @NonNull
  public static SlActivityFamilyrecruitlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_refresh;
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      // Built as soon as the view is found, so a problem inside the nested layout is raised before
      // sl_titlebar_frl is looked up.
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      id = R.id.sl_titlebar_frl;
      TitleBar slTitlebarFrl = rootView.findViewById(id);
      if (slTitlebarFrl == null) {
        break missingId;
      }

      return new SlActivityFamilyrecruitlistBinding((ConstraintLayout) rootView, binding_slRefresh,
          slTitlebarFrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though it reports a missing layout view rather
    // than a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
