/*
 * Binds the sixteen views of the sl_fragment_personalhonor layout to final fields; the root must
 * be a NestedScrollView. The inflate overloads lead into bind, which looks each id up in a fixed
 * order and calls the private constructor only after every one is found. A failed lookup ends bind
 * with a NullPointerException naming the first missing id, so an instance with some fields missing
 * is never created.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentPersonalhonorBinding implements ViewBinding {
  /**
   * Every public field refers to a descendant of this root, since bind searches only beneath it.
   * getRoot returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout slAlbumsCl;

  @NonNull
  public final RecyclerView slAlbumsRv;

  @NonNull
  public final TextView slAlbumstitleTv;

  @NonNull
  public final TextView slContribution;

  @NonNull
  public final ConstraintLayout slContributionCl;

  @NonNull
  public final RecyclerView slContributionrankrv;

  /**
   * The view under sl_empty must be a FrameLayout or a subclass of it, or bind fails at the cast.
   */
  @NonNull
  public final FrameLayout slEmpty;

  @NonNull
  public final ConstraintLayout slGiftsCl;

  @NonNull
  public final TextView slGiftstitleTv;

  @NonNull
  public final TextView slNopictipsTv;

  @NonNull
  public final RecyclerView slRefreshrv;

  @NonNull
  public final ConstraintLayout slSkillCl;

  @NonNull
  public final ImageView slSkilldescImg;

  @NonNull
  public final RecyclerView slSkillrv;

  @NonNull
  public final TextView slSkilltitleTv;

  @NonNull
  public final ImageView slUploadpicImg;

  /**
   * Private, so only bind creates instances. Its arguments arrive already null-checked and in
   * field declaration order.
   */
  private SlFragmentPersonalhonorBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout slAlbumsCl, @NonNull RecyclerView slAlbumsRv,
      @NonNull TextView slAlbumstitleTv, @NonNull TextView slContribution,
      @NonNull ConstraintLayout slContributionCl,
      @NonNull RecyclerView slContributionrankrv, @NonNull FrameLayout slEmpty,
      @NonNull ConstraintLayout slGiftsCl, @NonNull TextView slGiftstitleTv,
      @NonNull TextView slNopictipsTv, @NonNull RecyclerView slRefreshrv,
      @NonNull ConstraintLayout slSkillCl, @NonNull ImageView slSkilldescImg,
      @NonNull RecyclerView slSkillrv, @NonNull TextView slSkilltitleTv,
      @NonNull ImageView slUploadpicImg) {
    this.rootView = rootView;
    this.slAlbumsCl = slAlbumsCl;
    this.slAlbumsRv = slAlbumsRv;
    this.slAlbumstitleTv = slAlbumstitleTv;
    this.slContribution = slContribution;
    this.slContributionCl = slContributionCl;
    this.slContributionrankrv = slContributionrankrv;
    this.slEmpty = slEmpty;
    this.slGiftsCl = slGiftsCl;
    this.slGiftstitleTv = slGiftstitleTv;
    this.slNopictipsTv = slNopictipsTv;
    this.slRefreshrv = slRefreshrv;
    this.slSkillCl = slSkillCl;
    this.slSkilldescImg = slSkilldescImg;
    this.slSkillrv = slSkillrv;
    this.slSkilltitleTv = slSkilltitleTv;
    this.slUploadpicImg = slUploadpicImg;
  }

  /**
   * Returns the root stored at construction; repeated calls give the same view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentPersonalhonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentPersonalhonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only lends layout params. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sl_fragment_personalhonor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from sl_albums_cl to sl_uploadpic_img. If both sl_gifts_cl and sl_skillrv are
   * absent, the message names sl_gifts_cl, because it is checked first.
   */
  @NonNull
  public static SlFragmentPersonalhonorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so at a break id holds exactly the view that was not
    // found.
    missingId: {
      id = R.id.sl_albums_cl;
      ConstraintLayout slAlbumsCl = (ConstraintLayout) rootView.findViewById(id);
      if (slAlbumsCl == null) {
        break missingId;
      }

      id = R.id.sl_albums_rv;
      RecyclerView slAlbumsRv = (RecyclerView) rootView.findViewById(id);
      if (slAlbumsRv == null) {
        break missingId;
      }

      id = R.id.sl_albumstitle_tv;
      TextView slAlbumstitleTv = (TextView) rootView.findViewById(id);
      if (slAlbumstitleTv == null) {
        break missingId;
      }

      id = R.id.sl_contribution;
      TextView slContribution = (TextView) rootView.findViewById(id);
      if (slContribution == null) {
        break missingId;
      }

      id = R.id.sl_contribution_cl;
      ConstraintLayout slContributionCl = (ConstraintLayout) rootView.findViewById(id);
      if (slContributionCl == null) {
        break missingId;
      }

      id = R.id.sl_contributionrankrv;
      RecyclerView slContributionrankrv = (RecyclerView) rootView.findViewById(id);
      if (slContributionrankrv == null) {
        break missingId;
      }

      id = R.id.sl_empty;
      // A view of another class under sl_empty throws ClassCastException here, before the null
      // check can run.
      FrameLayout slEmpty = (FrameLayout) rootView.findViewById(id);
      if (slEmpty == null) {
        break missingId;
      }

      id = R.id.sl_gifts_cl;
      ConstraintLayout slGiftsCl = (ConstraintLayout) rootView.findViewById(id);
      if (slGiftsCl == null) {
        break missingId;
      }

      id = R.id.sl_giftstitle_tv;
      TextView slGiftstitleTv = (TextView) rootView.findViewById(id);
      if (slGiftstitleTv == null) {
        break missingId;
      }

      id = R.id.sl_nopictips_tv;
      TextView slNopictipsTv = (TextView) rootView.findViewById(id);
      if (slNopictipsTv == null) {
        break missingId;
      }

      id = R.id.sl_refreshrv;
      RecyclerView slRefreshrv = (RecyclerView) rootView.findViewById(id);
      if (slRefreshrv == null) {
        break missingId;
      }

      id = R.id.sl_skill_cl;
      ConstraintLayout slSkillCl = (ConstraintLayout) rootView.findViewById(id);
      if (slSkillCl == null) {
        break missingId;
      }

      id = R.id.sl_skilldesc_img;
      ImageView slSkilldescImg = (ImageView) rootView.findViewById(id);
      if (slSkilldescImg == null) {
        break missingId;
      }

      id = R.id.sl_skillrv;
      RecyclerView slSkillrv = (RecyclerView) rootView.findViewById(id);
      if (slSkillrv == null) {
        break missingId;
      }

      id = R.id.sl_skilltitle_tv;
      TextView slSkilltitleTv = (TextView) rootView.findViewById(id);
      if (slSkilltitleTv == null) {
        break missingId;
      }

      id = R.id.sl_uploadpic_img;
      ImageView slUploadpicImg = (ImageView) rootView.findViewById(id);
      if (slUploadpicImg == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The NestedScrollView cast on the root
      // happens last, so a wrong root type surfaces only when every id exists.
      return new SlFragmentPersonalhonorBinding((NestedScrollView) rootView, slAlbumsCl, slAlbumsRv,
          slAlbumstitleTv, slContribution, slContributionCl, slContributionrankrv, slEmpty,
          slGiftsCl, slGiftstitleTv, slNopictipsTv, slRefreshrv, slSkillCl, slSkilldescImg,
          slSkillrv, slSkilltitleTv, slUploadpicImg);
    }
    // getResourceName converts the numeric id to its full resource name for the message, and the
    // throw leaves bind without returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
