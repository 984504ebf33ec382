/*
 * Binds the sl_activity_familymemberlist layout to three typed fields: an EditText, a TitleBar,
 * and a nested SlWidgetRefreshlayoutBinding built from the included view with id sl_refresh.
 * Creation runs from inflate to bind to the private constructor, and it fails with an exception if
 * any required view is absent.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityFamilymemberlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a View, and this class keeps no separate View reference for
   * sl_refresh.
   */
  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  @NonNull
  public final EditText slSearchedtFml;

  @NonNull
  public final TitleBar slTitlebarFml;

  private SlActivityFamilymemberlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlWidgetRefreshlayoutBinding slRefresh, @NonNull EditText slSearchedtFml,
      @NonNull TitleBar slTitlebarFml) {
    this.rootView = rootView;
    this.slRefresh = slRefresh;
    this.slSearchedtFml = slSearchedtFml;
    this.slTitlebarFml = slTitlebarFml;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityFamilymemberlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityFamilymemberlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate paths, attaching is done by hand afterwards, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sl_activity_familymemberlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityFamilymemberlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_refresh;
      // Looked up as a plain View because only the nested bind needs it. A null here is reported
      // under sl_refresh like any other missing view.
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside the nested bind surfaces before
      // sl_searchedt_fml is ever checked.
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      id = R.id.sl_searchedt_fml;
      EditText slSearchedtFml = rootView.findViewById(id);
      if (slSearchedtFml == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_fml;
      TitleBar slTitlebarFml = rootView.findViewById(id);
      if (slTitlebarFml == null) {
        break missingId;
      }

      return new SlActivityFamilymemberlistBinding((ConstraintLayout) rootView, binding_slRefresh,
          slSearchedtFml, slTitlebarFml);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
