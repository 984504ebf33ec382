/*
 * Binds the sl_fragment_twistedegg layout: a BannerView from this app's widget package, one
 * TextView and three ImageViews, held in public final fields next to the root ConstraintLayout.
 * inflate creates the view tree and passes it to bind. bind resolves each view by id in a fixed
 * order and builds the binding only when all five exist; otherwise it reports the first missing id
 * by name in a NullPointerException.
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
import com.pelmetra.core.widget.bannerview.BannerView;

public final class SlFragmentTwistedeggBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView slEggbannerTe;

  @NonNull
  public final TextView slEgginfoTe;

  @NonNull
  public final ImageView slMorebtnTe;

  @NonNull
  public final ImageView slOncebtnTe;

  @NonNull
  public final ImageView slTenbtnTe;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private SlFragmentTwistedeggBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView slEggbannerTe, @NonNull TextView slEgginfoTe,
      @NonNull ImageView slMorebtnTe, @NonNull ImageView slOncebtnTe,
      @NonNull ImageView slTenbtnTe) {
    this.rootView = rootView;
    this.slEggbannerTe = slEggbannerTe;
    this.slEgginfoTe = slEgginfoTe;
    this.slMorebtnTe = slMorebtnTe;
    this.slOncebtnTe = slOncebtnTe;
    this.slTenbtnTe = slTenbtnTe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentTwistedeggBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then calls addView itself when asked. Passing
   * attachToParent true therefore requires a non-null parent.
   */
  @NonNull
  public static SlFragmentTwistedeggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_twistedegg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order sl_eggbanner_te, sl_egginfo_te, sl_morebtn_te, sl_oncebtn_te,
   * sl_tenbtn_te. If sl_morebtn_te is missing, id stops at that value and the last two ids are not
   * searched.
   */
  @NonNull
  public static SlFragmentTwistedeggBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sl_eggbanner_te;
      BannerView slEggbannerTe = rootView.findViewById(id);
      if (slEggbannerTe == null) {
        break missingId;
      }

      id = R.id.sl_egginfo_te;
      TextView slEgginfoTe = rootView.findViewById(id);
      if (slEgginfoTe == null) {
        break missingId;
      }

      id = R.id.sl_morebtn_te;
      ImageView slMorebtnTe = rootView.findViewById(id);
      if (slMorebtnTe == null) {
        break missingId;
      }

      id = R.id.sl_oncebtn_te;
      ImageView slOncebtnTe = rootView.findViewById(id);
      if (slOncebtnTe == null) {
        break missingId;
      }

      id = R.id.sl_tenbtn_te;
      ImageView slTenbtnTe = rootView.findViewById(id);
      if (slTenbtnTe == null) {
        break missingId;
      }

      // The root is cast here, only after all five lookups succeeded; a root of another type
      // throws ClassCastException.
      return new SlFragmentTwistedeggBinding((ConstraintLayout) rootView, slEggbannerTe,
          slEgginfoTe, slMorebtnTe, slOncebtnTe, slTenbtnTe);
    }
    // Looks up the resource name of the id left by the break and uses it as the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
