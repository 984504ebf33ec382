/*
 * Binds R.layout.sl_widget_fangroupbottomview, whose root is a CardView, to typed fields for its
 * TextViews, ImageView, FrameLayout and two ConstraintLayout Groups. Unlike the flat bindings,
 * sl_fangroup is wrapped in its own SlItemFansranklistBinding, so callers reach that sub-tree
 * through a nested holder rather than a bare View. bind resolves ids in field order and throws a
 * NullPointerException naming the first absent one. Both inflate overloads delegate to it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlWidgetFangroupbottomviewBinding implements ViewBinding {
  /**
   * Typed CardView to match the cast in bind, so getRoot returns it with that type and callers can
   * use CardView members directly.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView myfannameplate;

  /**
   * slAnchorgroup and slUnjoingroup are Groups, each applying its visibility to the views the
   * layout lists for it. Nothing here links the two, so showing one does not hide the other unless
   * the caller does so.
   */
  @NonNull
  public final Group slAnchorgroup;

  /**
   * Holds the binding built from the view found under sl_fangroup, not that view itself.
   */
  @NonNull
  public final SlItemFansranklistBinding slFangroup;

  @NonNull
  public final TextView slFangroupbtnFg;

  @NonNull
  public final TextView slFangroupnameFg;

  @NonNull
  public final ImageView slFanlevelFg;

  @NonNull
  public final TextView slJoinfangroupbtnFg;

  @NonNull
  public final TextView slJoinpriceFg;

  @NonNull
  public final FrameLayout slMyfangroupinfo;

  @NonNull
  public final Group slUnjoingroup;

  private SlWidgetFangroupbottomviewBinding(@NonNull CardView rootView,
      @NonNull TextView myfannameplate, @NonNull Group slAnchorgroup,
      @NonNull SlItemFansranklistBinding slFangroup, @NonNull TextView slFangroupbtnFg,
      @NonNull TextView slFangroupnameFg, @NonNull ImageView slFanlevelFg,
      @NonNull TextView slJoinfangroupbtnFg, @NonNull TextView slJoinpriceFg,
      @NonNull FrameLayout slMyfangroupinfo, @NonNull Group slUnjoingroup) {
    this.rootView = rootView;
    this.myfannameplate = myfannameplate;
    this.slAnchorgroup = slAnchorgroup;
    this.slFangroup = slFangroup;
    this.slFangroupbtnFg = slFangroupbtnFg;
    this.slFangroupnameFg = slFangroupnameFg;
    this.slFanlevelFg = slFanlevelFg;
    this.slJoinfangroupbtnFg = slJoinfangroupbtnFg;
    this.slJoinpriceFg = slJoinpriceFg;
    this.slMyfangroupinfo = slMyfangroupinfo;
    this.slUnjoingroup = slUnjoingroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlWidgetFangroupbottomviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetFangroupbottomviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params. Attaching happens only through the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_widget_fangroupbottomview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlWidgetFangroupbottomviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.myfannameplate;
      TextView myfannameplate = rootView.findViewById(id);
      if (myfannameplate == null) {
        break missingId;
      }

      id = R.id.sl_anchorgroup;
      Group slAnchorgroup = rootView.findViewById(id);
      if (slAnchorgroup == null) {
        break missingId;
      }

      id = R.id.sl_fangroup;
      // Looked up as a plain View because it is handed straight to SlItemFansranklistBinding.bind
      // instead of being stored.
      View slFangroup = rootView.findViewById(id);
      if (slFangroup == null) {
        break missingId;
      }
      // The nested bind runs as soon as sl_fangroup is found, before sl_fangroupbtn_fg and the
      // later ids are checked. So it still runs when one of those later ids turns out to be
      // missing and the outer bind then throws.
      SlItemFansranklistBinding binding_slFangroup = SlItemFansranklistBinding.bind(slFangroup);

      id = R.id.sl_fangroupbtn_fg;
      TextView slFangroupbtnFg = rootView.findViewById(id);
      if (slFangroupbtnFg == null) {
        break missingId;
      }

      id = R.id.sl_fangroupname_fg;
      TextView slFangroupnameFg = rootView.findViewById(id);
      if (slFangroupnameFg == null) {
        break missingId;
      }

      id = R.id.sl_fanlevel_fg;
      ImageView slFanlevelFg = rootView.findViewById(id);
      if (slFanlevelFg == null) {
        break missingId;
      }

      id = R.id.sl_joinfangroupbtn_fg;
      TextView slJoinfangroupbtnFg = rootView.findViewById(id);
      if (slJoinfangroupbtnFg == null) {
        break missingId;
      }

      id = R.id.sl_joinprice_fg;
      TextView slJoinpriceFg = rootView.findViewById(id);
      if (slJoinpriceFg == null) {
        break missingId;
      }

      id = R.id.sl_myfangroupinfo;
      FrameLayout slMyfangroupinfo = rootView.findViewById(id);
      if (slMyfangroupinfo == null) {
        break missingId;
      }

      id = R.id.sl_unjoingroup;
      Group slUnjoingroup = rootView.findViewById(id);
      if (slUnjoingroup == null) {
        break missingId;
      }

      // All eleven references, including the nested binding, are passed in here. The CardView cast
      // can still throw if the root is some other type.
      return new SlWidgetFangroupbottomviewBinding((CardView) rootView, myfannameplate,
          slAnchorgroup, binding_slFangroup, slFangroupbtnFg, slFangroupnameFg, slFanlevelFg,
          slJoinfangroupbtnFg, slJoinpriceFg, slMyfangroupinfo, slUnjoingroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
