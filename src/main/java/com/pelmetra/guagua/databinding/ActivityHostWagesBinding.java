/*
 * Binds the views of the activity_host_wages layout to typed, final fields, so callers reach them
 * without doing their own lookups. Both inflate overloads inflate that layout and then pass it to
 * bind, and bind can also be used on a view tree that was inflated elsewhere. bind looks up each
 * required id under the given root in a fixed order. It then either builds one instance through
 * the private constructor or throws a NullPointerException that names the first id it could not
 * find. The instance holds no other state and only keeps references to views owned by the inflated
 * hierarchy.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

/**
 * Instances exist only through bind, because the constructor is private. Every field is assigned
 * once there and never changes, so a binding stays tied to the single view tree it was created
 * from.
 */
public final class ActivityHostWagesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed as plain View, such as this one and the v and view fields further down, are
   * looked up without a cast, so any widget class under that id passes bind.
   */
  @NonNull
  public final View bg;

  /**
   * The four ConstraintLayout fields are containers found by id under the root. Because they are
   * cast, the layout must declare those ids on ConstraintLayout or a subclass, or bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clForm;

  @NonNull
  public final ConstraintLayout clHostLevel;

  @NonNull
  public final ConstraintLayout clLastWeekWages;

  @NonNull
  public final ConstraintLayout clThisWeekWages;

  @NonNull
  public final View hostLevelBg;

  @NonNull
  public final ImageView imgHostLevel;

  /**
   * The three RecyclerView fields are bound as the layout declares them. bind attaches no adapter,
   * so the caller has to supply one.
   */
  @NonNull
  public final RecyclerView slBlessingrvFcr;

  @NonNull
  public final RecyclerView slLastweekrewardrvFs;

  @NonNull
  public final RecyclerView slWeekrewardrvFs;

  @NonNull
  public final TitleBar titleBar;

  /**
   * tv1 through tv8 are bound in numeric order. Nothing here sets their text, so they show what
   * the layout declares until the caller changes them.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tvEffectivePunch;

  @NonNull
  public final TextView tvHostDesc;

  @NonNull
  public final TextView tvHostTitle;

  @NonNull
  public final TextView tvLastWeekWagesTitle;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvRoomTurnovers;

  @NonNull
  public final TextView tvThisEffectivePunch;

  @NonNull
  public final TextView tvThisRoomTurnovers;

  @NonNull
  public final TextView tvThisWeekDesc;

  @NonNull
  public final TextView tvThisWeekWagesTitle;

  @NonNull
  public final View vHorizontal;

  @NonNull
  public final View vVerticalE;

  @NonNull
  public final View vVerticalM;

  @NonNull
  public final View vVerticalS;

  @NonNull
  public final View viewHostTitle;

  @NonNull
  public final View viewLastWeekWages;

  @NonNull
  public final View viewThisWeekWages;

  /**
   * Takes the root plus one argument per field, in the same order bind collects them. The
   * arguments are stored as given with no checks, since bind has already rejected nulls before
   * calling here.
   */
  private ActivityHostWagesBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ConstraintLayout clForm, @NonNull ConstraintLayout clHostLevel,
      @NonNull ConstraintLayout clLastWeekWages, @NonNull ConstraintLayout clThisWeekWages,
      @NonNull View hostLevelBg, @NonNull ImageView imgHostLevel,
      @NonNull RecyclerView slBlessingrvFcr, @NonNull RecyclerView slLastweekrewardrvFs,
      @NonNull RecyclerView slWeekrewardrvFs, @NonNull TitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tvEffectivePunch, @NonNull TextView tvHostDesc,
      @NonNull TextView tvHostTitle, @NonNull TextView tvLastWeekWagesTitle,
      @NonNull TextView tvReceive, @NonNull TextView tvRoomTurnovers,
      @NonNull TextView tvThisEffectivePunch, @NonNull TextView tvThisRoomTurnovers,
      @NonNull TextView tvThisWeekDesc, @NonNull TextView tvThisWeekWagesTitle,
      @NonNull View vHorizontal, @NonNull View vVerticalE, @NonNull View vVerticalM,
      @NonNull View vVerticalS, @NonNull View viewHostTitle, @NonNull View viewLastWeekWages,
      @NonNull View viewThisWeekWages) {
    this.rootView = rootView;
    this.bg = bg;
    this.clForm = clForm;
    this.clHostLevel = clHostLevel;
    this.clLastWeekWages = clLastWeekWages;
    this.clThisWeekWages = clThisWeekWages;
    this.hostLevelBg = hostLevelBg;
    this.imgHostLevel = imgHostLevel;
    this.slBlessingrvFcr = slBlessingrvFcr;
    this.slLastweekrewardrvFs = slLastweekrewardrvFs;
    this.slWeekrewardrvFs = slWeekrewardrvFs;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvEffectivePunch = tvEffectivePunch;
    this.tvHostDesc = tvHostDesc;
    this.tvHostTitle = tvHostTitle;
    this.tvLastWeekWagesTitle = tvLastWeekWagesTitle;
    this.tvReceive = tvReceive;
    this.tvRoomTurnovers = tvRoomTurnovers;
    this.tvThisEffectivePunch = tvThisEffectivePunch;
    this.tvThisRoomTurnovers = tvThisRoomTurnovers;
    this.tvThisWeekDesc = tvThisWeekDesc;
    this.tvThisWeekWagesTitle = tvThisWeekWagesTitle;
    this.vHorizontal = vHorizontal;
    this.vVerticalE = vVerticalE;
    this.vVerticalM = vVerticalM;
    this.vVerticalS = vVerticalS;
    this.viewHostTitle = viewHostTitle;
    this.viewLastWeekWages = viewLastWeekWages;
    this.viewThisWeekWages = viewThisWeekWages;
  }

  /**
   * This is the view to pass to setContentView or to add to a parent. Every other field was found
   * within it by findViewById, so each is either a descendant or the root itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have nothing to build LayoutParams
   * from and are dropped until the view is added somewhere.
   */
  @NonNull
  public static ActivityHostWagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHostWagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Attaching is
    // done by the addView call below, so the returned root is the inflated layout itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_host_wages, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws only once the view is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Accepts any root view, but it must be a ConstraintLayout, since the final step casts it. It
   * must also contain every id below somewhere in its tree, because findViewById searches the root
   * and all of its descendants.
   */
  @NonNull
  public static ActivityHostWagesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // When several views are missing, only the first in this order is reported. For example, if
    // tv_3 and tv_8 are both absent, the thirteen lookups before tv_3 succeed, the block is left
    // at tv_3, and the message names tv_3.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cl_form;
      // If a view exists under this id but is not a ConstraintLayout, a ClassCastException is
      // thrown right here instead of the missing-view exception.
      ConstraintLayout clForm = (ConstraintLayout) rootView.findViewById(id);
      if (clForm == null) {
        break missingId;
      }

      id = R.id.cl_host_level;
      ConstraintLayout clHostLevel = (ConstraintLayout) rootView.findViewById(id);
      if (clHostLevel == null) {
        break missingId;
      }

      id = R.id.cl_last_week_wages;
      ConstraintLayout clLastWeekWages = (ConstraintLayout) rootView.findViewById(id);
      if (clLastWeekWages == null) {
        break missingId;
      }

      id = R.id.cl_this_week_wages;
      ConstraintLayout clThisWeekWages = (ConstraintLayout) rootView.findViewById(id);
      if (clThisWeekWages == null) {
        break missingId;
      }

      id = R.id.host_level_bg;
      View hostLevelBg = rootView.findViewById(id);
      if (hostLevelBg == null) {
        break missingId;
      }

      id = R.id.img_host_level;
      ImageView imgHostLevel = (ImageView) rootView.findViewById(id);
      if (imgHostLevel == null) {
        break missingId;
      }

      id = R.id.sl_blessingrv_fcr;
      RecyclerView slBlessingrvFcr = (RecyclerView) rootView.findViewById(id);
      if (slBlessingrvFcr == null) {
        break missingId;
      }

      id = R.id.sl_lastweekrewardrv_fs;
      RecyclerView slLastweekrewardrvFs = (RecyclerView) rootView.findViewById(id);
      if (slLastweekrewardrvFs == null) {
        break missingId;
      }

      id = R.id.sl_weekrewardrv_fs;
      RecyclerView slWeekrewardrvFs = (RecyclerView) rootView.findViewById(id);
      if (slWeekrewardrvFs == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = (TextView) rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = (TextView) rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = (TextView) rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      TextView tv7 = (TextView) rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      TextView tv8 = (TextView) rootView.findViewById(id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_effective_punch;
      TextView tvEffectivePunch = (TextView) rootView.findViewById(id);
      if (tvEffectivePunch == null) {
        break missingId;
      }

      id = R.id.tv_host_desc;
      TextView tvHostDesc = (TextView) rootView.findViewById(id);
      if (tvHostDesc == null) {
        break missingId;
      }

      id = R.id.tv_host_title;
      TextView tvHostTitle = (TextView) rootView.findViewById(id);
      if (tvHostTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_week_wages_title;
      TextView tvLastWeekWagesTitle = (TextView) rootView.findViewById(id);
      if (tvLastWeekWagesTitle == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = (TextView) rootView.findViewById(id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_room_turnovers;
      TextView tvRoomTurnovers = (TextView) rootView.findViewById(id);
      if (tvRoomTurnovers == null) {
        break missingId;
      }

      id = R.id.tv_this_effective_punch;
      TextView tvThisEffectivePunch = (TextView) rootView.findViewById(id);
      if (tvThisEffectivePunch == null) {
        break missingId;
      }

      id = R.id.tv_this_room_turnovers;
      TextView tvThisRoomTurnovers = (TextView) rootView.findViewById(id);
      if (tvThisRoomTurnovers == null) {
        break missingId;
      }

      id = R.id.tv_this_week_desc;
      TextView tvThisWeekDesc = (TextView) rootView.findViewById(id);
      if (tvThisWeekDesc == null) {
        break missingId;
      }

      id = R.id.tv_this_week_wages_title;
      TextView tvThisWeekWagesTitle = (TextView) rootView.findViewById(id);
      if (tvThisWeekWagesTitle == null) {
        break missingId;
      }

      id = R.id.v_horizontal;
      View vHorizontal = rootView.findViewById(id);
      if (vHorizontal == null) {
        break missingId;
      }

      id = R.id.v_vertical_e;
      View vVerticalE = rootView.findViewById(id);
      if (vVerticalE == null) {
        break missingId;
      }

      id = R.id.v_vertical_m;
      View vVerticalM = rootView.findViewById(id);
      if (vVerticalM == null) {
        break missingId;
      }

      id = R.id.v_vertical_s;
      View vVerticalS = rootView.findViewById(id);
      if (vVerticalS == null) {
        break missingId;
      }

      id = R.id.view_host_title;
      View viewHostTitle = rootView.findViewById(id);
      if (viewHostTitle == null) {
        break missingId;
      }

      id = R.id.view_last_week_wages;
      View viewLastWeekWages = rootView.findViewById(id);
      if (viewLastWeekWages == null) {
        break missingId;
      }

      id = R.id.view_this_week_wages;
      View viewThisWeekWages = rootView.findViewById(id);
      if (viewThisWeekWages == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view. The root cast happens here, last,
      // so a root of the wrong type is detected only after all child lookups have passed.
      return new ActivityHostWagesBinding((ConstraintLayout) rootView, bg, clForm, clHostLevel,
          clLastWeekWages, clThisWeekWages, hostLevelBg, imgHostLevel, slBlessingrvFcr,
          slLastweekrewardrvFs, slWeekrewardrvFs, titleBar, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8,
          tvEffectivePunch, tvHostDesc, tvHostTitle, tvLastWeekWagesTitle, tvReceive,
          tvRoomTurnovers, tvThisEffectivePunch, tvThisRoomTurnovers, tvThisWeekDesc,
          tvThisWeekWagesTitle, vHorizontal, vVerticalE, vVerticalM, vVerticalS, viewHostTitle,
          viewLastWeekWages, viewThisWeekWages);
    }
    // id still holds the failed lookup, and getResourceName turns it into the full
    // package:type/entry form, ending in id/tv_3 in the example above, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
