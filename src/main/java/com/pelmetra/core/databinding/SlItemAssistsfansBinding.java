/*
 * Binds the two ImageViews of the sl_item_assistsfans layout to final fields. An instance is built
 * either by inflating that layout or by binding a view the caller already has. Both inflate paths
 * finish in bind, which finds each view by id under the root and throws before construction if
 * either is absent.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemAssistsfansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAssistsfansicon;

  @NonNull
  public final ImageView slRankmvpicon;

  private SlItemAssistsfansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slAssistsfansicon, @NonNull ImageView slRankmvpicon) {
    this.rootView = rootView;
    this.slAssistsfansicon = slAssistsfansicon;
    this.slRankmvpicon = slRankmvpicon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemAssistsfansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemAssistsfansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach off lets the parent supply layout params, yet keeps the
    // returned view the layout root that bind expects. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.sl_item_assistsfans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemAssistsfansBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // If slAssistsfansicon is absent the second lookup never runs, so id names the first view in
    // the error.
    missingId: {
      id = R.id.sl_assistsfansicon;
      ImageView slAssistsfansicon = rootView.findViewById(id);
      if (slAssistsfansicon == null) {
        break missingId;
      }

      id = R.id.sl_rankmvpicon;
      ImageView slRankmvpicon = rootView.findViewById(id);
      if (slRankmvpicon == null) {
        break missingId;
      }

      return new SlItemAssistsfansBinding((ConstraintLayout) rootView, slAssistsfansicon,
          slRankmvpicon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
