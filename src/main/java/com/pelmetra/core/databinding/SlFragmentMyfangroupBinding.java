/*
 * Binds the views of the sl_fragment_myfangroup layout to final fields; the root must be a
 * ConstraintLayout. The inflate overloads lead into bind, which checks each id in turn and builds
 * the instance only when all are found. The view under the refresh id is not stored directly: it
 * is passed to SlWidgetRefreshlayoutBinding's own bind, and this class keeps the resulting nested
 * binding.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.FangroupNameplate;

public final class SlFragmentMyfangroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final View bgedt;

  /**
   * Holds the nested binding built from the view found under R.id.refresh, not that view itself.
   */
  @NonNull
  public final SlWidgetRefreshlayoutBinding refresh;

  @NonNull
  public final ImageView slClosebtnMfg;

  @NonNull
  public final EditText slFangroupedtMfg;

  @NonNull
  public final FangroupNameplate slFanlevelMfg;

  @NonNull
  public final TextView slMyfans;

  @NonNull
  public final TextView slSavebtnMfg;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group slTipgroup;

  @NonNull
  public final TextView slTipverify;

  private SlFragmentMyfangroupBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull View bgedt, @NonNull SlWidgetRefreshlayoutBinding refresh,
      @NonNull ImageView slClosebtnMfg, @NonNull EditText slFangroupedtMfg,
      @NonNull FangroupNameplate slFanlevelMfg, @NonNull TextView slMyfans,
      @NonNull TextView slSavebtnMfg, @NonNull Group slTipgroup, @NonNull TextView slTipverify) {
    this.rootView = rootView;
    this.bg = bg;
    this.bgedt = bgedt;
    this.refresh = refresh;
    this.slClosebtnMfg = slClosebtnMfg;
    this.slFangroupedtMfg = slFangroupedtMfg;
    this.slFanlevelMfg = slFanlevelMfg;
    this.slMyfans = slMyfans;
    this.slSavebtnMfg = slSavebtnMfg;
    this.slTipgroup = slTipgroup;
    this.slTipverify = slTipverify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentMyfangroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentMyfangroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens through the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sl_fragment_myfangroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from bg to sl_tipverify in this order, and the first missing view is the one named
   * in the thrown NullPointerException. A view of the wrong class fails at its cast before its
   * null check runs.
   */
  @NonNull
  public static SlFragmentMyfangroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bgedt;
      View bgedt = rootView.findViewById(id);
      if (bgedt == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The refresh view is fetched as a plain View and null-checked here, so a missing refresh is
      // reported by this class with its own message.
      View refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here, so it leaves this bind unchanged
      // and no instance is built.
      SlWidgetRefreshlayoutBinding binding_refresh = SlWidgetRefreshlayoutBinding.bind(refresh);

      id = R.id.sl_closebtn_mfg;
      ImageView slClosebtnMfg = (ImageView) rootView.findViewById(id);
      if (slClosebtnMfg == null) {
        break missingId;
      }

      id = R.id.sl_fangroupedt_mfg;
      EditText slFangroupedtMfg = (EditText) rootView.findViewById(id);
      if (slFangroupedtMfg == null) {
        break missingId;
      }

      id = R.id.sl_fanlevel_mfg;
      FangroupNameplate slFanlevelMfg = (FangroupNameplate) rootView.findViewById(id);
      if (slFanlevelMfg == null) {
        break missingId;
      }

      id = R.id.sl_myfans;
      TextView slMyfans = (TextView) rootView.findViewById(id);
      if (slMyfans == null) {
        break missingId;
      }

      id = R.id.sl_savebtn_mfg;
      TextView slSavebtnMfg = (TextView) rootView.findViewById(id);
      if (slSavebtnMfg == null) {
        break missingId;
      }

      id = R.id.sl_tipgroup;
      Group slTipgroup = (Group) rootView.findViewById(id);
      if (slTipgroup == null) {
        break missingId;
      }

      id = R.id.sl_tipverify;
      TextView slTipverify = (TextView) rootView.findViewById(id);
      if (slTipverify == null) {
        break missingId;
      }

      // Receives the nested binding rather than the raw refresh view, matching the type of the
      // refresh field.
      return new SlFragmentMyfangroupBinding((ConstraintLayout) rootView, bg, bgedt, binding_refresh,
          slClosebtnMfg, slFangroupedtMfg, slFanlevelMfg, slMyfans, slSavebtnMfg, slTipgroup,
          slTipverify);
    }
    // Only a break reaches this line, and id then names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
