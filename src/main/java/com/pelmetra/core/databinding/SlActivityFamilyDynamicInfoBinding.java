/*
 * Maps the views of the sl_activity_family_dynamic_info layout onto typed final fields so callers
 * can reach them without repeated lookups. Instances come only from bind, which both inflate
 * overloads call after inflating the layout. bind finds each view by id in a fixed order and hands
 * twenty references, the root included, to the private constructor. The fields are set once, and
 * getRoot returns the same ConstraintLayout the binding was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

/**
 * Every public field is non-null once an instance exists, because bind refuses to build one if any
 * lookup returns null.
 */
public final class SlActivityFamilyDynamicInfoBinding implements ViewBinding {
  /**
   * Holds the outermost view of the layout, kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppBarLayout slAppbarFd;

  @NonNull
  public final View slBottomV;

  @NonNull
  public final ConstraintLayout slCommentCl;

  @NonNull
  public final ImageView slCommentImg;

  @NonNull
  public final TextView slCommentTv;

  @NonNull
  public final TextView slCommenttitleTv;

  @NonNull
  public final RecyclerView slContentRc;

  @NonNull
  public final ConstraintLayout slLikeCl;

  @NonNull
  public final ImageView slLikeImg;

  @NonNull
  public final TextView slLikeTv;

  @NonNull
  public final RecyclerView slLikelistRc;

  @NonNull
  public final TextView slLikenumTv;

  @NonNull
  public final View slMiddleV;

  @NonNull
  public final ClassicsFooter slRefreshfooter;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final RecyclerView slRefreshrv;

  @NonNull
  public final TitleBar slTitlebarPi;

  /**
   * Private, so bind is the only way to get an instance; bind has already checked every argument,
   * and the constructor does no checks of its own.
   */
  private SlActivityFamilyDynamicInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppBarLayout slAppbarFd,
      @NonNull View slBottomV, @NonNull ConstraintLayout slCommentCl, @NonNull ImageView slCommentImg,
      @NonNull TextView slCommentTv, @NonNull TextView slCommenttitleTv,
      @NonNull RecyclerView slContentRc, @NonNull ConstraintLayout slLikeCl,
      @NonNull ImageView slLikeImg, @NonNull TextView slLikeTv, @NonNull RecyclerView slLikelistRc,
      @NonNull TextView slLikenumTv, @NonNull View slMiddleV, @NonNull ClassicsFooter slRefreshfooter,
      @NonNull MaterialHeader slRefreshheader, @NonNull SmartRefreshLayout slRefreshlayout,
      @NonNull RecyclerView slRefreshrv, @NonNull TitleBar slTitlebarPi) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.slAppbarFd = slAppbarFd;
    this.slBottomV = slBottomV;
    this.slCommentCl = slCommentCl;
    this.slCommentImg = slCommentImg;
    this.slCommentTv = slCommentTv;
    this.slCommenttitleTv = slCommenttitleTv;
    this.slContentRc = slContentRc;
    this.slLikeCl = slLikeCl;
    this.slLikeImg = slLikeImg;
    this.slLikeTv = slLikeTv;
    this.slLikelistRc = slLikelistRc;
    this.slLikenumTv = slLikenumTv;
    this.slMiddleV = slMiddleV;
    this.slRefreshfooter = slRefreshfooter;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayout = slRefreshlayout;
    this.slRefreshrv = slRefreshrv;
    this.slTitlebarPi = slTitlebarPi;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, narrower than the View that the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SlActivityFamilyDynamicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityFamilyDynamicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so the returned
    // view is the layout root rather than the parent and bind receives the right tree. A parent,
    // when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.sl_activity_family_dynamic_info, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that already holds this layout. rootView must itself be a
   * ConstraintLayout, or the cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static SlActivityFamilyDynamicInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step records the id before looking it up, so after a break, id names exactly the
      // missing view; findViewById matches rootView itself and all its descendants. For example,
      // if sl_bottom_v is absent, the first two lookups succeed, id is left at R.id.sl_bottom_v,
      // and the lookups after it never run.
      id = R.id.nestedScrollView;
      // A view that exists under this id but has another class throws ClassCastException here, not
      // the missing-view exception; the same holds for every cast lookup below.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.sl_appbar_fd;
      AppBarLayout slAppbarFd = (AppBarLayout) rootView.findViewById(id);
      if (slAppbarFd == null) {
        break missingId;
      }

      id = R.id.sl_bottom_v;
      View slBottomV = rootView.findViewById(id);
      if (slBottomV == null) {
        break missingId;
      }

      id = R.id.sl_comment_cl;
      ConstraintLayout slCommentCl = (ConstraintLayout) rootView.findViewById(id);
      if (slCommentCl == null) {
        break missingId;
      }

      id = R.id.sl_comment_img;
      ImageView slCommentImg = (ImageView) rootView.findViewById(id);
      if (slCommentImg == null) {
        break missingId;
      }

      id = R.id.sl_comment_tv;
      TextView slCommentTv = (TextView) rootView.findViewById(id);
      if (slCommentTv == null) {
        break missingId;
      }

      id = R.id.sl_commenttitle_tv;
      TextView slCommenttitleTv = (TextView) rootView.findViewById(id);
      if (slCommenttitleTv == null) {
        break missingId;
      }

      id = R.id.sl_content_rc;
      RecyclerView slContentRc = (RecyclerView) rootView.findViewById(id);
      if (slContentRc == null) {
        break missingId;
      }

      id = R.id.sl_like_cl;
      ConstraintLayout slLikeCl = (ConstraintLayout) rootView.findViewById(id);
      if (slLikeCl == null) {
        break missingId;
      }

      id = R.id.sl_like_img;
      ImageView slLikeImg = (ImageView) rootView.findViewById(id);
      if (slLikeImg == null) {
        break missingId;
      }

      id = R.id.sl_like_tv;
      TextView slLikeTv = (TextView) rootView.findViewById(id);
      if (slLikeTv == null) {
        break missingId;
      }

      id = R.id.sl_likelist_rc;
      RecyclerView slLikelistRc = (RecyclerView) rootView.findViewById(id);
      if (slLikelistRc == null) {
        break missingId;
      }

      id = R.id.sl_likenum_tv;
      TextView slLikenumTv = (TextView) rootView.findViewById(id);
      if (slLikenumTv == null) {
        break missingId;
      }

      id = R.id.sl_middle_v;
      View slMiddleV = rootView.findViewById(id);
      if (slMiddleV == null) {
        break missingId;
      }

      id = R.id.sl_refreshfooter;
      ClassicsFooter slRefreshfooter = (ClassicsFooter) rootView.findViewById(id);
      if (slRefreshfooter == null) {
        break missingId;
      }

      id = R.id.sl_refreshheader;
      MaterialHeader slRefreshheader = (MaterialHeader) rootView.findViewById(id);
      if (slRefreshheader == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout;
      SmartRefreshLayout slRefreshlayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (slRefreshlayout == null) {
        break missingId;
      }

      id = R.id.sl_refreshrv;
      RecyclerView slRefreshrv = (RecyclerView) rootView.findViewById(id);
      if (slRefreshrv == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_pi;
      TitleBar slTitlebarPi = (TitleBar) rootView.findViewById(id);
      if (slTitlebarPi == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null.
      return new SlActivityFamilyDynamicInfoBinding((ConstraintLayout) rootView, nestedScrollView,
          slAppbarFd, slBottomV, slCommentCl, slCommentImg, slCommentTv, slCommenttitleTv,
          slContentRc, slLikeCl, slLikeImg, slLikeTv, slLikelistRc, slLikenumTv, slMiddleV,
          slRefreshfooter, slRefreshheader, slRefreshlayout, slRefreshrv, slTitlebarPi);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Carries the resource name, so the caller sees which view the layout lacks instead of hitting
    // a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
