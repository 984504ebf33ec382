/*
 * Binds the common_toast_layout layout, a LinearLayout root with one TextView named message.
 * inflate creates the view tree and bind checks the single child, so callers get either a complete
 * binding or a NullPointerException naming the missing id.
 */
package com.pelmetra.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.lib_common.R;

public final class CommonToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  private CommonToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result stands alone with no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the view is added below only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.common_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToastLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new CommonToastLayoutBinding((LinearLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
