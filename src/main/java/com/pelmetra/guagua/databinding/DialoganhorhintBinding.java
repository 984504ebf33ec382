/*
 * Binds the dialoganhorhint layout to a root RelativeLayout, one TextView and one ImageView.
 * inflate creates the tree unattached by the inflater and passes its root to bind. bind looks up
 * anhorhint_tv_appliy and then anhorhint_tv_clos. It builds the binding only when both are found,
 * and otherwise throws with the first missing id's name.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialoganhorhintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anhorhintTvAppliy;

  /**
   * Despite the Tv in its name, this view is typed and looked up as an ImageView.
   */
  @NonNull
  public final ImageView anhorhintTvClos;

  private DialoganhorhintBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anhorhintTvAppliy, @NonNull ImageView anhorhintTvClos) {
    this.rootView = rootView;
    this.anhorhintTvAppliy = anhorhintTvAppliy;
    this.anhorhintTvClos = anhorhintTvClos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialoganhorhintBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialoganhorhintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's root view, not parent. Attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialoganhorhint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialoganhorhintBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.anhorhint_tv_appliy;
      TextView anhorhintTvAppliy = rootView.findViewById(id);
      if (anhorhintTvAppliy == null) {
        break missingId;
      }

      id = R.id.anhorhint_tv_clos;
      // findViewById infers its result type from this variable. If the view with this id is not an
      // ImageView, the assignment throws ClassCastException rather than giving null.
      ImageView anhorhintTvClos = rootView.findViewById(id);
      if (anhorhintTvClos == null) {
        break missingId;
      }

      // The root has to be a RelativeLayout for this cast to succeed.
      return new DialoganhorhintBinding((RelativeLayout) rootView, anhorhintTvAppliy,
          anhorhintTvClos);
    }
    // Only the first failed id is reported, because control leaves the block at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
