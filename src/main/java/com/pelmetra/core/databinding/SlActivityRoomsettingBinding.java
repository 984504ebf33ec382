/*
 * Binds the sl_activity_roomsetting layout. inflate builds the tree from that resource, and bind
 * resolves seventeen child views by ID: four plain Views, a Group, nine TextViews, an ImageView, a
 * CardView and a TitleBar. It then hands them with the ConstraintLayout root to the private
 * constructor. The lookup stops at the first missing ID and throws, so an instance exists only
 * when all seventeen were found. Callers read the public final fields, and nothing here changes
 * them after construction.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityRoomsettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * line through line3 are typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * one field can show or hide several views at once. Which views it covers is set in the layout,
   * not here.
   */
  @NonNull
  public final Group slHostgroupRs;

  /**
   * Its ID keeps a capital F, R.id.sl_roomForbiddenbtn_rs, so the lookup in bind must use that
   * exact spelling.
   */
  @NonNull
  public final TextView slRoomForbiddenbtnRs;

  @NonNull
  public final TextView slRoombackgroundbtnRs;

  @NonNull
  public final ImageView slRoomcoverRs;

  @NonNull
  public final TextView slRoomcoverbtnRs;

  @NonNull
  public final TextView slRoomcoverstatusRs;

  @NonNull
  public final CardView slRoomcoverview;

  @NonNull
  public final TextView slRoomintroductionbtnRs;

  @NonNull
  public final TextView slRoomkickoutbtnRs;

  @NonNull
  public final TextView slRoommanagerbtnRs;

  @NonNull
  public final TextView slRoomnameRs;

  @NonNull
  public final TextView slRoomnamebtnRs;

  @NonNull
  public final TitleBar slTitlebarRs;

  /**
   * Parameter order matches the lookup order in bind. The constructor only stores references and
   * checks nothing.
   */
  private SlActivityRoomsettingBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull Group slHostgroupRs,
      @NonNull TextView slRoomForbiddenbtnRs, @NonNull TextView slRoombackgroundbtnRs,
      @NonNull ImageView slRoomcoverRs, @NonNull TextView slRoomcoverbtnRs,
      @NonNull TextView slRoomcoverstatusRs, @NonNull CardView slRoomcoverview,
      @NonNull TextView slRoomintroductionbtnRs, @NonNull TextView slRoomkickoutbtnRs,
      @NonNull TextView slRoommanagerbtnRs, @NonNull TextView slRoomnameRs,
      @NonNull TextView slRoomnamebtnRs, @NonNull TitleBar slTitlebarRs) {
    this.rootView = rootView;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.slHostgroupRs = slHostgroupRs;
    this.slRoomForbiddenbtnRs = slRoomForbiddenbtnRs;
    this.slRoombackgroundbtnRs = slRoombackgroundbtnRs;
    this.slRoomcoverRs = slRoomcoverRs;
    this.slRoomcoverbtnRs = slRoomcoverbtnRs;
    this.slRoomcoverstatusRs = slRoomcoverstatusRs;
    this.slRoomcoverview = slRoomcoverview;
    this.slRoomintroductionbtnRs = slRoomintroductionbtnRs;
    this.slRoomkickoutbtnRs = slRoomkickoutbtnRs;
    this.slRoommanagerbtnRs = slRoommanagerbtnRs;
    this.slRoomnameRs = slRoomnameRs;
    this.slRoomnamebtnRs = slRoomnamebtnRs;
    this.slTitlebarRs = slTitlebarRs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root carries no parent-derived layout params until it is added to
   * one.
   */
  @NonNull
  public static SlActivityRoomsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityRoomsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gets layout params from the parent while returning
    // the new root for bind.
    View root = inflater.inflate(R.layout.sl_activity_roomsetting, parent, false);
    // Attaching happens here only on request. A true flag with a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all seventeen IDs, but that view must itself be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static SlActivityRoomsettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the failing lookup. For example, if only sl_roomcoverview is
    // missing, ten lookups succeed first and the message names sl_roomcoverview.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.sl_hostgroup_rs;
      Group slHostgroupRs = rootView.findViewById(id);
      if (slHostgroupRs == null) {
        break missingId;
      }

      id = R.id.sl_roomForbiddenbtn_rs;
      TextView slRoomForbiddenbtnRs = rootView.findViewById(id);
      if (slRoomForbiddenbtnRs == null) {
        break missingId;
      }

      id = R.id.sl_roombackgroundbtn_rs;
      TextView slRoombackgroundbtnRs = rootView.findViewById(id);
      if (slRoombackgroundbtnRs == null) {
        break missingId;
      }

      id = R.id.sl_roomcover_rs;
      ImageView slRoomcoverRs = rootView.findViewById(id);
      if (slRoomcoverRs == null) {
        break missingId;
      }

      id = R.id.sl_roomcoverbtn_rs;
      TextView slRoomcoverbtnRs = rootView.findViewById(id);
      if (slRoomcoverbtnRs == null) {
        break missingId;
      }

      id = R.id.sl_roomcoverstatus_rs;
      TextView slRoomcoverstatusRs = rootView.findViewById(id);
      if (slRoomcoverstatusRs == null) {
        break missingId;
      }

      id = R.id.sl_roomcoverview;
      CardView slRoomcoverview = rootView.findViewById(id);
      if (slRoomcoverview == null) {
        break missingId;
      }

      id = R.id.sl_roomintroductionbtn_rs;
      TextView slRoomintroductionbtnRs = rootView.findViewById(id);
      if (slRoomintroductionbtnRs == null) {
        break missingId;
      }

      id = R.id.sl_roomkickoutbtn_rs;
      TextView slRoomkickoutbtnRs = rootView.findViewById(id);
      if (slRoomkickoutbtnRs == null) {
        break missingId;
      }

      id = R.id.sl_roommanagerbtn_rs;
      TextView slRoommanagerbtnRs = rootView.findViewById(id);
      if (slRoommanagerbtnRs == null) {
        break missingId;
      }

      id = R.id.sl_roomname_rs;
      TextView slRoomnameRs = rootView.findViewById(id);
      if (slRoomnameRs == null) {
        break missingId;
      }

      id = R.id.sl_roomnamebtn_rs;
      TextView slRoomnamebtnRs = rootView.findViewById(id);
      if (slRoomnamebtnRs == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_rs;
      TitleBar slTitlebarRs = rootView.findViewById(id);
      if (slTitlebarRs == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a wrong root type surfaces as
      // ClassCastException rather than a missing-ID error.
      return new SlActivityRoomsettingBinding((ConstraintLayout) rootView, line, line1, line2,
          line3, slHostgroupRs, slRoomForbiddenbtnRs, slRoombackgroundbtnRs, slRoomcoverRs,
          slRoomcoverbtnRs, slRoomcoverstatusRs, slRoomcoverview, slRoomintroductionbtnRs,
          slRoomkickoutbtnRs, slRoommanagerbtnRs, slRoomnameRs, slRoomnamebtnRs, slTitlebarRs);
    }
    // getResourceName returns the package-qualified name, so the message identifies exactly which
    // layout ID was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
