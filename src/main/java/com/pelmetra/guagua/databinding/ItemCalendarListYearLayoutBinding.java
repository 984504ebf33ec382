/*
 * Wraps item_calendar_list_year_layout, a layout made of a single TextView, which is exposed both
 * as the root and as tvYear. inflate creates it unattached and hands it to bind, which only checks
 * for null and casts.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class ItemCalendarListYearLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvYear;

  private ItemCalendarListYearLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarListYearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarListYearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar_list_year_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarListYearLayoutBinding bind(@NonNull View rootView) {
    // This check is needed because no findViewById call runs here that could fail first and report
    // a named id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvYear and rootView are one instance; a view that is not a TextView fails this cast with
    // ClassCastException.
    TextView tvYear = (TextView) rootView;

    return new ItemCalendarListYearLayoutBinding((TextView) rootView, tvYear);
  }
}
