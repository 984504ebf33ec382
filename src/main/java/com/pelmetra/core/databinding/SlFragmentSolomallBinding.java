/*
 * Holds typed references to the views of the sl_fragment_solomall layout, so callers need no
 * findViewById calls of their own. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up fourteen views by id in a fixed order and builds an instance only when every one
 * is found. The first missing id stops the lookup and is reported by resource name in a
 * NullPointerException. All fields are final and set once in the private constructor, so an
 * instance never changes after bind returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.core.R;

/**
 * Implements ViewBinding and narrows its getRoot result to ConstraintLayout.
 */
public final class SlFragmentSolomallBinding implements ViewBinding {
  /**
   * The layout root, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slAvatarSm;

  @NonNull
  public final SVGAImageView slAvatarframeSm;

  @NonNull
  public final View slBottombg;

  @NonNull
  public final ImageView slBubblepreviewSm;

  @NonNull
  public final FrameLayout slCarcontainerSm;

  @NonNull
  public final FrameLayout slCarpreviewSm;

  @NonNull
  public final TextView slDressupbtnSm;

  /**
   * A ConstraintLayout Group draws nothing itself; it is used to change the visibility of the
   * views it references all at once. The same holds for slHeaddressgroup and slPreviewgroup.
   */
  @NonNull
  public final Group slDressupbtngroup;

  @NonNull
  public final Group slHeaddressgroup;

  @NonNull
  public final ImageView slLightpreviewSm;

  @NonNull
  public final View slPreviewbg;

  @NonNull
  public final Group slPreviewgroup;

  @NonNull
  public final TabLayout slTablayoutSm;

  @NonNull
  public final ViewPager slVpSm;

  /**
   * Private, so bind is the only way to build an instance, and every field has passed its null
   * check before it is stored.
   */
  private SlFragmentSolomallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView slAvatarSm,
      @NonNull SVGAImageView slAvatarframeSm, @NonNull View slBottombg,
      @NonNull ImageView slBubblepreviewSm, @NonNull FrameLayout slCarcontainerSm,
      @NonNull FrameLayout slCarpreviewSm, @NonNull TextView slDressupbtnSm,
      @NonNull Group slDressupbtngroup, @NonNull Group slHeaddressgroup,
      @NonNull ImageView slLightpreviewSm, @NonNull View slPreviewbg,
      @NonNull Group slPreviewgroup, @NonNull TabLayout slTablayoutSm, @NonNull ViewPager slVpSm) {
    this.rootView = rootView;
    this.slAvatarSm = slAvatarSm;
    this.slAvatarframeSm = slAvatarframeSm;
    this.slBottombg = slBottombg;
    this.slBubblepreviewSm = slBubblepreviewSm;
    this.slCarcontainerSm = slCarcontainerSm;
    this.slCarpreviewSm = slCarpreviewSm;
    this.slDressupbtnSm = slDressupbtnSm;
    this.slDressupbtngroup = slDressupbtngroup;
    this.slHeaddressgroup = slHeaddressgroup;
    this.slLightpreviewSm = slLightpreviewSm;
    this.slPreviewbg = slPreviewbg;
    this.slPreviewgroup = slPreviewgroup;
    this.slTablayoutSm = slTablayoutSm;
    this.slVpSm = slVpSm;
  }

  /**
   * Covariant return: narrows ViewBinding's View to ConstraintLayout, the type bind casts the root
   * to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root is inflated without parent layout params and stays
   * detached.
   */
  @NonNull
  public static SlFragmentSolomallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, and a non-null parent only supplies
   * layout params. Attaching is then done by hand with addView, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static SlFragmentSolomallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_solomall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated copy of this layout. The root is cast to ConstraintLayout only
   * after all lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  public static SlFragmentSolomallBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below and skips the remaining
    // lookups. The block ends in a return, so the throw is reached only through a break.
    missingId: {
      id = R.id.sl_avatar_sm;
      ImageView slAvatarSm = rootView.findViewById(id);
      if (slAvatarSm == null) {
        break missingId;
      }

      id = R.id.sl_avatarframe_sm;
      SVGAImageView slAvatarframeSm = rootView.findViewById(id);
      if (slAvatarframeSm == null) {
        break missingId;
      }

      // Example: if sl_bottombg is absent, the break leaves id equal to R.id.sl_bottombg, and the
      // eleven ids after it are never searched.
      id = R.id.sl_bottombg;
      View slBottombg = rootView.findViewById(id);
      if (slBottombg == null) {
        break missingId;
      }

      id = R.id.sl_bubblepreview_sm;
      ImageView slBubblepreviewSm = rootView.findViewById(id);
      if (slBubblepreviewSm == null) {
        break missingId;
      }

      id = R.id.sl_carcontainer_sm;
      FrameLayout slCarcontainerSm = rootView.findViewById(id);
      if (slCarcontainerSm == null) {
        break missingId;
      }

      id = R.id.sl_carpreview_sm;
      FrameLayout slCarpreviewSm = rootView.findViewById(id);
      if (slCarpreviewSm == null) {
        break missingId;
      }

      id = R.id.sl_dressupbtn_sm;
      TextView slDressupbtnSm = rootView.findViewById(id);
      if (slDressupbtnSm == null) {
        break missingId;
      }

      id = R.id.sl_dressupbtngroup;
      Group slDressupbtngroup = rootView.findViewById(id);
      if (slDressupbtngroup == null) {
        break missingId;
      }

      id = R.id.sl_headdressgroup;
      Group slHeaddressgroup = rootView.findViewById(id);
      if (slHeaddressgroup == null) {
        break missingId;
      }

      id = R.id.sl_lightpreview_sm;
      ImageView slLightpreviewSm = rootView.findViewById(id);
      if (slLightpreviewSm == null) {
        break missingId;
      }

      id = R.id.sl_previewbg;
      View slPreviewbg = rootView.findViewById(id);
      if (slPreviewbg == null) {
        break missingId;
      }

      id = R.id.sl_previewgroup;
      Group slPreviewgroup = rootView.findViewById(id);
      if (slPreviewgroup == null) {
        break missingId;
      }

      id = R.id.sl_tablayout_sm;
      TabLayout slTablayoutSm = rootView.findViewById(id);
      if (slTablayoutSm == null) {
        break missingId;
      }

      id = R.id.sl_vp_sm;
      ViewPager slVpSm = rootView.findViewById(id);
      if (slVpSm == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new SlFragmentSolomallBinding((ConstraintLayout) rootView, slAvatarSm, slAvatarframeSm,
          slBottombg, slBubblepreviewSm, slCarcontainerSm, slCarpreviewSm, slDressupbtnSm,
          slDressupbtngroup, slHeaddressgroup, slLightpreviewSm, slPreviewbg, slPreviewgroup,
          slTablayoutSm, slVpSm);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows a
    // readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
