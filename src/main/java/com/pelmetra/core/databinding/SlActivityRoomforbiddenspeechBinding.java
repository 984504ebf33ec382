/*
 * Binds the sl_activity_roomforbiddenspeech layout to typed fields. inflate builds the tree from
 * that layout and passes its root to bind. bind finds two TextViews, a plain View, a TitleBar and
 * a ViewPager by ID and gives them to the private constructor. If any of the five is absent, bind
 * throws before a binding exists, so a caller holding an instance can rely on every field being
 * non-null.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityRoomforbiddenspeechBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slForbiddenbtnRfs;

  @NonNull
  public final TextView slRemovebtnRfs;

  /**
   * Typed only as View, so code that needs a more specific widget API must cast it.
   */
  @NonNull
  public final View slTablayout;

  @NonNull
  public final TitleBar slTitlebarRfs;

  @NonNull
  public final ViewPager slVpRfs;

  private SlActivityRoomforbiddenspeechBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slForbiddenbtnRfs, @NonNull TextView slRemovebtnRfs,
      @NonNull View slTablayout, @NonNull TitleBar slTitlebarRfs, @NonNull ViewPager slVpRfs) {
    this.rootView = rootView;
    this.slForbiddenbtnRfs = slForbiddenbtnRfs;
    this.slRemovebtnRfs = slRemovebtnRfs;
    this.slTablayout = slTablayout;
    this.slTitlebarRfs = slTitlebarRfs;
    this.slVpRfs = slVpRfs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityRoomforbiddenspeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityRoomforbiddenspeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToRoot is false, so the returned view is the
    // new root that bind expects.
    View root = inflater.inflate(R.layout.sl_activity_roomforbiddenspeech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityRoomforbiddenspeechBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null ends the block with id left at that view's
    // ID. For example, if only sl_vp_rfs is missing, the four earlier checks pass and the message
    // names sl_vp_rfs.
    missingId: {
      id = R.id.sl_forbiddenbtn_rfs;
      TextView slForbiddenbtnRfs = rootView.findViewById(id);
      if (slForbiddenbtnRfs == null) {
        break missingId;
      }

      id = R.id.sl_removebtn_rfs;
      TextView slRemovebtnRfs = rootView.findViewById(id);
      if (slRemovebtnRfs == null) {
        break missingId;
      }

      id = R.id.sl_tablayout;
      View slTablayout = rootView.findViewById(id);
      if (slTablayout == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_rfs;
      TitleBar slTitlebarRfs = rootView.findViewById(id);
      if (slTitlebarRfs == null) {
        break missingId;
      }

      id = R.id.sl_vp_rfs;
      ViewPager slVpRfs = rootView.findViewById(id);
      if (slVpRfs == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout. Any other type throws
      // ClassCastException even when every ID was found.
      return new SlActivityRoomforbiddenspeechBinding((ConstraintLayout) rootView, slForbiddenbtnRfs,
          slRemovebtnRfs, slTablayout, slTitlebarRfs, slVpRfs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
