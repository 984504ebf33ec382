/*
 * Binds the views of the layout sl_widget_physicalrecordlayout, whose root is a CoordinatorLayout,
 * to typed final fields. Each inflate overload inflates that layout and passes the root to bind.
 * bind looks up four children by id, one of them the ConstraintLayout slLotteryrecordsheet. It
 * then either builds the binding through the private constructor or throws a NullPointerException
 * naming the first missing id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlWidgetPhysicalrecordlayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView slEmptytip;

  @NonNull
  public final ConstraintLayout slLotteryrecordsheet;

  @NonNull
  public final ImageView slRecordbg;

  @NonNull
  public final RecyclerView slRecordrv;

  private SlWidgetPhysicalrecordlayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView slEmptytip, @NonNull ConstraintLayout slLotteryrecordsheet,
      @NonNull ImageView slRecordbg, @NonNull RecyclerView slRecordrv) {
    this.rootView = rootView;
    this.slEmptytip = slEmptytip;
    this.slLotteryrecordsheet = slLotteryrecordsheet;
    this.slRecordbg = slRecordbg;
    this.slRecordrv = slRecordrv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlWidgetPhysicalrecordlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetPhysicalrecordlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not parent. When
    // attachToParent is true, a non-null parent is required because addView is then called on it.
    View root = inflater.inflate(R.layout.sl_widget_physicalrecordlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlWidgetPhysicalrecordlayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are absent only the first one reached is
      // reported.
      id = R.id.sl_emptytip;
      TextView slEmptytip = rootView.findViewById(id);
      if (slEmptytip == null) {
        break missingId;
      }

      id = R.id.sl_lotteryrecordsheet;
      ConstraintLayout slLotteryrecordsheet = rootView.findViewById(id);
      if (slLotteryrecordsheet == null) {
        break missingId;
      }

      id = R.id.sl_recordbg;
      ImageView slRecordbg = rootView.findViewById(id);
      if (slRecordbg == null) {
        break missingId;
      }

      id = R.id.sl_recordrv;
      RecyclerView slRecordrv = rootView.findViewById(id);
      if (slRecordrv == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; if it is not, the cast throws ClassCastException
      // even though every child was found.
      return new SlWidgetPhysicalrecordlayoutBinding((CoordinatorLayout) rootView, slEmptytip,
          slLotteryrecordsheet, slRecordbg, slRecordrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
