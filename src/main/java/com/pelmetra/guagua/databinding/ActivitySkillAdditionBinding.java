/*
 * Inflates the R.layout.activity_skill_addition resource and exposes eighteen of its child views,
 * looked up by id, as final public fields next to the root ConstraintLayout. Both inflate
 * overloads lead into bind. bind resolves every id in a fixed order and calls the private
 * constructor only after all lookups succeed, so a returned instance never holds a null field. If
 * any id is absent, bind throws a NullPointerException naming the first missing id instead of
 * returning. The instance keeps no other state, and callers reach the tree through getRoot and the
 * fields.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivitySkillAdditionBinding implements ViewBinding {
/**
 * The same object that was passed to bind, narrowed to ConstraintLayout there. It is private and
 * handed out only through getRoot.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final RelativeLayout additionDesc1;

@NonNull
public final RelativeLayout additionDesc2;

@NonNull
public final RelativeLayout additionDesc3;

@NonNull
public final TextView additionTips;

@NonNull
public final TextView additionTipsInfo;

@NonNull
public final TextView additionTitle;

@NonNull
public final TextView coinDesc1;

@NonNull
public final TextView coinDesc2;

@NonNull
public final TextView coinDesc3;

@NonNull
public final ImageView coinIcon1;

@NonNull
public final ImageView coinIcon2;

@NonNull
public final ImageView coinIcon3;

@NonNull
public final TextView rankListAdditionDesc;

@NonNull
public final TextView rankListTitle;

@NonNull
public final TextView rankListTitleDesc;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final TitleBar titlebarSa;

@NonNull
public final TextView tvRecharge;

/**
 * Only bind calls this constructor, and only after every lookup has returned a view, so each
 * argument is already known to be non-null. The constructor itself checks nothing.
 */
private ActivitySkillAdditionBinding(@NonNull ConstraintLayout rootView,
    @NonNull RelativeLayout additionDesc1, @NonNull RelativeLayout additionDesc2,
    @NonNull RelativeLayout additionDesc3, @NonNull TextView additionTips,
    @NonNull TextView additionTipsInfo, @NonNull TextView additionTitle,
    @NonNull TextView coinDesc1, @NonNull TextView coinDesc2, @NonNull TextView coinDesc3,
    @NonNull ImageView coinIcon1, @NonNull ImageView coinIcon2, @NonNull ImageView coinIcon3,
    @NonNull TextView rankListAdditionDesc, @NonNull TextView rankListTitle,
    @NonNull TextView rankListTitleDesc, @NonNull RecyclerView recyclerView,
    @NonNull TitleBar titlebarSa, @NonNull TextView tvRecharge) {
  this.rootView = rootView;
  this.additionDesc1 = additionDesc1;
  this.additionDesc2 = additionDesc2;
  this.additionDesc3 = additionDesc3;
  this.additionTips = additionTips;
  this.additionTipsInfo = additionTipsInfo;
  this.additionTitle = additionTitle;
  this.coinDesc1 = coinDesc1;
  this.coinDesc2 = coinDesc2;
  this.coinDesc3 = coinDesc3;
  this.coinIcon1 = coinIcon1;
  this.coinIcon2 = coinIcon2;
  this.coinIcon3 = coinIcon3;
  this.rankListAdditionDesc = rankListAdditionDesc;
  this.rankListTitle = rankListTitle;
  this.rankListTitleDesc = rankListTitleDesc;
  this.recyclerView = recyclerView;
  this.titlebarSa = titlebarSa;
  this.tvRecharge = tvRecharge;
}

/**
 * Returns the top of the bound tree. Every public field was found under this view by findViewById.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * Inflates with no parent, so the root's own layout_ attributes have no container to build layout
 * params from, and the root is attached nowhere. The caller must add it to a window or view group.
 */
