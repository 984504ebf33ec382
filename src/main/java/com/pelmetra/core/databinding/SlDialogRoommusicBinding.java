/*
 * Wraps the sl_dialog_roommusic layout, exposing a seek bar, a MarqueeTextView and six ImageViews
 * under a ConstraintLayout root. inflate creates the view hierarchy and then hands it to bind.
 * bind fetches each child by id in the order the fields are declared and builds the instance only
 * after all eight are present. The private constructor means no partially filled instance can
 * exist, and the fields are final, so a binding keeps the same views for its lifetime.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.MarqueeTextView;

@SuppressWarnings("unchecked")
public final class SlDialogRoommusicBinding implements ViewBinding {
  /**
   * The inflated top-level view; every other field is a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slMusiccoverRm;

  @NonNull
  public final ImageView slMusiclistRm;

  /**
   * The only child of a custom class from the widget package; its lookup assigns to that type
   * directly.
   */
  @NonNull
  public final MarqueeTextView slMusicnameRm;

  @NonNull
  public final ImageView slMusicorderRm;

  @NonNull
  public final ImageView slMusicplaybtnRm;

  @NonNull
  public final ImageView slNextbtnRm;

  @NonNull
  public final ImageView slPreviousbtnRm;

  /**
   * A plain SeekBar; its range and listeners are left for the caller to set.
   */
  @NonNull
  public final SeekBar slSeekbarRm;

  /**
   * Takes eight non-null children; called only from bind once every lookup has succeeded.
   */
  private SlDialogRoommusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slMusiccoverRm, @NonNull ImageView slMusiclistRm,
      @NonNull MarqueeTextView slMusicnameRm, @NonNull ImageView slMusicorderRm,
      @NonNull ImageView slMusicplaybtnRm, @NonNull ImageView slNextbtnRm,
      @NonNull ImageView slPreviousbtnRm, @NonNull SeekBar slSeekbarRm) {
    this.rootView = rootView;
    this.slMusiccoverRm = slMusiccoverRm;
    this.slMusiclistRm = slMusiclistRm;
    this.slMusicnameRm = slMusicnameRm;
    this.slMusicorderRm = slMusicorderRm;
    this.slMusicplaybtnRm = slMusicplaybtnRm;
    this.slNextbtnRm = slNextbtnRm;
    this.slPreviousbtnRm = slPreviousbtnRm;
    this.slSeekbarRm = slSeekbarRm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogRoommusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no container is known yet, such as building a dialog's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogRoommusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's LayoutParams type be used; an
    // explicit addView then attaches only on request.
    View root = inflater.inflate(R.layout.sl_dialog_roommusic, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogRoommusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup so the throw below can report exactly which one failed.
    missingId: {
      id = R.id.sl_musiccover_rm;
      // findViewById infers its return type from the assignment, so a view with this id but of
      // another class fails with ClassCastException, not null.
      ImageView slMusiccoverRm = rootView.findViewById(id);
      if (slMusiccoverRm == null) {
        break missingId;
      }

      id = R.id.sl_musiclist_rm;
      ImageView slMusiclistRm = rootView.findViewById(id);
      if (slMusiclistRm == null) {
        break missingId;
      }

      id = R.id.sl_musicname_rm;
      MarqueeTextView slMusicnameRm = rootView.findViewById(id);
      if (slMusicnameRm == null) {
        break missingId;
      }

      id = R.id.sl_musicorder_rm;
      ImageView slMusicorderRm = rootView.findViewById(id);
      if (slMusicorderRm == null) {
        break missingId;
      }

      id = R.id.sl_musicplaybtn_rm;
      ImageView slMusicplaybtnRm = rootView.findViewById(id);
      if (slMusicplaybtnRm == null) {
        break missingId;
      }

      id = R.id.sl_nextbtn_rm;
      ImageView slNextbtnRm = rootView.findViewById(id);
      if (slNextbtnRm == null) {
        break missingId;
      }

      id = R.id.sl_previousbtn_rm;
      ImageView slPreviousbtnRm = rootView.findViewById(id);
      if (slPreviousbtnRm == null) {
        break missingId;
      }

      id = R.id.sl_seekbar_rm;
      SeekBar slSeekbarRm = rootView.findViewById(id);
      if (slSeekbarRm == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException for any other root type.
      return new SlDialogRoommusicBinding((ConstraintLayout) rootView, slMusiccoverRm,
          slMusiclistRm, slMusicnameRm, slMusicorderRm, slMusicplaybtnRm, slNextbtnRm,
          slPreviousbtnRm, slSeekbarRm);
    }
    // The message names the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
