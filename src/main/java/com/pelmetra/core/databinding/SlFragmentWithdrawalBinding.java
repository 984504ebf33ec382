/*
 * Binds the sl_fragment_withdrawal layout, which holds two TextViews and an included layout under
 * the sl_refresh id. bind looks up the two TextViews directly and wraps the sl_refresh view in its
 * own SlWidgetRefreshlayoutBinding, so callers reach that sub-layout's views through the nested
 * binding. A missing id stops the remaining lookups and is reported by name in a
 * NullPointerException.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentWithdrawalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slChatroomleveltitleTv;

  /**
   * Holds the nested binding built from the view found under sl_refresh, not the raw view.
   */
  @NonNull
  public final SlWidgetRefreshlayoutBinding slRefresh;

  @NonNull
  public final TextView slWithdrawaltitleTv;

  private SlFragmentWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slChatroomleveltitleTv, @NonNull SlWidgetRefreshlayoutBinding slRefresh,
      @NonNull TextView slWithdrawaltitleTv) {
    this.rootView = rootView;
    this.slChatroomleveltitleTv = slChatroomleveltitleTv;
    this.slRefresh = slRefresh;
    this.slWithdrawaltitleTv = slWithdrawaltitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false. attachToParent true adds the root with addView and so needs a
   * non-null parent.
   */
  @NonNull
  public static SlFragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentWithdrawalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sl_chatroomleveltitle_tv;
      TextView slChatroomleveltitleTv = rootView.findViewById(id);
      if (slChatroomleveltitleTv == null) {
        break missingId;
      }

      // Looked up as a plain View, then handed to the nested bind in the next step.
      id = R.id.sl_refresh;
      View slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }
      // The nested bind runs before sl_withdrawaltitle_tv is checked, so it acts on the sl_refresh
      // view even when that later lookup fails.
      SlWidgetRefreshlayoutBinding binding_slRefresh = SlWidgetRefreshlayoutBinding.bind(slRefresh);

      id = R.id.sl_withdrawaltitle_tv;
      TextView slWithdrawaltitleTv = rootView.findViewById(id);
      if (slWithdrawaltitleTv == null) {
        break missingId;
      }

      // Reached only when both TextViews and the sl_refresh view were found; the root is cast to
      // ConstraintLayout here.
      return new SlFragmentWithdrawalBinding((ConstraintLayout) rootView, slChatroomleveltitleTv,
          binding_slRefresh, slWithdrawaltitleTv);
    }
    // Reports the id left by the last break, as a resource name, in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
