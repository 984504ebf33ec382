/*
 * Gives typed access to the sl_dialog_plant_level_tips layout, which has a ConstraintLayout root
 * holding a plain View, a TextView and an ImageView. inflate builds the tree and hands it to bind,
 * which resolves the three children by id and throws on the first one not found.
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

public final class SlDialogPlantLevelTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View slSeedBgV;

  @NonNull
  public final TextView slSeedNumTv;

  @NonNull
  public final ImageView slSureImg;

  private SlDialogPlantLevelTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View slSeedBgV, @NonNull TextView slSeedNumTv, @NonNull ImageView slSureImg) {
    this.rootView = rootView;
    this.slSeedBgV = slSeedBgV;
    this.slSeedNumTv = slSeedNumTv;
    this.slSureImg = slSureImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogPlantLevelTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogPlantLevelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_dialog_plant_level_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogPlantLevelTipsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves its id for the error.
    int id;
    missingId: {
      id = R.id.sl_seed_bg_v;
      // There is no cast here because the field is typed View. Any view class under sl_seed_bg_v
      // is accepted, and only its absence fails.
      View slSeedBgV = rootView.findViewById(id);
      if (slSeedBgV == null) {
        break missingId;
      }

      id = R.id.sl_seed_num_tv;
      TextView slSeedNumTv = (TextView) rootView.findViewById(id);
      if (slSeedNumTv == null) {
        break missingId;
      }

      id = R.id.sl_sure_img;
      ImageView slSureImg = (ImageView) rootView.findViewById(id);
      if (slSureImg == null) {
        break missingId;
      }

      // Example: with sl_seed_num_tv missing, this line is never reached. id holds sl_seed_num_tv
      // at the break, so the message names it, and sl_sure_img is not looked up.
      return new SlDialogPlantLevelTipsBinding((ConstraintLayout) rootView, slSeedBgV, slSeedNumTv,
          slSureImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
