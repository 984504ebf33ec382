/*
 * View binding for activity_consumer_details: bind finds the card, two RecyclerViews, the
 * SmartRefreshLayout and the v_date view under the ConstraintLayout root and hands them to the
 * private constructor. The lookups run in a fixed order and stop at the first missing view.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityConsumerDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewDate;

  /**
   * The refresh container of the layout, typed as SmartRefreshLayout from the refresh library.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Kept as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vDate;

  private ActivityConsumerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardv, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewDate, @NonNull SmartRefreshLayout srl,
      @NonNull View vDate) {
    this.rootView = rootView;
    this.cardv = cardv;
    this.recyclerView = recyclerView;
    this.recyclerViewDate = recyclerViewDate;
    this.srl = srl;
    this.vDate = vDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsumerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsumerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached to it afterwards only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_consumer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsumerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up, so after a break id names exactly the view
    // that was not found, e.g. recycler_view_date when only that one is absent.
    missingId: {
      id = R.id.cardv;
      CardView cardv = rootView.findViewById(id);
      if (cardv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_date;
      RecyclerView recyclerViewDate = rootView.findViewById(id);
      if (recyclerViewDate == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.v_date;
      View vDate = rootView.findViewById(id);
      if (vDate == null) {
        break missingId;
      }

      // Every view was found; the root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout's root is of another type.
      return new ActivityConsumerDetailsBinding((ConstraintLayout) rootView, cardv, recyclerView,
          recyclerViewDate, srl, vDate);
    }
    // Reached only through a break; getResourceName gives the package-qualified name of the id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
