/*
 * Inflates or wraps the dialog_dissolution_marry view tree and hands back typed references to its
 * four TextViews together with the ConstraintLayout root. Both inflate overloads end in bind. bind
 * looks up each child by id and builds an instance only once all four are found. Otherwise it
 * throws a NullPointerException naming the first id it could not find. Instances only hold view
 * references and keep no other state.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class DialogDissolutionMarryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slCancelbtnKkc;

  @NonNull
  public final TextView slConfirmbtnKkc;

  @NonNull
  public final TextView slContentKkc;

  @NonNull
  public final TextView slTitleKkc;

  private DialogDissolutionMarryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slCancelbtnKkc, @NonNull TextView slConfirmbtnKkc,
      @NonNull TextView slContentKkc, @NonNull TextView slTitleKkc) {
    this.rootView = rootView;
    this.slCancelbtnKkc = slCancelbtnKkc;
    this.slConfirmbtnKkc = slConfirmbtnKkc;
    this.slContentKkc = slContentKkc;
    this.slTitleKkc = slTitleKkc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDissolutionMarryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDissolutionMarryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never lets the inflater attach, so parent still supplies the
    // root's layout params and attaching is done by hand below. With attachToParent true, parent
    // must be non-null or addView is called on null.
    View root = inflater.inflate(R.layout.dialog_dissolution_marry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDissolutionMarryBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it holds the id of the first view not
    // found. For example, with sl_content_kkc absent the first two lookups succeed and the message
    // names sl_content_kkc.
    int id;
    missingId: {
      id = R.id.sl_cancelbtn_kkc;
      TextView slCancelbtnKkc = (TextView) rootView.findViewById(id);
      if (slCancelbtnKkc == null) {
        break missingId;
      }

      id = R.id.sl_confirmbtn_kkc;
      TextView slConfirmbtnKkc = (TextView) rootView.findViewById(id);
      if (slConfirmbtnKkc == null) {
        break missingId;
      }

      id = R.id.sl_content_kkc;
      TextView slContentKkc = (TextView) rootView.findViewById(id);
      if (slContentKkc == null) {
        break missingId;
      }

      id = R.id.sl_title_kkc;
      TextView slTitleKkc = (TextView) rootView.findViewById(id);
      if (slTitleKkc == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogDissolutionMarryBinding((ConstraintLayout) rootView, slCancelbtnKkc,
          slConfirmbtnKkc, slContentKkc, slTitleKkc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
