/*
 * Binds the sl_activity_familyapplylist layout, which nests a second binding. The view found under
 * sl_refresh is wrapped by SlWidgetRefreshlayoutBinding.bind before the remaining lookups run. As
 * in the other bindings, inflate passes the root to bind, and a missing id stops binding with an
 * exception naming it.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.SwitchView;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityFamilyapplylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slAutomatic;

  /**
   * Holds the binding built from the view found under sl_refresh, rather than that view itself.
   */
  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  @NonNull
  public final SwitchView slSwitchFal;

  @NonNull
  public final TitleBar slTitilebarFal;

  private SlActivityFamilyapplylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slAutomatic, @NonNull SlWidgetRefreshlayoutBinding slRefresh,
      @NonNull SwitchView slSwitchFal, @NonNull TitleBar slTitilebarFal) {
    this.rootView = rootView;
    this.slAutomatic = slAutomatic;
    this.slRefresh = slRefresh;
    this.slSwitchFal = slSwitchFal;
    this.slTitilebarFal = slTitilebarFal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityFamilyapplylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityFamilyapplylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets the layout root. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.sl_activity_familyapplylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityFamilyapplylistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.sl_automatic;
      TextView slAutomatic = (TextView) rootView.findViewById(id);
      if (slAutomatic == null) {
        break missingId;
      }

      id = R.id.sl_refresh;
      // Fetched as a plain View because only the nested binding works with it; the null check here
      // covers this one id.
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      // Runs before sl_switch_fal and sl_titilebar_fal are looked up, so anything this call throws
      // surfaces before a missing one of those two is reported.
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      id = R.id.sl_switch_fal;
      SwitchView slSwitchFal = (SwitchView) rootView.findViewById(id);
      if (slSwitchFal == null) {
        break missingId;
      }

      id = R.id.sl_titilebar_fal;
      TitleBar slTitilebarFal = (TitleBar) rootView.findViewById(id);
      if (slTitilebarFal == null) {
        break missingId;
      }

      // Passes the nested binding object, not the sl_refresh view, into the slRefresh field.
      return new SlActivityFamilyapplylistBinding((ConstraintLayout) rootView, slAutomatic,
          binding_slRefresh, slSwitchFal, slTitilebarFal);
    }
    // Reached only through a break, so id names the first of the four ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
