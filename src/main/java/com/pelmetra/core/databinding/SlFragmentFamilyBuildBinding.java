/*
 * Holds references to 22 views found under the ConstraintLayout root of the
 * sl_fragment_family_build layout, so callers can reach them without repeated lookups. Either
 * inflate overload inflates that layout and passes the root to bind. bind resolves each required
 * id in a fixed order and calls the private constructor only after every lookup has succeeded, so
 * an instance exists only when each field holds a view. If an id is absent, bind throws a
 * NullPointerException that names the first id it could not find. The fields are final and are set
 * once, so they reflect the tree as it stood when bind ran.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlFragmentFamilyBuildBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails with ClassCastException before this field
   * is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slBackgroundtitleTv;

  @NonNull
  public final View slBackgroundtitleV;

  @NonNull
  public final View slBosscontentV;

  @NonNull
  public final TextView slBosstitleTv;

  @NonNull
  public final View slBosstitleV;

  @NonNull
  public final TextView slCurrentbossTv;

  @NonNull
  public final TextView slCurrentmicTv;

  /**
   * The only RecyclerView here. The binding only stores the reference, so setting up its adapter
   * and layout manager is up to the caller.
   */
  @NonNull
  public final RecyclerView slFamilybackgroundRv;

  @NonNull
  public final View slFamilybackgroundV;

  @NonNull
  public final View slFamilybossV;

  @NonNull
  public final View slFamilymicV;

  @NonNull
  public final TextView slFundunlockTv;

  @NonNull
  public final TextView slFundunlockbossTv;

  @NonNull
  public final TextView slLocknextbossTv;

  @NonNull
  public final TextView slLocknextbosstipsTv;

  @NonNull
  public final TextView slLocknextmicTv;

  @NonNull
  public final TextView slLocknextmictipsTv;

  @NonNull
  public final View slMiccontentV;

  @NonNull
  public final TextView slMictitleTv;

  @NonNull
  public final View slMictitleV;

  @NonNull
  public final TextView slUnlockllevelTv;

  @NonNull
  public final TextView slUnlockllevelbossTv;

  /**
   * Private, so bind is the only way to build an instance. It stores the arguments as given and
   * checks nothing, because bind has already rejected nulls.
   */
  private SlFragmentFamilyBuildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slBackgroundtitleTv, @NonNull View slBackgroundtitleV,
      @NonNull View slBosscontentV, @NonNull TextView slBosstitleTv, @NonNull View slBosstitleV,
      @NonNull TextView slCurrentbossTv, @NonNull TextView slCurrentmicTv,
      @NonNull RecyclerView slFamilybackgroundRv, @NonNull View slFamilybackgroundV,
      @NonNull View slFamilybossV, @NonNull View slFamilymicV, @NonNull TextView slFundunlockTv,
      @NonNull TextView slFundunlockbossTv, @NonNull TextView slLocknextbossTv,
      @NonNull TextView slLocknextbosstipsTv, @NonNull TextView slLocknextmicTv,
      @NonNull TextView slLocknextmictipsTv, @NonNull View slMiccontentV,
      @NonNull TextView slMictitleTv, @NonNull View slMictitleV,
      @NonNull TextView slUnlockllevelTv, @NonNull TextView slUnlockllevelbossTv) {
    this.rootView = rootView;
    this.slBackgroundtitleTv = slBackgroundtitleTv;
    this.slBackgroundtitleV = slBackgroundtitleV;
    this.slBosscontentV = slBosscontentV;
    this.slBosstitleTv = slBosstitleTv;
    this.slBosstitleV = slBosstitleV;
    this.slCurrentbossTv = slCurrentbossTv;
    this.slCurrentmicTv = slCurrentmicTv;
    this.slFamilybackgroundRv = slFamilybackgroundRv;
    this.slFamilybackgroundV = slFamilybackgroundV;
    this.slFamilybossV = slFamilybossV;
    this.slFamilymicV = slFamilymicV;
    this.slFundunlockTv = slFundunlockTv;
    this.slFundunlockbossTv = slFundunlockbossTv;
    this.slLocknextbossTv = slLocknextbossTv;
    this.slLocknextbosstipsTv = slLocknextbosstipsTv;
    this.slLocknextmicTv = slLocknextmicTv;
    this.slLocknextmictipsTv = slLocknextmictipsTv;
    this.slMiccontentV = slMiccontentV;
    this.slMictitleTv = slMictitleTv;
    this.slMictitleV = slMictitleV;
    this.slUnlockllevelTv = slUnlockllevelTv;
    this.slUnlockllevelbossTv = slUnlockllevelbossTv;
  }

  /**
   * Returns the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root have no parent to resolve
   * against and are not applied. Use the three-argument overload when a container is known.
   */
  @NonNull
  public static SlFragmentFamilyBuildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlFragmentFamilyBuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent. Attachment is left to the explicit addView below, so the value passed to bind is
    // always the inflated view and never the parent.
    View root = inflater.inflate(R.layout.sl_fragment_family_build, parent, false);
    // When attachToParent is true, parent must be non-null. With a null parent the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind calls findViewById on the inflated root, so the lookups search only that subtree and
    // never the parent's other children.
    return bind(root);
  }

  @NonNull
  public static SlFragmentFamilyBuildBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break out of the labeled block it names the
    // view that was not found.
    int id;
    // The labeled block is a shared failure exit: each null check breaks out, skipping the
    // constructor and falling through to the throw below. Lookups run in a fixed order, so if
    // sl_bosscontent_v and sl_mictitle_tv were both absent, only sl_bosscontent_v would be
    // reported.
    missingId: {
      id = R.id.sl_backgroundtitle_tv;
      // findViewById searches rootView and all its descendants and returns the first match, cast
      // to the declared type. A view with this id but an unrelated class fails with
      // ClassCastException instead of the missing-id error.
      TextView slBackgroundtitleTv = rootView.findViewById(id);
      if (slBackgroundtitleTv == null) {
        break missingId;
      }

      id = R.id.sl_backgroundtitle_v;
      View slBackgroundtitleV = rootView.findViewById(id);
      if (slBackgroundtitleV == null) {
        break missingId;
      }

      id = R.id.sl_bosscontent_v;
      View slBosscontentV = rootView.findViewById(id);
      if (slBosscontentV == null) {
        break missingId;
      }

      id = R.id.sl_bosstitle_tv;
      TextView slBosstitleTv = rootView.findViewById(id);
      if (slBosstitleTv == null) {
        break missingId;
      }

      id = R.id.sl_bosstitle_v;
      View slBosstitleV = rootView.findViewById(id);
      if (slBosstitleV == null) {
        break missingId;
      }

      id = R.id.sl_currentboss_tv;
      TextView slCurrentbossTv = rootView.findViewById(id);
      if (slCurrentbossTv == null) {
        break missingId;
      }

      id = R.id.sl_currentmic_tv;
      TextView slCurrentmicTv = rootView.findViewById(id);
      if (slCurrentmicTv == null) {
        break missingId;
      }

      id = R.id.sl_familybackground_rv;
      RecyclerView slFamilybackgroundRv = rootView.findViewById(id);
      if (slFamilybackgroundRv == null) {
        break missingId;
      }

      id = R.id.sl_familybackground_v;
      View slFamilybackgroundV = rootView.findViewById(id);
      if (slFamilybackgroundV == null) {
        break missingId;
      }

      id = R.id.sl_familyboss_v;
      View slFamilybossV = rootView.findViewById(id);
      if (slFamilybossV == null) {
        break missingId;
      }

      id = R.id.sl_familymic_v;
      View slFamilymicV = rootView.findViewById(id);
      if (slFamilymicV == null) {
        break missingId;
      }

      id = R.id.sl_fundunlock_tv;
      TextView slFundunlockTv = rootView.findViewById(id);
      if (slFundunlockTv == null) {
        break missingId;
      }

      id = R.id.sl_fundunlockboss_tv;
      TextView slFundunlockbossTv = rootView.findViewById(id);
      if (slFundunlockbossTv == null) {
        break missingId;
      }

      id = R.id.sl_locknextboss_tv;
      TextView slLocknextbossTv = rootView.findViewById(id);
      if (slLocknextbossTv == null) {
        break missingId;
      }

      id = R.id.sl_locknextbosstips_tv;
      TextView slLocknextbosstipsTv = rootView.findViewById(id);
      if (slLocknextbosstipsTv == null) {
        break missingId;
      }

      id = R.id.sl_locknextmic_tv;
      TextView slLocknextmicTv = rootView.findViewById(id);
      if (slLocknextmicTv == null) {
        break missingId;
      }

      id = R.id.sl_locknextmictips_tv;
      TextView slLocknextmictipsTv = rootView.findViewById(id);
      if (slLocknextmictipsTv == null) {
        break missingId;
      }

      id = R.id.sl_miccontent_v;
      View slMiccontentV = rootView.findViewById(id);
      if (slMiccontentV == null) {
        break missingId;
      }

      id = R.id.sl_mictitle_tv;
      TextView slMictitleTv = rootView.findViewById(id);
      if (slMictitleTv == null) {
        break missingId;
      }

      id = R.id.sl_mictitle_v;
      View slMictitleV = rootView.findViewById(id);
      if (slMictitleV == null) {
        break missingId;
      }

      id = R.id.sl_unlockllevel_tv;
      TextView slUnlockllevelTv = rootView.findViewById(id);
      if (slUnlockllevelTv == null) {
        break missingId;
      }

      id = R.id.sl_unlockllevelboss_tv;
      TextView slUnlockllevelbossTv = rootView.findViewById(id);
      if (slUnlockllevelbossTv == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view. The cast assumes the layout root is a
      // ConstraintLayout.
      return new SlFragmentFamilyBuildBinding((ConstraintLayout) rootView, slBackgroundtitleTv,
          slBackgroundtitleV, slBosscontentV, slBosstitleTv, slBosstitleV, slCurrentbossTv,
          slCurrentmicTv, slFamilybackgroundRv, slFamilybackgroundV, slFamilybossV, slFamilymicV,
          slFundunlockTv, slFundunlockbossTv, slLocknextbossTv, slLocknextbosstipsTv,
          slLocknextmicTv, slLocknextmictipsTv, slMiccontentV, slMictitleTv, slMictitleV,
          slUnlockllevelTv, slUnlockllevelbossTv);
    }
    // getResourceName turns the numeric id back into its full name, in the form
    // package:id/sl_backgroundtitle_tv, so the message points at the missing entry. It throws
    // Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException. Nothing here retries or returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
