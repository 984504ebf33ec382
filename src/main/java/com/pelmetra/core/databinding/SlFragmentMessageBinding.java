/*
 * Binds the sl_fragment_message layout: a ConstraintLayout root with seven TextViews, a
 * FrameLayout and an ImageView, each exposed as a public final field. inflate inflates the layout
 * and delegates to bind, which resolves the ten children in a fixed order and throws on the first
 * one that is absent. A built binding therefore always holds all ten. The fields are assigned once
 * in the private constructor and never change, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slFootprintmsgMl;

  @NonNull
  public final TextView slFootprintmsgbtnMl;

  @NonNull
  public final FrameLayout slFriendsconversationlistMl;

  @NonNull
  public final TextView slSystemmsgbtnMl;

  @NonNull
  public final TextView slSystemmsgunreadnumMl;

  @NonNull
  public final TextView slTempmsgbtnMl;

  @NonNull
  public final TextView slTempmsgunreadnumMl;

  @NonNull
  public final TextView slVisitorbtnMl;

  @NonNull
  public final TextView slVisitorunreadnumMl;

  @NonNull
  public final ImageView topbg;

  /**
   * Seven parameters share the TextView type, so swapping two of them in a call still compiles but
   * wires the wrong views to the fields. bind is the only caller and passes them in field order.
   */
  private SlFragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slFootprintmsgMl, @NonNull TextView slFootprintmsgbtnMl,
      @NonNull FrameLayout slFriendsconversationlistMl, @NonNull TextView slSystemmsgbtnMl,
      @NonNull TextView slSystemmsgunreadnumMl, @NonNull TextView slTempmsgbtnMl,
      @NonNull TextView slTempmsgunreadnumMl, @NonNull TextView slVisitorbtnMl,
      @NonNull TextView slVisitorunreadnumMl, @NonNull ImageView topbg) {
    this.rootView = rootView;
    this.slFootprintmsgMl = slFootprintmsgMl;
    this.slFootprintmsgbtnMl = slFootprintmsgbtnMl;
    this.slFriendsconversationlistMl = slFriendsconversationlistMl;
    this.slSystemmsgbtnMl = slSystemmsgbtnMl;
    this.slSystemmsgunreadnumMl = slSystemmsgunreadnumMl;
    this.slTempmsgbtnMl = slTempmsgbtnMl;
    this.slTempmsgunreadnumMl = slTempmsgunreadnumMl;
    this.slVisitorbtnMl = slVisitorbtnMl;
    this.slVisitorunreadnumMl = slVisitorunreadnumMl;
    this.topbg = topbg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the returned root is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.sl_fragment_message, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentMessageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.sl_footprintmsg_ml;
      // Lookups run top to bottom and stop at the first miss. The error therefore names the
      // earliest missing ID in this order, not every missing one.
      TextView slFootprintmsgMl = rootView.findViewById(id);
      if (slFootprintmsgMl == null) {
        break missingId;
      }

      id = R.id.sl_footprintmsgbtn_ml;
      TextView slFootprintmsgbtnMl = rootView.findViewById(id);
      if (slFootprintmsgbtnMl == null) {
        break missingId;
      }

      id = R.id.sl_friendsconversationlist_ml;
      FrameLayout slFriendsconversationlistMl = rootView.findViewById(id);
      if (slFriendsconversationlistMl == null) {
        break missingId;
      }

      id = R.id.sl_systemmsgbtn_ml;
      TextView slSystemmsgbtnMl = rootView.findViewById(id);
      if (slSystemmsgbtnMl == null) {
        break missingId;
      }

      id = R.id.sl_systemmsgunreadnum_ml;
      TextView slSystemmsgunreadnumMl = rootView.findViewById(id);
      if (slSystemmsgunreadnumMl == null) {
        break missingId;
      }

      id = R.id.sl_tempmsgbtn_ml;
      TextView slTempmsgbtnMl = rootView.findViewById(id);
      if (slTempmsgbtnMl == null) {
        break missingId;
      }

      id = R.id.sl_tempmsgunreadnum_ml;
      TextView slTempmsgunreadnumMl = rootView.findViewById(id);
      if (slTempmsgunreadnumMl == null) {
        break missingId;
      }

      id = R.id.sl_visitorbtn_ml;
      TextView slVisitorbtnMl = rootView.findViewById(id);
      if (slVisitorbtnMl == null) {
        break missingId;
      }

      id = R.id.sl_visitorunreadnum_ml;
      TextView slVisitorunreadnumMl = rootView.findViewById(id);
      if (slVisitorunreadnumMl == null) {
        break missingId;
      }

      id = R.id.topbg;
      ImageView topbg = rootView.findViewById(id);
      if (topbg == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups succeed. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new SlFragmentMessageBinding((ConstraintLayout) rootView, slFootprintmsgMl,
          slFootprintmsgbtnMl, slFriendsconversationlistMl, slSystemmsgbtnMl,
          slSystemmsgunreadnumMl, slTempmsgbtnMl, slTempmsgunreadnumMl, slVisitorbtnMl,
          slVisitorunreadnumMl, topbg);
    }
    // getResourceName turns the numeric id into a package:type/entry name. For example, a missing
    // topbg is reported by its full resource name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
