/*
 * Holds typed references to the views of the activity_mylive layout, whose root is a LinearLayout.
 * The two inflate methods create the tree and delegate to bind, which resolves nine ids in turn,
 * from activity_mylive_tv through tabview, title_bar and vp. It builds the instance only when all
 * nine are found. Every field is final and set once in the private constructor, so a binding never
 * changes which views it points to, and a new view tree needs a fresh call.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.TabView;
import com.pelmetra.lib_common.view.RadiuImageView;

public final class ActivityMyliveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityMyliveTv;

  @NonNull
  public final RadiuImageView myliveImAvatar;

  @NonNull
  public final RelativeLayout myliveRlEnter;

  @NonNull
  public final RelativeLayout myliveRlList;

  @NonNull
  public final TextView myliveTvBody;

  @NonNull
  public final TextView myliveTvTiltename;

  @NonNull
  public final TabView tabview;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 vp;

  private ActivityMyliveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityMyliveTv, @NonNull RadiuImageView myliveImAvatar,
      @NonNull RelativeLayout myliveRlEnter, @NonNull RelativeLayout myliveRlList,
      @NonNull TextView myliveTvBody, @NonNull TextView myliveTvTiltename,
      @NonNull TabView tabview, @NonNull TitleBar titleBar, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.activityMyliveTv = activityMyliveTv;
    this.myliveImAvatar = myliveImAvatar;
    this.myliveRlEnter = myliveRlEnter;
    this.myliveRlList = myliveRlList;
    this.myliveTvBody = myliveTvBody;
    this.myliveTvTiltename = myliveTvTiltename;
    this.tabview = tabview;
    this.titleBar = titleBar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyliveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use it only for layout parameters; the tree
    // is attached afterwards by addView, so bind always receives the layout's own LinearLayout
    // root.
    View root = inflater.inflate(R.layout.activity_mylive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyliveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block is the exit path for any failed lookup: each break skips the remaining
    // lookups and the constructor call, leaving id set to the view that was not found. Example: if
    // mylive_rl_list is absent, the first three lookups succeed and id becomes
    // R.id.mylive_rl_list. The message then names that id, and tabview, title_bar and vp are never
    // searched.
    missingId: {
      id = R.id.activity_mylive_tv;
      TextView activityMyliveTv = rootView.findViewById(id);
      if (activityMyliveTv == null) {
        break missingId;
      }

      id = R.id.mylive_im_avatar;
      RadiuImageView myliveImAvatar = rootView.findViewById(id);
      if (myliveImAvatar == null) {
        break missingId;
      }

      id = R.id.mylive_rl_enter;
      RelativeLayout myliveRlEnter = rootView.findViewById(id);
      if (myliveRlEnter == null) {
        break missingId;
      }

      id = R.id.mylive_rl_list;
      RelativeLayout myliveRlList = rootView.findViewById(id);
      if (myliveRlList == null) {
        break missingId;
      }

      id = R.id.mylive_tv_body;
      TextView myliveTvBody = rootView.findViewById(id);
      if (myliveTvBody == null) {
        break missingId;
      }

      id = R.id.mylive_tv_tiltename;
      TextView myliveTvTiltename = rootView.findViewById(id);
      if (myliveTvTiltename == null) {
        break missingId;
      }

      // The found view is cast to the declared type at assignment; a view of another class under
      // this id fails with ClassCastException, not with the missing-view message.
      id = R.id.tabview;
      TabView tabview = rootView.findViewById(id);
      if (tabview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The cast to LinearLayout requires bind to be given this layout's root; passing a child or
      // the root of another layout throws ClassCastException.
      return new ActivityMyliveBinding((LinearLayout) rootView, activityMyliveTv, myliveImAvatar,
          myliveRlEnter, myliveRlList, myliveTvBody, myliveTvTiltename, tabview, titleBar, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
