/*
 * Binds the dialog_picker_date_layout layout: a FrameLayout flDay, three LoopView fields (loopDay,
 * loopMonth, loopYear) and a TextView txFinish, under a LinearLayout root. inflate produces the
 * view tree and passes its root to bind. bind resolves the five ids in order and either returns
 * the binding or throws a NullPointerException naming the first id that is not found.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.timepicker.LoopView;

/**
 * 选择时间的对话框
 */
public final class DialogPickerDateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDay;

  /**
   * The three LoopView fields are found anywhere under the root, because findViewById searches the
   * whole subtree. A loop view may sit inside fl_day or elsewhere without affecting binding.
   */
  @NonNull
  public final LoopView loopDay;

  @NonNull
  public final LoopView loopMonth;

  @NonNull
  public final LoopView loopYear;

  @NonNull
  public final TextView txFinish;

  private DialogPickerDateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDay, @NonNull LoopView loopDay, @NonNull LoopView loopMonth,
      @NonNull LoopView loopYear, @NonNull TextView txFinish) {
    this.rootView = rootView;
    this.flDay = flDay;
    this.loopDay = loopDay;
    this.loopMonth = loopMonth;
    this.loopYear = loopYear;
    this.txFinish = txFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params from parent while returning the
    // layout root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_picker_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerDateLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null result exits the block with id still set to the failing id. If fl_day is missing, it
    // is reported even when the loop views are missing too, since fl_day is checked first.
    missingId: {
      id = R.id.fl_day;
      FrameLayout flDay = rootView.findViewById(id);
      if (flDay == null) {
        break missingId;
      }

      id = R.id.loop_day;
      LoopView loopDay = rootView.findViewById(id);
      if (loopDay == null) {
        break missingId;
      }

      id = R.id.loop_month;
      LoopView loopMonth = rootView.findViewById(id);
      if (loopMonth == null) {
        break missingId;
      }

      id = R.id.loop_year;
      LoopView loopYear = rootView.findViewById(id);
      if (loopYear == null) {
        break missingId;
      }

      id = R.id.tx_finish;
      TextView txFinish = rootView.findViewById(id);
      if (txFinish == null) {
        break missingId;
      }

      // All five views were found. The cast to LinearLayout is the last thing that can fail before
      // the binding exists.
      return new DialogPickerDateLayoutBinding((LinearLayout) rootView, flDay, loopDay, loopMonth,
          loopYear, txFinish);
    }
    // The reported name comes from the resource table, for example package:id/tx_finish when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
