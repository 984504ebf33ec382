/*
 * Binds the sl_dialog_sharebottom layout to four TextView fields under a LinearLayout root.
 * inflate creates the tree, and bind resolves and checks each child before the binding is built.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlDialogSharebottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slPyqbtnSbd;

  @NonNull
  public final TextView slQqbtnSbd;

  @NonNull
  public final TextView slQqzonebtnSbd;

  @NonNull
  public final TextView slWechatbtnSbd;

  private SlDialogSharebottomBinding(@NonNull LinearLayout rootView, @NonNull TextView slPyqbtnSbd,
      @NonNull TextView slQqbtnSbd, @NonNull TextView slQqzonebtnSbd,
      @NonNull TextView slWechatbtnSbd) {
    this.rootView = rootView;
    this.slPyqbtnSbd = slPyqbtnSbd;
    this.slQqbtnSbd = slQqbtnSbd;
    this.slQqzonebtnSbd = slQqzonebtnSbd;
    this.slWechatbtnSbd = slWechatbtnSbd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogSharebottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container layout params are applied. Callers
    // attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogSharebottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_dialog_sharebottom, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogSharebottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, so the code after the block runs only for
    // a failed lookup, with id naming it. For example, if sl_qqzonebtn_sbd is absent, the first
    // two lookups pass and the error names the third.
    missingId: {
      id = R.id.sl_pyqbtn_sbd;
      TextView slPyqbtnSbd = rootView.findViewById(id);
      if (slPyqbtnSbd == null) {
        break missingId;
      }

      id = R.id.sl_qqbtn_sbd;
      TextView slQqbtnSbd = rootView.findViewById(id);
      if (slQqbtnSbd == null) {
        break missingId;
      }

      id = R.id.sl_qqzonebtn_sbd;
      TextView slQqzonebtnSbd = rootView.findViewById(id);
      if (slQqzonebtnSbd == null) {
        break missingId;
      }

      id = R.id.sl_wechatbtn_sbd;
      TextView slWechatbtnSbd = rootView.findViewById(id);
      if (slWechatbtnSbd == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. rootView must be a LinearLayout or the cast
      // throws.
      return new SlDialogSharebottomBinding((LinearLayout) rootView, slPyqbtnSbd, slQqbtnSbd,
          slQqzonebtnSbd, slWechatbtnSbd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
