/*
 * Binds the activity_substitute_charge layout to typed view references. inflate loads the layout
 * and passes its root to bind, while callers that already hold an inflated root call bind
 * directly. bind looks up ten child views by ID in a fixed order and builds an instance only when
 * every lookup succeeds, so each public field holds a non-null view for the life of the object.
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

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

/**
 * Only bind creates instances, because the constructor is private; each instance just holds
 * references into one inflated view tree.
 */
public final class ActivitySubstituteChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ConstraintLayout clOrderList;

  @NonNull
  public final ConstraintLayout clRecharge;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvOrderListTitle;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final TextView tvTitle;

  private ActivitySubstituteChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrder, @NonNull ConstraintLayout clOrderList,
      @NonNull ConstraintLayout clRecharge, @NonNull TitleBar titleBar,
      @NonNull TextView tvOrderListTitle, @NonNull TextView tvOrderTitle,
      @NonNull TextView tvPoint, @NonNull TextView tvRight, @NonNull TextView tvRight1,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clOrder = clOrder;
    this.clOrderList = clOrderList;
    this.clRecharge = clRecharge;
    this.titleBar = titleBar;
    this.tvOrderListTitle = tvOrderListTitle;
    this.tvOrderTitle = tvOrderTitle;
    this.tvPoint = tvPoint;
    this.tvRight = tvRight;
    this.tvRight1 = tvRight1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubstituteChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubstituteChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, and
    // bind needs that root. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_substitute_charge, parent, false);
    if (attachToParent) {
      // Attaching here keeps the root in hand; parent must be non-null when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubstituteChargeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a null result breaks out with id naming
    // that view. For example, if cl_order and cl_order_list are found but cl_recharge is not, the
    // seven views after it are never searched and the error reports cl_recharge.
    missingId: {
      id = R.id.cl_order;
      // findViewById is generic, so assigning the result to ConstraintLayout casts the found view.
      // A view of another type under this ID throws ClassCastException instead of breaking out.
      ConstraintLayout clOrder = rootView.findViewById(id);
      if (clOrder == null) {
        break missingId;
      }

      id = R.id.cl_order_list;
      ConstraintLayout clOrderList = rootView.findViewById(id);
      if (clOrderList == null) {
        break missingId;
      }

      id = R.id.cl_recharge;
      ConstraintLayout clRecharge = rootView.findViewById(id);
      if (clRecharge == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_order_list_title;
      TextView tvOrderListTitle = rootView.findViewById(id);
      if (tvOrderListTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = rootView.findViewById(id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right1;
      TextView tvRight1 = rootView.findViewById(id);
      if (tvRight1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySubstituteChargeBinding((ConstraintLayout) rootView, clOrder, clOrderList,
          clRecharge, titleBar, tvOrderListTitle, tvOrderTitle, tvPoint, tvRight, tvRight1, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
