/*
 * Keeps typed references to the date label, icon and number label of an inflated
 * sl_item_lotteryrecord layout under a ConstraintLayout root. inflate creates the hierarchy and
 * hands its root to bind, which looks the three children up by ID in that order and builds the
 * holder only if none is missing.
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

public final class SlItemLotteryrecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slLotterydate;

  @NonNull
  public final ImageView slLotteryicon;

  @NonNull
  public final TextView slLotterynum;

  private SlItemLotteryrecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slLotterydate, @NonNull ImageView slLotteryicon,
      @NonNull TextView slLotterynum) {
    this.rootView = rootView;
    this.slLotterydate = slLotterydate;
    this.slLotteryicon = slLotteryicon;
    this.slLotterynum = slLotterynum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemLotteryrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemLotteryrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below, after inflation, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sl_item_lotteryrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemLotteryrecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its ID is reported below.
    int id;
    missingId: {
      id = R.id.sl_lotterydate;
      TextView slLotterydate = rootView.findViewById(id);
      if (slLotterydate == null) {
        break missingId;
      }

      id = R.id.sl_lotteryicon;
      ImageView slLotteryicon = rootView.findViewById(id);
      if (slLotteryicon == null) {
        break missingId;
      }

      id = R.id.sl_lotterynum;
      TextView slLotterynum = rootView.findViewById(id);
      if (slLotterynum == null) {
        break missingId;
      }

      // Every ID has resolved; the cast throws ClassCastException if the root is some other view
      // type.
      return new SlItemLotteryrecordBinding((ConstraintLayout) rootView, slLotterydate,
          slLotteryicon, slLotterynum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the date and icon were found but the number label was not, id holds sl_lotterynum and its
    // resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
