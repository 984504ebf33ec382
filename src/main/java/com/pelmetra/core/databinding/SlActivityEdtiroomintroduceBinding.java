/*
 * Provides typed access to the sl_activity_edtiroomintroduce layout: a ConstraintLayout root
 * holding an AppCompatEditText, a TextView and a TitleBar. inflate builds the tree and passes its
 * root to bind. bind finds the three children by ID in a fixed order and returns a binding only
 * when all of them exist; otherwise it throws, naming the first missing ID.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityEdtiroomintroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText slRoomintroduceEri;

  @NonNull
  public final TextView slRoomintroducelimitEri;

  @NonNull
  public final TitleBar slTitlebarEri;

  /**
   * Private, so callers get instances only from bind or inflate, after every child has been
   * checked for null.
   */
  private SlActivityEdtiroomintroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText slRoomintroduceEri,
      @NonNull TextView slRoomintroducelimitEri, @NonNull TitleBar slTitlebarEri) {
    this.rootView = rootView;
    this.slRoomintroduceEri = slRoomintroduceEri;
    this.slRoomintroducelimitEri = slRoomintroducelimitEri;
    this.slTitlebarEri = slTitlebarEri;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityEdtiroomintroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityEdtiroomintroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. When attachToParent is true, addView attaches it
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_activity_edtiroomintroduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityEdtiroomintroduceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and is still current when a break leaves the block. If
    // sl_roomintroducelimit_eri is absent, the message names that resource.
    missingId: {
      id = R.id.sl_roomintroduce_eri;
      AppCompatEditText slRoomintroduceEri = rootView.findViewById(id);
      if (slRoomintroduceEri == null) {
        break missingId;
      }

      id = R.id.sl_roomintroducelimit_eri;
      TextView slRoomintroducelimitEri = rootView.findViewById(id);
      if (slRoomintroducelimitEri == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_eri;
      TitleBar slTitlebarEri = rootView.findViewById(id);
      if (slTitlebarEri == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. The cast requires the layout root to
      // be a ConstraintLayout.
      return new SlActivityEdtiroomintroduceBinding((ConstraintLayout) rootView,
          slRoomintroduceEri, slRoomintroducelimitEri, slTitlebarEri);
    }
    // The resource name replaces the bare integer ID in the message, so the missing view can be
    // traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
