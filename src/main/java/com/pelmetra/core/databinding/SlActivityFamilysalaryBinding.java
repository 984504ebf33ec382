/*
 * Binds the sl_activity_familysalary layout to thirteen typed views, so screen code can fill them
 * without its own lookups. They include two inner ConstraintLayouts, two RecyclerViews and several
 * TextViews. Either inflate overload produces the root and passes it to bind, which checks every
 * id in declaration order and calls the private constructor only when all are found; bind can also
 * take a root inflated elsewhere. All fields are final and set once, so a binding always matches
 * the single view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

/**
 * 家族薪水
 */
public final class SlActivityFamilysalaryBinding implements ViewBinding {
  /**
   * The outer root. conditionlayout and thisWeeklayout are separate ConstraintLayouts found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ConstraintLayout conditionlayout;

  @NonNull
  public final TextView slLastweekbtnFs;

  @NonNull
  public final RecyclerView slLastweekrewardrvFs;

  @NonNull
  public final TextView slMypositionFs;

  /**
   * This field and slReceivecondition come from two different ids, sl_receive_condition and
   * sl_receivecondition, and both must exist in the layout. They differ only by an underscore, so
   * keep them apart when editing.
   */
  @NonNull
  public final TextView slReceiveCondition;

  @NonNull
  public final TextView slReceivecondition;

  @NonNull
  public final TextView slSalaryLastWeek;

  @NonNull
  public final TextView slSalaryThisWeek;

  @NonNull
  public final TextView slThisweekbtnFs;

  @NonNull
  public final TitleBar slTitlebarFs;

  /**
   * Like slLastweekrewardrvFs, this view is only located here; no adapter or layout manager is
   * attached by this class.
   */
  @NonNull
  public final RecyclerView slWeekrewardrvFs;

  @NonNull
  public final ConstraintLayout thisWeeklayout;

  /**
   * Parameter order must match the argument order in bind. Most parameters are TextViews, so
   * swapping two would still compile and would quietly mix up the fields.
   */
  private SlActivityFamilysalaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ConstraintLayout conditionlayout, @NonNull TextView slLastweekbtnFs,
      @NonNull RecyclerView slLastweekrewardrvFs, @NonNull TextView slMypositionFs,
      @NonNull TextView slReceiveCondition, @NonNull TextView slReceivecondition,
      @NonNull TextView slSalaryLastWeek, @NonNull TextView slSalaryThisWeek,
      @NonNull TextView slThisweekbtnFs, @NonNull TitleBar slTitlebarFs,
      @NonNull RecyclerView slWeekrewardrvFs, @NonNull ConstraintLayout thisWeeklayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.conditionlayout = conditionlayout;
    this.slLastweekbtnFs = slLastweekbtnFs;
    this.slLastweekrewardrvFs = slLastweekrewardrvFs;
    this.slMypositionFs = slMypositionFs;
    this.slReceiveCondition = slReceiveCondition;
    this.slReceivecondition = slReceivecondition;
    this.slSalaryLastWeek = slSalaryLastWeek;
    this.slSalaryThisWeek = slSalaryThisWeek;
    this.slThisweekbtnFs = slThisweekbtnFs;
    this.slTitlebarFs = slTitlebarFs;
    this.slWeekrewardrvFs = slWeekrewardrvFs;
    this.thisWeeklayout = thisWeeklayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityFamilysalaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityFamilysalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The view is added to parent separately,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_activity_familysalary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityFamilysalaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The thirteen lookups run in a fixed sequence. If both sl_myposition_fs and this_weeklayout
    // are absent, the break happens at sl_myposition_fs and this_weeklayout is never searched for.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.conditionlayout;
      ConstraintLayout conditionlayout = rootView.findViewById(id);
      if (conditionlayout == null) {
        break missingId;
      }

      id = R.id.sl_lastweekbtn_fs;
      TextView slLastweekbtnFs = rootView.findViewById(id);
      if (slLastweekbtnFs == null) {
        break missingId;
      }

      id = R.id.sl_lastweekrewardrv_fs;
      RecyclerView slLastweekrewardrvFs = rootView.findViewById(id);
      if (slLastweekrewardrvFs == null) {
        break missingId;
      }

      id = R.id.sl_myposition_fs;
      TextView slMypositionFs = rootView.findViewById(id);
      if (slMypositionFs == null) {
        break missingId;
      }

      id = R.id.sl_receive_condition;
      TextView slReceiveCondition = rootView.findViewById(id);
      if (slReceiveCondition == null) {
        break missingId;
      }

      id = R.id.sl_receivecondition;
      TextView slReceivecondition = rootView.findViewById(id);
      if (slReceivecondition == null) {
        break missingId;
      }

      id = R.id.sl_salary_last_week;
      TextView slSalaryLastWeek = rootView.findViewById(id);
      if (slSalaryLastWeek == null) {
        break missingId;
      }

      id = R.id.sl_salary_this_week;
      TextView slSalaryThisWeek = rootView.findViewById(id);
      if (slSalaryThisWeek == null) {
        break missingId;
      }

      id = R.id.sl_thisweekbtn_fs;
      TextView slThisweekbtnFs = rootView.findViewById(id);
      if (slThisweekbtnFs == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_fs;
      TitleBar slTitlebarFs = rootView.findViewById(id);
      if (slTitlebarFs == null) {
        break missingId;
      }

      id = R.id.sl_weekrewardrv_fs;
      RecyclerView slWeekrewardrvFs = rootView.findViewById(id);
      if (slWeekrewardrvFs == null) {
        break missingId;
      }

      id = R.id.this_weeklayout;
      ConstraintLayout thisWeeklayout = rootView.findViewById(id);
      if (thisWeeklayout == null) {
        break missingId;
      }

      // Every local is non-null at this point. The root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new SlActivityFamilysalaryBinding((ConstraintLayout) rootView, bg, conditionlayout,
          slLastweekbtnFs, slLastweekrewardrvFs, slMypositionFs, slReceiveCondition,
          slReceivecondition, slSalaryLastWeek, slSalaryThisWeek, slThisweekbtnFs, slTitlebarFs,
          slWeekrewardrvFs, thisWeeklayout);
    }
    // Converts the id left by the failed check into its resource name, for example text ending in
    // id/this_weeklayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
