/*
 * Binds the dialog_photo layout: a LinearLayout field rl and five TextView fields under a
 * RelativeLayout root. The inflate overloads inflate that layout and delegate to bind. bind finds
 * the six child ids one after another and returns a fully populated binding, or throws a
 * NullPointerException naming the first absent id.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

/**
 * 照片选择
 */
public final class DialogPhotoBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so the layout's top element must be of that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final TextView tvPs;

  @NonNull
  public final TextView tvPz;

  @NonNull
  public final TextView tvQx;

  @NonNull
  public final TextView tvSc;

  @NonNull
  public final TextView tvXc;

  /**
   * Each field is assigned once here from values bind has already checked for null.
   */
  private DialogPhotoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout rl,
      @NonNull TextView tvPs, @NonNull TextView tvPz, @NonNull TextView tvQx,
      @NonNull TextView tvSc, @NonNull TextView tvXc) {
    this.rootView = rootView;
    this.rl = rl;
    this.tvPs = tvPs;
    this.tvPz = tvPz;
    this.tvQx = tvQx;
    this.tvSc = tvSc;
    this.tvXc = tvXc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is a separate step so that bind gets
    // the inflated root rather than parent.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is rl, tv_ps, tv_pz, tv_qx, tv_sc, tv_xc. If tv_qx and tv_xc are both absent, the
    // block exits at tv_qx and the error names only tv_qx.
    missingId: {
      id = R.id.rl;
      LinearLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_ps;
      TextView tvPs = rootView.findViewById(id);
      if (tvPs == null) {
        break missingId;
      }

      id = R.id.tv_pz;
      TextView tvPz = rootView.findViewById(id);
      if (tvPz == null) {
        break missingId;
      }

      id = R.id.tv_qx;
      TextView tvQx = rootView.findViewById(id);
      if (tvQx == null) {
        break missingId;
      }

      id = R.id.tv_sc;
      TextView tvSc = rootView.findViewById(id);
      if (tvSc == null) {
        break missingId;
      }

      id = R.id.tv_xc;
      TextView tvXc = rootView.findViewById(id);
      if (tvXc == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned non-null views. The RelativeLayout cast
      // is the final check.
      return new DialogPhotoBinding((RelativeLayout) rootView, rl, tvPs, tvPz, tvQx, tvSc, tvXc);
    }
    // The missing id is reported by resource name, so a missing tv_sc shows up as
    // package:id/tv_sc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
