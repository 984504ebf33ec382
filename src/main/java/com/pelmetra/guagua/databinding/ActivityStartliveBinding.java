/*
 * Inflates R.layout.activity_startlive and binds thirteen child views into final public fields
 * under a ConstraintLayout root. These include a CheckBox, an EditText, and a FlowRadioGroup and a
 * RadiuImageView from com.pelmetra.lib_common.view. Either inflate overload builds the tree and
 * hands it to bind. bind looks up each id in field order and constructs the binding only when all
 * thirteen are found. A missing id ends bind with a NullPointerException carrying that id's
 * resource name. A layout edit that drops or renames any of these ids therefore fails at inflate
 * time rather than at first use of the field.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;
import com.pelmetra.lib_common.view.FlowRadioGroup;
import com.pelmetra.lib_common.view.RadiuImageView;

public final class ActivityStartliveBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final CheckBox cb;

@NonNull
public final LinearLayout linearLayout4;

@NonNull
public final LinearLayout linearLayout5;

@NonNull
public final RelativeLayout relativeLayout;

@NonNull
public final FlowRadioGroup rgManholeStateOne;

@NonNull
public final RelativeLayout rl;

@NonNull
public final EditText startliveEtName;

@NonNull
public final RadiuImageView startliveImAvatar;

@NonNull
public final ImageView startliveImCancle;

@NonNull
public final TextView startliveTvCommit;

@NonNull
public final TextView textView;

@NonNull
public final TextView tvAgreement;

@NonNull
public final TextView tvNum;

/**
 * Parameter order matches the order of the lookups in bind. Swapping two arguments of the same
 * type, such as the two LinearLayouts, the two RelativeLayouts or the four TextViews, would still
 * compile and wire the wrong view to a field.
 */
private ActivityStartliveBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb,
    @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
    @NonNull RelativeLayout relativeLayout, @NonNull FlowRadioGroup rgManholeStateOne,
    @NonNull RelativeLayout rl, @NonNull EditText startliveEtName,
    @NonNull RadiuImageView startliveImAvatar, @NonNull ImageView startliveImCancle,
    @NonNull TextView startliveTvCommit, @NonNull TextView textView,
    @NonNull TextView tvAgreement, @NonNull TextView tvNum) {
  this.rootView = rootView;
  this.cb = cb;
  this.linearLayout4 = linearLayout4;
  this.linearLayout5 = linearLayout5;
  this.relativeLayout = relativeLayout;
  this.rgManholeStateOne = rgManholeStateOne;
  this.rl = rl;
  this.startliveEtName = startliveEtName;
  this.startliveImAvatar = startliveImAvatar;
  this.startliveImCancle = startliveImCancle;
  this.startliveTvCommit = startliveTvCommit;
  this.textView = textView;
  this.tvAgreement = tvAgreement;
  this.tvNum = tvNum;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater) {
  // A null parent means the root's own layout_ attributes are not turned into layout params, and
  // nothing is attached.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_startlive, parent, false);
  // attachToParent true with a null parent makes addView throw a NullPointerException, so that
  // combination is not allowed.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityStartliveBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    // findViewById also matches rootView itself if it carries this id. If the id occurs more than
    // once in the tree, it returns the first match it reaches.
    id = R.id.cb;
    CheckBox cb = rootView.findViewById(id);
    if (cb == null) {
      break missingId;
    }

    id = R.id.linearLayout4;
    LinearLayout linearLayout4 = rootView.findViewById(id);
    if (linearLayout4 == null) {
      break missingId;
    }

    id = R.id.linearLayout5;
    LinearLayout linearLayout5 = rootView.findViewById(id);
    if (linearLayout5 == null) {
      break missingId;
    }

    id = R.id.relativeLayout;
    RelativeLayout relativeLayout = rootView.findViewById(id);
    if (relativeLayout == null) {
      break missingId;
    }

    id = R.id.rg_manhole_state_one;
    // FlowRadioGroup is a type from com.pelmetra.lib_common.view. An element of another class with
    // this id fails with ClassCastException here, not with the missing-id error.
    FlowRadioGroup rgManholeStateOne = rootView.findViewById(id);
    if (rgManholeStateOne == null) {
      break missingId;
    }

    id = R.id.rl;
    RelativeLayout rl = rootView.findViewById(id);
    if (rl == null) {
      break missingId;
    }

    id = R.id.startlive_et_name;
    EditText startliveEtName = rootView.findViewById(id);
    if (startliveEtName == null) {
      break missingId;
    }

    id = R.id.startlive_im_avatar;
    RadiuImageView startliveImAvatar = rootView.findViewById(id);
    if (startliveImAvatar == null) {
      break missingId;
    }

    id = R.id.startlive_im_cancle;
    ImageView startliveImCancle = rootView.findViewById(id);
    if (startliveImCancle == null) {
      break missingId;
    }

    id = R.id.startlive_tv_commit;
    TextView startliveTvCommit = rootView.findViewById(id);
    if (startliveTvCommit == null) {
      break missingId;
    }

    id = R.id.textView;
    TextView textView = rootView.findViewById(id);
    if (textView == null) {
      break missingId;
    }

    id = R.id.tv_agreement;
    TextView tvAgreement = rootView.findViewById(id);
    if (tvAgreement == null) {
      break missingId;
    }

    id = R.id.tv_num;
    TextView tvNum = rootView.findViewById(id);
    if (tvNum == null) {
      break missingId;
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
    // lookup has already passed.
    return new ActivityStartliveBinding((ConstraintLayout) rootView, cb, linearLayout4, linearLayout5,
        relativeLayout, rgManholeStateOne, rl, startliveEtName, startliveImAvatar, startliveImCancle,
        startliveTvCommit, textView, tvAgreement, tvNum);
  }
  // getResourceName returns the package:type/entry form of the id last set before the break. For
  // example, a missing tv_num yields a name ending in ":id/tv_num".
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
