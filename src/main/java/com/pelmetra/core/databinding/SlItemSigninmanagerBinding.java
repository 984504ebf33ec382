/*
 * Maps the sl_item_signinmanager layout onto four final fields: a day text view, two image views
 * and a SquareLayout. Both inflate overloads inflate the layout and pass its root to bind, which
 * resolves the IDs in field order. bind builds the holder around the root cast to
 * ConstraintLayout, or throws a NullPointerException naming the first ID it could not find.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.SquareLayout;

public final class SlItemSigninmanagerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView slDaySim;

  public final ImageView slRewardiconSim;

  /**
   * Declared as SquareLayout, so the view carrying sl_signinbg_sim must be that class; because the
   * lookup's result is cast on assignment, any other class fails with ClassCastException in bind.
   */
  public final SquareLayout slSigninbgSim;

  public final ImageView slSigninstatusSim;

  private SlItemSigninmanagerBinding(ConstraintLayout rootView, TextView slDaySim,
      ImageView slRewardiconSim, SquareLayout slSigninbgSim, ImageView slSigninstatusSim) {
    this.rootView = rootView;
    this.slDaySim = slDaySim;
    this.slRewardiconSim = slRewardiconSim;
    this.slSigninbgSim = slSigninbgSim;
    this.slSigninstatusSim = slSigninstatusSim;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SlItemSigninmanagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SlItemSigninmanagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so bind searches the item root instead of the parent; addView
    // attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.sl_item_signinmanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SlItemSigninmanagerBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sl_day_sim;
      TextView slDaySim = rootView.findViewById(id);
      if (slDaySim == null) {
        break missingId;
      }

      id = R.id.sl_rewardicon_sim;
      ImageView slRewardiconSim = rootView.findViewById(id);
      if (slRewardiconSim == null) {
        break missingId;
      }

      id = R.id.sl_signinbg_sim;
      SquareLayout slSigninbgSim = rootView.findViewById(id);
      if (slSigninbgSim == null) {
        break missingId;
      }

      id = R.id.sl_signinstatus_sim;
      ImageView slSigninstatusSim = rootView.findViewById(id);
      if (slSigninstatusSim == null) {
        break missingId;
      }

      return new SlItemSigninmanagerBinding((ConstraintLayout) rootView, slDaySim, slRewardiconSim,
          slSigninbgSim, slSigninstatusSim);
    }
    // Only a break reaches here; for example, with sl_day_sim found but sl_rewardicon_sim absent,
    // id holds R.id.sl_rewardicon_sim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
