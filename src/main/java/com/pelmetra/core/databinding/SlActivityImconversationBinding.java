/*
 * Typed access to the views of the sl_activity_imconversation layout: a close button, a
 * conversation container, follow and in-room controls, a playmate image, a quick reply list and a
 * title bar. inflate builds the view tree and hands it to bind, which looks up each required id
 * and stops at the first one absent. The three static factories have the exact signatures
 * ViewBindingUtil looks up by reflection, so renaming or changing them breaks generic binding.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityImconversationBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slClosebtn;

  @NonNull
  public final FrameLayout slConversationImc;

  @NonNull
  public final TextView slFollowbtn;

  /**
   * A constraint Group switches the visibility of the views it references together; it holds no
   * children of its own.
   */
  @NonNull
  public final Group slFollowgroup;

  @NonNull
  public final Group slInroomGroup;

  @NonNull
  public final TextView slInroominfoBg;

  @NonNull
  public final TextView slInroominfoBtn;

  @NonNull
  public final ImageView slPlaymateImg;

  @NonNull
  public final RecyclerView slQuickreplyrv;

  @NonNull
  public final TitleBar slTitlebarIc;

  private SlActivityImconversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slClosebtn, @NonNull FrameLayout slConversationImc,
      @NonNull TextView slFollowbtn, @NonNull Group slFollowgroup, @NonNull Group slInroomGroup,
      @NonNull TextView slInroominfoBg, @NonNull TextView slInroominfoBtn,
      @NonNull ImageView slPlaymateImg, @NonNull RecyclerView slQuickreplyrv,
      @NonNull TitleBar slTitlebarIc) {
    this.rootView = rootView;
    this.slClosebtn = slClosebtn;
    this.slConversationImc = slConversationImc;
    this.slFollowbtn = slFollowbtn;
    this.slFollowgroup = slFollowgroup;
    this.slInroomGroup = slInroomGroup;
    this.slInroominfoBg = slInroominfoBg;
    this.slInroominfoBtn = slInroominfoBtn;
    this.slPlaymateImg = slPlaymateImg;
    this.slQuickreplyrv = slQuickreplyrv;
    this.slTitlebarIc = slTitlebarIc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityImconversationBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form, used for an activity content view: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityImconversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params and the call returns
    // the layout root rather than the parent; attaching is done by hand afterwards when asked.
    View root = inflater.inflate(R.layout.sl_activity_imconversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityImconversationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view; ids are
    // checked in this fixed order and later ones are not looked up.
    missingId: {
      id = R.id.sl_closebtn;
      ImageView slClosebtn = rootView.findViewById(id);
      if (slClosebtn == null) {
        break missingId;
      }

      id = R.id.sl_conversation_imc;
      FrameLayout slConversationImc = rootView.findViewById(id);
      if (slConversationImc == null) {
        break missingId;
      }

      id = R.id.sl_followbtn;
      TextView slFollowbtn = rootView.findViewById(id);
      if (slFollowbtn == null) {
        break missingId;
      }

      id = R.id.sl_followgroup;
      Group slFollowgroup = rootView.findViewById(id);
      if (slFollowgroup == null) {
        break missingId;
      }

      id = R.id.sl_inroom_group;
      Group slInroomGroup = rootView.findViewById(id);
      if (slInroomGroup == null) {
        break missingId;
      }

      id = R.id.sl_inroominfo_bg;
      TextView slInroominfoBg = rootView.findViewById(id);
      if (slInroominfoBg == null) {
        break missingId;
      }

      id = R.id.sl_inroominfo_btn;
      TextView slInroominfoBtn = rootView.findViewById(id);
      if (slInroominfoBtn == null) {
        break missingId;
      }

      id = R.id.sl_playmate_img;
      ImageView slPlaymateImg = rootView.findViewById(id);
      if (slPlaymateImg == null) {
        break missingId;
      }

      id = R.id.sl_quickreplyrv;
      RecyclerView slQuickreplyrv = rootView.findViewById(id);
      if (slQuickreplyrv == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_ic;
      TitleBar slTitlebarIc = rootView.findViewById(id);
      if (slTitlebarIc == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new SlActivityImconversationBinding((ConstraintLayout) rootView, slClosebtn,
          slConversationImc, slFollowbtn, slFollowgroup, slInroomGroup, slInroominfoBg,
          slInroominfoBtn, slPlaymateImg, slQuickreplyrv, slTitlebarIc);
    }
    // getResourceName gives the full package:id/name form, so a missing sl_followbtn yields a
    // message ending in id/sl_followbtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
