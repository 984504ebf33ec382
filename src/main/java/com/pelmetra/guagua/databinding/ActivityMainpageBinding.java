/*
 * Binds the views of the activity_mainpage layout to typed, non-null fields, so callers reach them
 * without their own lookups. Both inflate overloads end in bind. bind looks up twelve views by id
 * in a fixed order. It then either builds the binding through the private constructor or throws,
 * naming the first id it could not find. The root must be a ConstraintLayout, because bind casts
 * it once every lookup has succeeded.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelmetra.core.widget.CornucopiaView;
import com.pelmetra.core.widget.MoveInRoomMinView;
import com.pelmetra.core.widget.RedEnvelopesView;
import com.pelmetra.guagua.R;

public final class ActivityMainpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerlayout;

  @NonNull
  public final MoveInRoomMinView ivSoloMinimize;

  @NonNull
  public final RecyclerView slBlessingrvFcr;

  @NonNull
  public final CornucopiaView slCornucopiaFrc;

  @NonNull
  public final RadioButton slCornucopiaMp;

  @NonNull
  public final RadioButton slHomepageMp;

  @NonNull
  public final RadioGroup slMainrgMp;

  @NonNull
  public final ViewPager slMainvpMp;

  @NonNull
  public final RadioButton slMessagepageMp;

  @NonNull
  public final RadioButton slMypageMp;

  @NonNull
  public final RedEnvelopesView slRedenvelopesviewFrc;

  @NonNull
  public final TextView tvBottomRemove;

  private ActivityMainpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerlayout, @NonNull MoveInRoomMinView ivSoloMinimize,
      @NonNull RecyclerView slBlessingrvFcr, @NonNull CornucopiaView slCornucopiaFrc,
      @NonNull RadioButton slCornucopiaMp, @NonNull RadioButton slHomepageMp,
      @NonNull RadioGroup slMainrgMp, @NonNull ViewPager slMainvpMp,
      @NonNull RadioButton slMessagepageMp, @NonNull RadioButton slMypageMp,
      @NonNull RedEnvelopesView slRedenvelopesviewFrc, @NonNull TextView tvBottomRemove) {
    this.rootView = rootView;
    this.containerlayout = containerlayout;
    this.ivSoloMinimize = ivSoloMinimize;
    this.slBlessingrvFcr = slBlessingrvFcr;
    this.slCornucopiaFrc = slCornucopiaFrc;
    this.slCornucopiaMp = slCornucopiaMp;
    this.slHomepageMp = slHomepageMp;
    this.slMainrgMp = slMainrgMp;
    this.slMainvpMp = slMainvpMp;
    this.slMessagepageMp = slMessagepageMp;
    this.slMypageMp = slMypageMp;
    this.slRedenvelopesviewFrc = slRedenvelopesviewFrc;
    this.tvBottomRemove = tvBottomRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainpageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and is left
    // detached; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself is returned. If a parent is given, it
    // only supplies layout params, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_mainpage, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainpageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block, skips the return and falls through to the throw
    // below, with id still holding the id that was not found. Lookups run in the listed order, so
    // if both sl_homepage_mp and tv_bottom_remove were absent, the error would name
    // sl_homepage_mp.
    missingId: {
      id = R.id.containerlayout;
      // findViewById searches the root and all its descendants and casts unchecked to the declared
      // type. A view with this id but another class fails with ClassCastException here rather than
      // returning null.
      LinearLayout containerlayout = rootView.findViewById(id);
      if (containerlayout == null) {
        break missingId;
      }

      id = R.id.iv_solo_minimize;
      MoveInRoomMinView ivSoloMinimize = rootView.findViewById(id);
      if (ivSoloMinimize == null) {
        break missingId;
      }

      id = R.id.sl_blessingrv_fcr;
      RecyclerView slBlessingrvFcr = rootView.findViewById(id);
      if (slBlessingrvFcr == null) {
        break missingId;
      }

      id = R.id.sl_cornucopia_frc;
      CornucopiaView slCornucopiaFrc = rootView.findViewById(id);
      if (slCornucopiaFrc == null) {
        break missingId;
      }

      id = R.id.sl_cornucopia_mp;
      RadioButton slCornucopiaMp = rootView.findViewById(id);
      if (slCornucopiaMp == null) {
        break missingId;
      }

      id = R.id.sl_homepage_mp;
      RadioButton slHomepageMp = rootView.findViewById(id);
      if (slHomepageMp == null) {
        break missingId;
      }

      id = R.id.sl_mainrg_mp;
      RadioGroup slMainrgMp = rootView.findViewById(id);
      if (slMainrgMp == null) {
        break missingId;
      }

      id = R.id.sl_mainvp_mp;
      ViewPager slMainvpMp = rootView.findViewById(id);
      if (slMainvpMp == null) {
        break missingId;
      }

      id = R.id.sl_messagepage_mp;
      RadioButton slMessagepageMp = rootView.findViewById(id);
      if (slMessagepageMp == null) {
        break missingId;
      }

      id = R.id.sl_mypage_mp;
      RadioButton slMypageMp = rootView.findViewById(id);
      if (slMypageMp == null) {
        break missingId;
      }

      id = R.id.sl_redenvelopesview_frc;
      RedEnvelopesView slRedenvelopesviewFrc = rootView.findViewById(id);
      if (slRedenvelopesviewFrc == null) {
        break missingId;
      }

      id = R.id.tv_bottom_remove;
      TextView tvBottomRemove = rootView.findViewById(id);
      if (tvBottomRemove == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed. A root of any other class throws
      // ClassCastException instead of the missing-view error.
      return new ActivityMainpageBinding((ConstraintLayout) rootView, containerlayout,
          ivSoloMinimize, slBlessingrvFcr, slCornucopiaFrc, slCornucopiaMp, slHomepageMp,
          slMainrgMp, slMainvpMp, slMessagepageMp, slMypageMp, slRedenvelopesviewFrc,
          tvBottomRemove);
    }
    // getResourceName gives the name in package:type/entry form, such as
    // <package>:id/tv_bottom_remove, which is easier to trace than the raw int. The local variable
    // shares the label's name, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
