/*
 * Wraps item_calendar_list_month_layout, whose whole layout is a single CheckedTextView from the
 * app's widget package, so the root and the tvMonth field are the same object. bind needs no id
 * lookups: it only checks for null and casts.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.CheckedTextView;

public final class ItemCalendarListMonthLayoutBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView tvMonth;

  private ItemCalendarListMonthLayoutBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView tvMonth) {
    this.rootView = rootView;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarListMonthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarListMonthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar_list_month_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarListMonthLayoutBinding bind(@NonNull View rootView) {
    // There are no child lookups and so no resource id to report, which is why a null root is
    // rejected with a plain message instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the month view, so both fields refer to this one cast instance; a
    // root of any other type throws ClassCastException.
    CheckedTextView tvMonth = (CheckedTextView) rootView;

    return new ItemCalendarListMonthLayoutBinding((CheckedTextView) rootView, tvMonth);
  }
}
