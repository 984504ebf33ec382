/*
 * Binds the icon and number label of an inflated sl_item_lotterywheelview layout with a
 * ConstraintLayout root. inflate delegates to bind, which finds both children by ID and builds the
 * holder only when both exist, otherwise throwing with the missing ID's resource name.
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

public final class SlItemLotterywheelviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slLotteryicon;

  @NonNull
  public final TextView slLotterynum;

  private SlItemLotterywheelviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slLotteryicon, @NonNull TextView slLotterynum) {
    this.rootView = rootView;
    this.slLotteryicon = slLotteryicon;
    this.slLotterynum = slLotterynum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemLotterywheelviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemLotterywheelviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater; passing true with a null parent
    // throws at that call.
    View root = inflater.inflate(R.layout.sl_item_lotterywheelview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemLotterywheelviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its ID is reported below.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so the icon may sit at any depth
      // of the layout.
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

      // Reached once both lookups succeed; the root cast fails with ClassCastException for a root
      // that is not a ConstraintLayout.
      return new SlItemLotterywheelviewBinding((ConstraintLayout) rootView, slLotteryicon,
          slLotterynum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with the icon present and sl_lotterynum absent, the message names sl_lotterynum.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
