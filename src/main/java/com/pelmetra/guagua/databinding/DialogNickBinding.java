/*
 * Binds the dialog_nick layout's EditText and three TextViews to final fields under a LinearLayout
 * root. inflate inflates that layout and hands its root to bind. bind looks up the four ids in
 * turn and either builds the binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

/**
 * 修改昵称
 */
public final class DialogNickBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it receives to LinearLayout, so a root of
   * another type fails with ClassCastException, but only after all four child lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialognickEtNick;

  @NonNull
  public final TextView dialognickTvCancel;

  @NonNull
  public final TextView dialognickTvNicknum;

  @NonNull
  public final TextView dialognickTvSave;

  private DialogNickBinding(@NonNull LinearLayout rootView, @NonNull EditText dialognickEtNick,
      @NonNull TextView dialognickTvCancel, @NonNull TextView dialognickTvNicknum,
      @NonNull TextView dialognickTvSave) {
    this.rootView = rootView;
    this.dialognickEtNick = dialognickEtNick;
    this.dialognickTvCancel = dialognickTvCancel;
    this.dialognickTvNicknum = dialognickTvNicknum;
    this.dialognickTvSave = dialognickTvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNickBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as passing a null parent and false. No container is involved, so
    // the inflater applies none of the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout root, not parent, is what bind receives. Passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup that returns null leaves the block with id set to that id. For example, if
    // dialognick_tv_nicknum is absent, the et_nick and tv_cancel lookups have already passed, the
    // tv_save lookup never runs, and the error names dialognick_tv_nicknum.
    missingId: {
      id = R.id.dialognick_et_nick;
      EditText dialognickEtNick = rootView.findViewById(id);
      if (dialognickEtNick == null) {
        break missingId;
      }

      id = R.id.dialognick_tv_cancel;
      TextView dialognickTvCancel = rootView.findViewById(id);
      if (dialognickTvCancel == null) {
        break missingId;
      }

      id = R.id.dialognick_tv_nicknum;
      TextView dialognickTvNicknum = rootView.findViewById(id);
      if (dialognickTvNicknum == null) {
        break missingId;
      }

      id = R.id.dialognick_tv_save;
      TextView dialognickTvSave = rootView.findViewById(id);
      if (dialognickTvSave == null) {
        break missingId;
      }

      return new DialogNickBinding((LinearLayout) rootView, dialognickEtNick, dialognickTvCancel,
          dialognickTvNicknum, dialognickTvSave);
    }
    // The error text is the fixed prefix plus the resource name, such as
    // package:id/dialognick_tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
