/*
 * Binds the sl_dialog_setaskpricequestion layout: a ConstraintLayout root holding a plain View,
 * four TextViews and an EditText. inflate builds the hierarchy and passes it to bind. bind
 * resolves the six children in a fixed order and constructs the binding only when every one is
 * found; the first missing id is reported in a NullPointerException. Fields are final and public,
 * so callers read views directly but cannot swap them.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

@SuppressWarnings("unchecked")
public final class SlDialogSetaskpricequestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so the layout may use any View subclass for R.id.bg without affecting this
   * class.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView slCancelbtnSaq;

  @NonNull
  public final TextView slConfirmbtnSaq;

  /**
   * A TextView despite its name; only slPriceedtSaq is typed as an EditText here.
   */
  @NonNull
  public final TextView slInput;

  @NonNull
  public final TextView slNote;

  /**
   * The single editable field; reading its text and parsing it is left to callers.
   */
  @NonNull
  public final EditText slPriceedtSaq;

  /**
   * Stores all six children in one step after bind has confirmed none is null.
   */
  private SlDialogSetaskpricequestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bg, @NonNull TextView slCancelbtnSaq, @NonNull TextView slConfirmbtnSaq,
      @NonNull TextView slInput, @NonNull TextView slNote, @NonNull EditText slPriceedtSaq) {
    this.rootView = rootView;
    this.bg = bg;
    this.slCancelbtnSaq = slCancelbtnSaq;
    this.slConfirmbtnSaq = slConfirmbtnSaq;
    this.slInput = slInput;
    this.slNote = slNote;
    this.slPriceedtSaq = slPriceedtSaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogSetaskpricequestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the three-argument form never attaches anything in this
    // case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogSetaskpricequestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params keeps the caller in control of when the view joins the
    // hierarchy.
    View root = inflater.inflate(R.layout.sl_dialog_setaskpricequestion, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogSetaskpricequestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Six lookups run in order; the labeled break skips the constructor call on the first null.
    missingId: {
      id = R.id.bg;
      // findViewById also matches rootView itself if it carries this id, not only descendants.
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.sl_cancelbtn_saq;
      TextView slCancelbtnSaq = rootView.findViewById(id);
      if (slCancelbtnSaq == null) {
        break missingId;
      }

      id = R.id.sl_confirmbtn_saq;
      TextView slConfirmbtnSaq = rootView.findViewById(id);
      if (slConfirmbtnSaq == null) {
        break missingId;
      }

      id = R.id.sl_input;
      TextView slInput = rootView.findViewById(id);
      if (slInput == null) {
        break missingId;
      }

      id = R.id.sl_note;
      TextView slNote = rootView.findViewById(id);
      if (slNote == null) {
        break missingId;
      }

      id = R.id.sl_priceedt_saq;
      EditText slPriceedtSaq = rootView.findViewById(id);
      if (slPriceedtSaq == null) {
        break missingId;
      }

      // Both the cast and the constructor run only when all six views exist; a
      // non-ConstraintLayout root gives ClassCastException.
      return new SlDialogSetaskpricequestionBinding((ConstraintLayout) rootView, bg, slCancelbtnSaq,
          slConfirmbtnSaq, slInput, slNote, slPriceedtSaq);
    }
    // For example, if sl_note is absent, bg and the three earlier TextViews are found, id ends as
    // R.id.sl_note, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
