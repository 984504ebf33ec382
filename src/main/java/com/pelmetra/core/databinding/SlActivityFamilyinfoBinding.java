/*
 * Binds the sl_activity_familyinfo layout, whose root is a ConstraintLayout, to typed fields.
 * inflate creates the tree without attaching it through the inflater, attaches it itself when
 * asked, and then calls bind. bind resolves each id in declaration order, and the first one absent
 * from the tree ends the lookup with an exception naming it. The constructor only copies
 * references, so an instance is just a fixed set of pointers into one view tree.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.core.widget.titlebar.TitleBar;

/**
 * Every instance is built by bind after all of its lookups succeed, so no field can be null.
 */
public final class SlActivityFamilyinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * This uses the same id constant, sl_appbar_fd, as the family-detail binding. That causes no
   * clash, because bind searches only the tree it is given.
   */
  @NonNull
  public final AppBarLayout slAppbarFd;

  @NonNull
  public final ImageView slApplyImg;

  @NonNull
  public final NiceImageView slAvatarPi;

  @NonNull
  public final TextView slCheckpeopleTv;

  @NonNull
  public final TextView slFamilyidFd;

  @NonNull
  public final TextView slFamilyinfoTv;

  @NonNull
  public final TextView slFamilyinfotitleTv;

  @NonNull
  public final ImageView slFamilylevelFd;

  @NonNull
  public final TextView slFamilymembernumFd;

  @NonNull
  public final TextView slFamilynameFd;

  @NonNull
  public final ImageView slFamilypicImg;

  @NonNull
  public final ImageView slFundImg;

  @NonNull
  public final ImageView slInviteImg;

  @NonNull
  public final ImageView slReleaseDynamic;

  /**
   * The binding does not connect this tab layout to slVpPi and gives the pager no adapter, so both
   * stay empty until other code sets them up.
   */
  @NonNull
  public final TabLayout slTablayoutPi;

  @NonNull
  public final ImageView slTalkImg;

  @NonNull
  public final TitleBar slTitlebarPi;

  @NonNull
  public final ViewPager slVpPi;

  /**
   * Private, so bind is the only way in and the all-found rule always holds.
   */
  private SlActivityFamilyinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppBarLayout slAppbarFd,
      @NonNull ImageView slApplyImg, @NonNull NiceImageView slAvatarPi,
      @NonNull TextView slCheckpeopleTv, @NonNull TextView slFamilyidFd,
      @NonNull TextView slFamilyinfoTv, @NonNull TextView slFamilyinfotitleTv,
      @NonNull ImageView slFamilylevelFd, @NonNull TextView slFamilymembernumFd,
      @NonNull TextView slFamilynameFd, @NonNull ImageView slFamilypicImg,
      @NonNull ImageView slFundImg, @NonNull ImageView slInviteImg,
      @NonNull ImageView slReleaseDynamic, @NonNull TabLayout slTablayoutPi,
      @NonNull ImageView slTalkImg, @NonNull TitleBar slTitlebarPi, @NonNull ViewPager slVpPi) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.slAppbarFd = slAppbarFd;
    this.slApplyImg = slApplyImg;
    this.slAvatarPi = slAvatarPi;
    this.slCheckpeopleTv = slCheckpeopleTv;
    this.slFamilyidFd = slFamilyidFd;
    this.slFamilyinfoTv = slFamilyinfoTv;
    this.slFamilyinfotitleTv = slFamilyinfotitleTv;
    this.slFamilylevelFd = slFamilylevelFd;
    this.slFamilymembernumFd = slFamilymembernumFd;
    this.slFamilynameFd = slFamilynameFd;
    this.slFamilypicImg = slFamilypicImg;
    this.slFundImg = slFundImg;
    this.slInviteImg = slInviteImg;
    this.slReleaseDynamic = slReleaseDynamic;
    this.slTablayoutPi = slTablayoutPi;
    this.slTalkImg = slTalkImg;
    this.slTitlebarPi = slTitlebarPi;
    this.slVpPi = slVpPi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, so getRoot().findViewById reaches the same views as the
    // fields.
    return rootView;
  }

  @NonNull
  public static SlActivityFamilyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityFamilyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the inflated root itself. Passing true would
    // return the parent and break the root cast in bind.
    View root = inflater.inflate(R.layout.sl_activity_familyinfo, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind comes after the root has already been added to parent.
    return bind(root);
  }

  /**
   * findViewById matches rootView or any descendant and returns the first hit. A view that has the
   * right id but an incompatible class throws ClassCastException at its assignment.
   */
  @NonNull
  public static SlActivityFamilyinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break exits with id still set to the failed lookup. For example, if sl_vp_pi is missing,
    // all eighteen earlier lookups pass, id holds R.id.sl_vp_pi, and the message names it.
    missingId: {
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.sl_appbar_fd;
      AppBarLayout slAppbarFd = rootView.findViewById(id);
      if (slAppbarFd == null) {
        break missingId;
      }

      id = R.id.sl_apply_img;
      ImageView slApplyImg = rootView.findViewById(id);
      if (slApplyImg == null) {
        break missingId;
      }

      id = R.id.sl_avatar_pi;
      NiceImageView slAvatarPi = rootView.findViewById(id);
      if (slAvatarPi == null) {
        break missingId;
      }

      id = R.id.sl_checkpeople_tv;
      TextView slCheckpeopleTv = rootView.findViewById(id);
      if (slCheckpeopleTv == null) {
        break missingId;
      }

      id = R.id.sl_familyid_fd;
      TextView slFamilyidFd = rootView.findViewById(id);
      if (slFamilyidFd == null) {
        break missingId;
      }

      id = R.id.sl_familyinfo_tv;
      TextView slFamilyinfoTv = rootView.findViewById(id);
      if (slFamilyinfoTv == null) {
        break missingId;
      }

      id = R.id.sl_familyinfotitle_tv;
      TextView slFamilyinfotitleTv = rootView.findViewById(id);
      if (slFamilyinfotitleTv == null) {
        break missingId;
      }

      id = R.id.sl_familylevel_fd;
      ImageView slFamilylevelFd = rootView.findViewById(id);
      if (slFamilylevelFd == null) {
        break missingId;
      }

      id = R.id.sl_familymembernum_fd;
      TextView slFamilymembernumFd = rootView.findViewById(id);
      if (slFamilymembernumFd == null) {
        break missingId;
      }

      id = R.id.sl_familyname_fd;
      TextView slFamilynameFd = rootView.findViewById(id);
      if (slFamilynameFd == null) {
        break missingId;
      }

      id = R.id.sl_familypic_img;
      ImageView slFamilypicImg = rootView.findViewById(id);
      if (slFamilypicImg == null) {
        break missingId;
      }

      id = R.id.sl_fund_img;
      ImageView slFundImg = rootView.findViewById(id);
      if (slFundImg == null) {
        break missingId;
      }

      id = R.id.sl_invite_img;
      ImageView slInviteImg = rootView.findViewById(id);
      if (slInviteImg == null) {
        break missingId;
      }

      id = R.id.sl_release_dynamic;
      ImageView slReleaseDynamic = rootView.findViewById(id);
      if (slReleaseDynamic == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_pi;
      TabLayout slTablayoutPi = rootView.findViewById(id);
      if (slTablayoutPi == null) {
        break missingId;
      }

      id = R.id.sl_talk_img;
      ImageView slTalkImg = rootView.findViewById(id);
      if (slTalkImg == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_pi;
      TitleBar slTitlebarPi = rootView.findViewById(id);
      if (slTitlebarPi == null) {
        break missingId;
      }

      id = R.id.sl_vp_pi;
      ViewPager slVpPi = rootView.findViewById(id);
      if (slVpPi == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after every lookup passes, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new SlActivityFamilyinfoBinding((ConstraintLayout) rootView, nestedScrollView,
          slAppbarFd, slApplyImg, slAvatarPi, slCheckpeopleTv, slFamilyidFd, slFamilyinfoTv,
          slFamilyinfotitleTv, slFamilylevelFd, slFamilymembernumFd, slFamilynameFd, slFamilypicImg,
          slFundImg, slInviteImg, slReleaseDynamic, slTablayoutPi, slTalkImg, slTitlebarPi,
          slVpPi);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources,
    // which would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