@NonNull
public static ActivitySkillAdditionBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySkillAdditionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is always false here, so the inflater uses parent only to build layout params for
  // the root. Attaching, if asked for, happens in the next step instead.
  View root = inflater.inflate(R.layout.activity_skill_addition, parent, false);
  // When attachToParent is true, parent must be non-null, or addView throws a
  // NullPointerException. When it is false, a null parent is accepted.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySkillAdditionBinding bind(@NonNull View rootView) {
  // Declared outside the labeled block so its last assignment survives the break. After a break it
  // holds the id of the view that was not found.
  int id;
  // Each lookup sets id before calling findViewById, and break missingId jumps past the return to
  // the error path. The checks therefore run in field order and stop at the first failure. For
  // example, if addition_desc1 and tv_recharge are both absent, only addition_desc1 is reported.
  missingId: {
    id = R.id.addition_desc1;
    // findViewById casts its result to the declared type. If the layout element with this id is of
    // another class, the failure is a ClassCastException at this assignment, not the missing-id
    // error below.
    RelativeLayout additionDesc1 = rootView.findViewById(id);
    if (additionDesc1 == null) {
      break missingId;
    }

    id = R.id.addition_desc2;
    RelativeLayout additionDesc2 = rootView.findViewById(id);
    if (additionDesc2 == null) {
      break missingId;
    }

    id = R.id.addition_desc3;
    RelativeLayout additionDesc3 = rootView.findViewById(id);
    if (additionDesc3 == null) {
      break missingId;
    }

    id = R.id.addition_tips;
    TextView additionTips = rootView.findViewById(id);
    if (additionTips == null) {
      break missingId;
    }

    id = R.id.addition_tips_info;
    TextView additionTipsInfo = rootView.findViewById(id);
    if (additionTipsInfo == null) {
      break missingId;
    }

    id = R.id.addition_title;
    TextView additionTitle = rootView.findViewById(id);
    if (additionTitle == null) {
      break missingId;
    }

    id = R.id.coin_desc1;
    TextView coinDesc1 = rootView.findViewById(id);
    if (coinDesc1 == null) {
      break missingId;
    }

    id = R.id.coin_desc2;
    TextView coinDesc2 = rootView.findViewById(id);
    if (coinDesc2 == null) {
      break missingId;
    }

    id = R.id.coin_desc3;
    TextView coinDesc3 = rootView.findViewById(id);
    if (coinDesc3 == null) {
      break missingId;
    }

    id = R.id.coin_icon1;
    ImageView coinIcon1 = rootView.findViewById(id);
    if (coinIcon1 == null) {
      break missingId;
    }

    id = R.id.coin_icon2;
    ImageView coinIcon2 = rootView.findViewById(id);
    if (coinIcon2 == null) {
      break missingId;
    }

    id = R.id.coin_icon3;
    ImageView coinIcon3 = rootView.findViewById(id);
    if (coinIcon3 == null) {
      break missingId;
    }

    id = R.id.rank_list_addition_desc;
    TextView rankListAdditionDesc = rootView.findViewById(id);
    if (rankListAdditionDesc == null) {
      break missingId;
    }

    id = R.id.rank_list_title;
    TextView rankListTitle = rootView.findViewById(id);
    if (rankListTitle == null) {
      break missingId;
    }

    id = R.id.rank_list_title_desc;
    TextView rankListTitleDesc = rootView.findViewById(id);
    if (rankListTitleDesc == null) {
      break missingId;
    }

    id = R.id.recyclerView;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      break missingId;
    }

    id = R.id.titlebar_sa;
    TitleBar titlebarSa = rootView.findViewById(id);
    if (titlebarSa == null) {
      break missingId;
    }

    id = R.id.tv_recharge;
    TextView tvRecharge = rootView.findViewById(id);
    if (tvRecharge == null) {
      break missingId;
    }

    // The cast assumes the layout's top element is a ConstraintLayout. Calling bind on any other
    // root type throws ClassCastException here, after all eighteen lookups have passed.
    return new ActivitySkillAdditionBinding((ConstraintLayout) rootView, additionDesc1,
        additionDesc2, additionDesc3, additionTips, additionTipsInfo, additionTitle, coinDesc1,
        coinDesc2, coinDesc3, coinIcon1, coinIcon2, coinIcon3, rankListAdditionDesc, rankListTitle,
        rankListTitleDesc, recyclerView, titlebarSa, tvRecharge);
  }
  // Turns the failed id into its full resource name, e.g. "com.pelmetra.guagua:id/tv_recharge", so the
  // exception says which view is absent.
  String missingId = rootView.getResources().getResourceName(id);
  // This is an unchecked exception, so callers of inflate and bind need no throws clause or try
  // block. The failure shows up at the call that inflates or binds, not at later use of a field.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
