/*
 * Holds the ConstraintLayout root of sl_item_familycondition and three views found inside it: two
 * TextViews and an ImageView. Each inflate overload inflates and then calls bind, which checks the
 * three ids in order and constructs the binding only when none is missing.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemFamilyconditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slCondition;

  @NonNull
  public final ImageView slConditionstatus;

  @NonNull
  public final TextView slRechargebtn;

  private SlItemFamilyconditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slCondition, @NonNull ImageView slConditionstatus,
      @NonNull TextView slRechargebtn) {
    this.rootView = rootView;
    this.slCondition = slCondition;
    this.slConditionstatus = slConditionstatus;
    this.slRechargebtn = slRechargebtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root is built without layout params from any container.
   */
  @NonNull
  public static SlItemFamilyconditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemFamilyconditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the root to it depends on attachToParent and
    // needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.sl_item_familycondition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById includes rootView itself in the search, so an id set on the root element would
   * also match here.
   */
  @NonNull
  public static SlItemFamilyconditionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first id checked; if sl_condition is absent, the block ends at once and the other two
      // ids are never looked up.
      id = R.id.sl_condition;
      TextView slCondition = rootView.findViewById(id);
      if (slCondition == null) {
        break missingId;
      }

      id = R.id.sl_conditionstatus;
      ImageView slConditionstatus = rootView.findViewById(id);
      if (slConditionstatus == null) {
        break missingId;
      }

      id = R.id.sl_rechargebtn;
      TextView slRechargebtn = rootView.findViewById(id);
      if (slRechargebtn == null) {
        break missingId;
      }

      // The cast assumes the inflated root element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new SlItemFamilyconditionBinding((ConstraintLayout) rootView, slCondition,
          slConditionstatus, slRechargebtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
