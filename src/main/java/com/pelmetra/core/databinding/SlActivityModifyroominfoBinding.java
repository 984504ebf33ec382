/*
 * Binds the seven child views of the sl_activity_modifyroominfo layout, whose root must be a
 * ConstraintLayout. The inflate overloads inflate the layout and hand its root to bind. bind finds
 * each view by id in order and builds the instance only when every lookup succeeds; otherwise it
 * throws with the missing id's resource name. Fields are final and are set once, in the private
 * constructor.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityModifyroominfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slRoomcoverMri;

  @NonNull
  public final TextView slRoomintroduce;

  /**
   * One of two EditText fields in this layout; the other is slRoomnameedtMri.
   */
  @NonNull
  public final EditText slRoomintroduceedtMri;

  @NonNull
  public final TextView slRoomname;

  @NonNull
  public final EditText slRoomnameedtMri;

  @NonNull
  public final TextView slSavebtnMri;

  @NonNull
  public final TitleBar slTitlebarMri;

  /**
   * The constructor is private so that only bind, after checking every lookup, can create an
   * instance.
   */
  private SlActivityModifyroominfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slRoomcoverMri, @NonNull TextView slRoomintroduce,
      @NonNull EditText slRoomintroduceedtMri, @NonNull TextView slRoomname,
      @NonNull EditText slRoomnameedtMri, @NonNull TextView slSavebtnMri,
      @NonNull TitleBar slTitlebarMri) {
    this.rootView = rootView;
    this.slRoomcoverMri = slRoomcoverMri;
    this.slRoomintroduce = slRoomintroduce;
    this.slRoomintroduceedtMri = slRoomintroduceedtMri;
    this.slRoomname = slRoomname;
    this.slRoomnameedtMri = slRoomnameedtMri;
    this.slSavebtnMri = slSavebtnMri;
    this.slTitlebarMri = slTitlebarMri;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityModifyroominfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityModifyroominfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.sl_activity_modifyroominfo, parent, false);
    // A null parent combined with attachToParent true would throw here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityModifyroominfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips construction and goes straight to the exception.
    missingId: {
      id = R.id.sl_roomcover_mri;
      ImageView slRoomcoverMri = rootView.findViewById(id);
      if (slRoomcoverMri == null) {
        break missingId;
      }

      id = R.id.sl_roomintroduce;
      TextView slRoomintroduce = rootView.findViewById(id);
      if (slRoomintroduce == null) {
        break missingId;
      }

      id = R.id.sl_roomintroduceedt_mri;
      EditText slRoomintroduceedtMri = rootView.findViewById(id);
      if (slRoomintroduceedtMri == null) {
        break missingId;
      }

      id = R.id.sl_roomname;
      TextView slRoomname = rootView.findViewById(id);
      if (slRoomname == null) {
        break missingId;
      }

      id = R.id.sl_roomnameedt_mri;
      EditText slRoomnameedtMri = rootView.findViewById(id);
      if (slRoomnameedtMri == null) {
        break missingId;
      }

      id = R.id.sl_savebtn_mri;
      TextView slSavebtnMri = rootView.findViewById(id);
      if (slSavebtnMri == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_mri;
      TitleBar slTitlebarMri = rootView.findViewById(id);
      if (slTitlebarMri == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new SlActivityModifyroominfoBinding((ConstraintLayout) rootView, slRoomcoverMri,
          slRoomintroduce, slRoomintroduceedtMri, slRoomname, slRoomnameedtMri, slSavebtnMri,
          slTitlebarMri);
    }
    // If, say, only the save view is absent, the first five lookups pass, id is
    // R.id.sl_savebtn_mri, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
