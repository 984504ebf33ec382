/*
 * Binds the dialog_teenagersmodel layout to a root LinearLayout and two TextViews. inflate creates
 * the tree without letting the inflater attach it, then passes the root to bind. bind finds
 * sl_iknowbtn and then sl_startteenagersbtn. It returns a binding only if both exist, and
 * otherwise throws naming the first one it could not find.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialogTeenagersmodelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slIknowbtn;

  @NonNull
  public final TextView slStartteenagersbtn;

  private DialogTeenagersmodelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slIknowbtn, @NonNull TextView slStartteenagersbtn) {
    this.rootView = rootView;
    this.slIknowbtn = slIknowbtn;
    this.slStartteenagersbtn = slStartteenagersbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance on every call.
    return rootView;
  }

  @NonNull
  public static DialogTeenagersmodelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenagersmodelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root itself, and parent, when given,
    // only supplies layout params. A true attachToParent with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_teenagersmodel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenagersmodelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.sl_iknowbtn;
      TextView slIknowbtn = rootView.findViewById(id);
      if (slIknowbtn == null) {
        break missingId;
      }

      id = R.id.sl_startteenagersbtn;
      TextView slStartteenagersbtn = rootView.findViewById(id);
      if (slStartteenagersbtn == null) {
        break missingId;
      }

      // ClassCastException results if the root handed to bind is some other type than
      // LinearLayout.
      return new DialogTeenagersmodelBinding((LinearLayout) rootView, slIknowbtn,
          slStartteenagersbtn);
    }
    // Resolves the failed id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
