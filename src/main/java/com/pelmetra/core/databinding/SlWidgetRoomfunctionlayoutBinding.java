/*
 * Binds the sl_widget_roomfunctionlayout layout, a LinearLayout with six ImageView children, to
 * public fields. inflate creates the tree and passes it to bind. bind resolves the six ids without
 * a per-view check and builds the binding from whatever each lookup returns.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlWidgetRoomfunctionlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView slQuestionbtnRfl;

  @NonNull
  public final ImageView slMicconbtnRfl;

  @NonNull
  public final ImageView slPkbtnRfl;

  @NonNull
  public final ImageView slAutomsgbtnRfl;

  @NonNull
  public final ImageView slGiftbtnRfl;

  @NonNull
  public final ImageView slMenubtnRfl;

  private SlWidgetRoomfunctionlayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView slQuestionbtnRfl, @NonNull ImageView slMicconbtnRfl, @NonNull ImageView slPkbtnRfl, @NonNull ImageView slAutomsgbtnRfl, @NonNull ImageView slGiftbtnRfl, @NonNull ImageView slMenubtnRfl) {
    this.rootView = rootView;
    this.slQuestionbtnRfl = slQuestionbtnRfl;
    this.slMicconbtnRfl = slMicconbtnRfl;
    this.slPkbtnRfl = slPkbtnRfl;
    this.slAutomsgbtnRfl = slAutomsgbtnRfl;
    this.slGiftbtnRfl = slGiftbtnRfl;
    this.slMenubtnRfl = slMenubtnRfl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlWidgetRoomfunctionlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetRoomfunctionlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_widget_roomfunctionlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlWidgetRoomfunctionlayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected here, so none of the lookups below run against null. The exception
    // message carries the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

   
    // These lookup results are not checked: an id absent from the tree leaves its field null
    // instead of raising a missing-view exception. For example, a layout without sl_pkbtn_rfl
    // yields a binding whose slPkbtnRfl is null.
    ImageView slQuestionbtnRfl = rootView.findViewById(R.id.sl_questionbtn_rfl);
    ImageView slMicconbtnRfl = rootView.findViewById(R.id.sl_micconbtn_rfl);
    ImageView slPkbtnRfl = rootView.findViewById(R.id.sl_pkbtn_rfl);
    ImageView slAutomsgbtnRfl = rootView.findViewById(R.id.sl_automsgbtn_rfl);
    ImageView slGiftbtnRfl = rootView.findViewById(R.id.sl_giftbtn_rfl);
    ImageView slMenubtnRfl = rootView.findViewById(R.id.sl_menubtn_rfl);
    // The root cast requires a LinearLayout. The six views are passed in the same order as the
    // constructor parameters and fields.
    return new SlWidgetRoomfunctionlayoutBinding((LinearLayout) rootView, slQuestionbtnRfl, slMicconbtnRfl, slPkbtnRfl, slAutomsgbtnRfl, slGiftbtnRfl, slMenubtnRfl);
  }
}
