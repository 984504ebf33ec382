/*
 * Gives typed access to a ConstraintLayout row from item_consumer_details_list_layout: a plain
 * View called line and three TextViews for title, date and income. inflate and bind form one
 * chain. bind checks the four ids in the order line, date, income, title and reports the first
 * absent one by its resource name.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class ItemConsumerDetailsListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvTitle;

  private ItemConsumerDetailsListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull TextView tvDate, @NonNull TextView tvIncome,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvDate = tvDate;
    this.tvIncome = tvIncome;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumerDetailsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumerDetailsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the new row's root as rootView, not the
    // parent.
    View root = inflater.inflate(R.layout.item_consumer_details_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumerDetailsListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // line is typed as View, so any view class with this id is accepted; the TextView lookups
      // rely on the generic findViewById, so a view of the wrong type with one of those ids fails
      // with ClassCastException on assignment.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemConsumerDetailsListLayoutBinding((ConstraintLayout) rootView, line, tvDate,
          tvIncome, tvTitle);
    }
    // Converts the failed id into its resource name so the exception says which view the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
