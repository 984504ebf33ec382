/*
 * Gives typed, non-null handles to the views of the activity_apply_room layout, whose root must be
 * a ConstraintLayout. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated tree to bind. Both paths end in bind, which looks up all 22 child views
 * by id and passes them, with the root, to the private constructor. The fields are final, so each
 * one refers to the same view for the binding's whole life. A layout lacking any one of the ids
 * makes bind throw rather than return a partly filled binding.
 */
package com.pelmetra.guagua.databinding;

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

import com.hjq.bar.TitleBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.MyProgressView;
import com.pelmetra.lib_common.view.FlowRadioGroup;

public final class ActivityApplyRoomBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which exposes it as a ConstraintLayout rather
   * than as the plain View that bind receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlowRadioGroup applyRgStateOne;

  /**
   * Declared with the app's own MyProgressView type, so the view found under R.id.circle must be
   * that class or a subclass of it.
   */
  @NonNull
  public final MyProgressView circle;

  @NonNull
  public final ConstraintLayout clCommittedRecord;

  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final EditText etRoomName;

  @NonNull
  public final EditText etRoomNotice;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgRecord;

  @NonNull
  public final ImageView imgRecordSmall;

  @NonNull
  public final ImageView imgRecordSmallDelete;

  @NonNull
  public final ImageView imgRecordStateSmall;

  @NonNull
  public final ImageView slAvatarMpi;

  @NonNull
  public final TextView slClickModifyavatar;

  /**
   * Typed as the svgaplayer SVGAImageView, so the layout must declare that class, or a subclass,
   * under sl_froomtopbg.
   */
  @NonNull
  public final SVGAImageView slFroomtopbg;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvRecordState;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTimeSmall;

  @NonNull
  public final TextView tvRoomNameTitle;

  @NonNull
  public final TextView tvRoomNotice;

  @NonNull
  public final TextView tvRoomTypeTitle;

  @NonNull
  public final TextView tvVoiceShow;

  private ActivityApplyRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowRadioGroup applyRgStateOne, @NonNull MyProgressView circle,
      @NonNull ConstraintLayout clCommittedRecord, @NonNull ConstraintLayout clRecord,
      @NonNull EditText etRoomName, @NonNull EditText etRoomNotice, @NonNull ImageView imgCancel,
      @NonNull ImageView imgRecord, @NonNull ImageView imgRecordSmall,
      @NonNull ImageView imgRecordSmallDelete, @NonNull ImageView imgRecordStateSmall,
      @NonNull ImageView slAvatarMpi, @NonNull TextView slClickModifyavatar,
      @NonNull SVGAImageView slFroomtopbg, @NonNull TitleBar titleBar,
      @NonNull TextView tvRecordState, @NonNull TextView tvRecordTime,
      @NonNull TextView tvRecordTimeSmall, @NonNull TextView tvRoomNameTitle,
      @NonNull TextView tvRoomNotice, @NonNull TextView tvRoomTypeTitle,
      @NonNull TextView tvVoiceShow) {
    this.rootView = rootView;
    this.applyRgStateOne = applyRgStateOne;
    this.circle = circle;
    this.clCommittedRecord = clCommittedRecord;
    this.clRecord = clRecord;
    this.etRoomName = etRoomName;
    this.etRoomNotice = etRoomNotice;
    this.imgCancel = imgCancel;
    this.imgRecord = imgRecord;
    this.imgRecordSmall = imgRecordSmall;
    this.imgRecordSmallDelete = imgRecordSmallDelete;
    this.imgRecordStateSmall = imgRecordStateSmall;
    this.slAvatarMpi = slAvatarMpi;
    this.slClickModifyavatar = slClickModifyavatar;
    this.slFroomtopbg = slFroomtopbg;
    this.titleBar = titleBar;
    this.tvRecordState = tvRecordState;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTimeSmall = tvRecordTimeSmall;
    this.tvRoomNameTitle = tvRoomNameTitle;
    this.tvRoomNotice = tvRoomNotice;
    this.tvRoomTypeTitle = tvRoomTypeTitle;
    this.tvVoiceShow = tvVoiceShow;
  }

  /**
   * Returns the same object that bind received, narrowed to ConstraintLayout; after an inflate
   * call this is the freshly inflated layout root, not any parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * container; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityApplyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If parent is given, the root's layout attributes are turned into layout params that suit that
   * parent; attachToParent true requires a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityApplyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_apply_room, parent, false);
    // Attaching here instead of passing true to the inflater keeps the returned view the layout
    // root, because LayoutInflater with attachToRoot true returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView (findViewById also checks rootView itself) in a fixed
   * order, and returns a binding only when every view is present; the labeled block acts as one
   * shared error exit.
   */
  @NonNull
  public static ActivityApplyRoomBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id that failed; for example, if
    // tv_record_time is absent, id equals R.id.tv_record_time and the lookups after it never run.
    int id;
    missingId: {
      id = R.id.apply_rg__state_one;
      // findViewById is generic, so the cast to FlowRadioGroup happens at this assignment: a view
      // of another class under this id throws ClassCastException here and never reaches the
      // missing-view path.
      FlowRadioGroup applyRgStateOne = rootView.findViewById(id);
      if (applyRgStateOne == null) {
        break missingId;
      }

      id = R.id.circle;
      MyProgressView circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.cl_committed_record;
      ConstraintLayout clCommittedRecord = rootView.findViewById(id);
      if (clCommittedRecord == null) {
        break missingId;
      }

      id = R.id.cl_record;
      ConstraintLayout clRecord = rootView.findViewById(id);
      if (clRecord == null) {
        break missingId;
      }

      id = R.id.et_room_name;
      EditText etRoomName = rootView.findViewById(id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.et_room_notice;
      EditText etRoomNotice = rootView.findViewById(id);
      if (etRoomNotice == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = rootView.findViewById(id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_record;
      ImageView imgRecord = rootView.findViewById(id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.img_record_small;
      ImageView imgRecordSmall = rootView.findViewById(id);
      if (imgRecordSmall == null) {
        break missingId;
      }

      id = R.id.img_record_small_delete;
      ImageView imgRecordSmallDelete = rootView.findViewById(id);
      if (imgRecordSmallDelete == null) {
        break missingId;
      }

      id = R.id.img_record_state_small;
      ImageView imgRecordStateSmall = rootView.findViewById(id);
      if (imgRecordStateSmall == null) {
        break missingId;
      }

      id = R.id.sl_avatar_mpi;
      ImageView slAvatarMpi = rootView.findViewById(id);
      if (slAvatarMpi == null) {
        break missingId;
      }

      id = R.id.sl_click_modifyavatar;
      TextView slClickModifyavatar = rootView.findViewById(id);
      if (slClickModifyavatar == null) {
        break missingId;
      }

      id = R.id.sl_froomtopbg;
      SVGAImageView slFroomtopbg = rootView.findViewById(id);
      if (slFroomtopbg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_record_state;
      TextView tvRecordState = rootView.findViewById(id);
      if (tvRecordState == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_record_time_small;
      TextView tvRecordTimeSmall = rootView.findViewById(id);
      if (tvRecordTimeSmall == null) {
        break missingId;
      }

      id = R.id.tv_room_name_title;
      TextView tvRoomNameTitle = rootView.findViewById(id);
      if (tvRoomNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_notice;
      TextView tvRoomNotice = rootView.findViewById(id);
      if (tvRoomNotice == null) {
        break missingId;
      }

      id = R.id.tv_room_type_title;
      TextView tvRoomTypeTitle = rootView.findViewById(id);
      if (tvRoomTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_show;
      TextView tvVoiceShow = rootView.findViewById(id);
      if (tvVoiceShow == null) {
        break missingId;
      }

      // The root is cast only after every child view has been found, so a root that is not a
      // ConstraintLayout but contains all the ids fails with ClassCastException instead of the
      // missing-view message.
      return new ActivityApplyRoomBinding((ConstraintLayout) rootView, applyRgStateOne, circle,
          clCommittedRecord, clRecord, etRoomName, etRoomNotice, imgCancel, imgRecord,
          imgRecordSmall, imgRecordSmallDelete, imgRecordStateSmall, slAvatarMpi,
          slClickModifyavatar, slFroomtopbg, titleBar, tvRecordState, tvRecordTime,
          tvRecordTimeSmall, tvRoomNameTitle, tvRoomNotice, tvRoomTypeTitle, tvVoiceShow);
    }
    // getResourceName gives the package:type/name form, e.g. "com.pelmetra.guagua:id/circle", so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, because the block's one normal exit is the return above; the
    // label and the local variable can both be named missingId since Java keeps labels in a
    // separate namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
