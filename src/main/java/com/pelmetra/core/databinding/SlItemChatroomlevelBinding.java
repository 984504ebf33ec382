/*
 * Binds the sl_item_chatroomlevel layout to typed fields. inflate creates the view tree and passes
 * the root to bind. bind resolves nine child views by ID: five TextViews, two ImageViews and two
 * views typed only as View. It stores them with the root in a new instance. The first ID that is
 * not found ends binding with a NullPointerException that names that resource, so no instance is
 * built with a null view.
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

public final class SlItemChatroomlevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slExchangediamondsTv;

  @NonNull
  public final ImageView slGuaguacoinImg;

  @NonNull
  public final TextView slGuaguacoinTv;

  @NonNull
  public final ImageView slLevelStatus;

  @NonNull
  public final TextView slLevelTv;

  /**
   * This field and slLinetopV are typed as plain View, so bind accepts any view type under their
   * IDs.
   */
  @NonNull
  public final View slLinebottomV;

  @NonNull
  public final View slLinetopV;

  @NonNull
  public final TextView slStatusTv;

  @NonNull
  public final TextView slWithdrawalTv;

  private SlItemChatroomlevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slExchangediamondsTv, @NonNull ImageView slGuaguacoinImg,
      @NonNull TextView slGuaguacoinTv, @NonNull ImageView slLevelStatus,
      @NonNull TextView slLevelTv, @NonNull View slLinebottomV, @NonNull View slLinetopV,
      @NonNull TextView slStatusTv, @NonNull TextView slWithdrawalTv) {
    this.rootView = rootView;
    this.slExchangediamondsTv = slExchangediamondsTv;
    this.slGuaguacoinImg = slGuaguacoinImg;
    this.slGuaguacoinTv = slGuaguacoinTv;
    this.slLevelStatus = slLevelStatus;
    this.slLevelTv = slLevelTv;
    this.slLinebottomV = slLinebottomV;
    this.slLinetopV = slLinetopV;
    this.slStatusTv = slStatusTv;
    this.slWithdrawalTv = slWithdrawalTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemChatroomlevelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemChatroomlevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the inflater never attaches, and the optional
    // addView below does it instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sl_item_chatroomlevel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemChatroomlevelBinding bind(@NonNull View rootView) {
    int id;
    // Trace: if sl_level_tv is missing, the first four lookups succeed, id is then set to
    // R.id.sl_level_tv, findViewById returns null, and the break jumps past the return with that
    // ID kept.
    missingId: {
      id = R.id.sl_exchangediamonds_tv;
      TextView slExchangediamondsTv = rootView.findViewById(id);
      if (slExchangediamondsTv == null) {
        break missingId;
      }

      id = R.id.sl_guaguacoin_img;
      ImageView slGuaguacoinImg = rootView.findViewById(id);
      if (slGuaguacoinImg == null) {
        break missingId;
      }

      id = R.id.sl_guaguacoin_tv;
      TextView slGuaguacoinTv = rootView.findViewById(id);
      if (slGuaguacoinTv == null) {
        break missingId;
      }

      id = R.id.sl_level_status;
      ImageView slLevelStatus = rootView.findViewById(id);
      if (slLevelStatus == null) {
        break missingId;
      }

      id = R.id.sl_level_tv;
      TextView slLevelTv = rootView.findViewById(id);
      if (slLevelTv == null) {
        break missingId;
      }

      id = R.id.sl_linebottom_v;
      View slLinebottomV = rootView.findViewById(id);
      if (slLinebottomV == null) {
        break missingId;
      }

      id = R.id.sl_linetop_v;
      View slLinetopV = rootView.findViewById(id);
      if (slLinetopV == null) {
        break missingId;
      }

      id = R.id.sl_status_tv;
      TextView slStatusTv = rootView.findViewById(id);
      if (slStatusTv == null) {
        break missingId;
      }

      id = R.id.sl_withdrawal_tv;
      TextView slWithdrawalTv = rootView.findViewById(id);
      if (slWithdrawalTv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; if it is not, this cast throws a
      // ClassCastException even when all nine views were found.
      return new SlItemChatroomlevelBinding((ConstraintLayout) rootView, slExchangediamondsTv,
          slGuaguacoinImg, slGuaguacoinTv, slLevelStatus, slLevelTv, slLinebottomV, slLinetopV,
          slStatusTv, slWithdrawalTv);
    }
    // Builds the message from the resource name of the last ID tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
