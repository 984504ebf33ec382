/*
 * Binds the fourteen views of the sl_fragment_worldplaza layout, among them an EditText, a
 * RecyclerView, a SmartRefreshLayout with a MaterialHeader, a Barrier and a nested
 * ConstraintLayout. inflate creates the view tree and passes its root to bind. bind resolves
 * thirteen views by id in a fixed order and takes the fourteenth, slRootCl, straight from the root
 * without a lookup. The binding is built only when every lookup succeeds; otherwise the first
 * missing id is reported by its resource name in a NullPointerException.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;

public final class SlFragmentWorldplazaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the root, found by id like the other views.
   */
  @NonNull
  public final ConstraintLayout skHeadlineslayoutWp;

  /**
   * A ConstraintLayout Barrier is a helper positioned by the views it references. It is looked up
   * and required like any visible view.
   */
  @NonNull
  public final Barrier slBarrier;

  @NonNull
  public final View slBg;

  @NonNull
  public final EditText slContentedtWp;

  @NonNull
  public final TextView slGrabbtnWp;

  @NonNull
  public final ImageView slHeadlinesavatarWp;

  @NonNull
  public final TextView slHeadlinesnameWp;

  @NonNull
  public final TextView slHeadlinestextWp;

  @NonNull
  public final MaterialHeader slRefreshheaderWp;

  @NonNull
  public final SmartRefreshLayout slRefreshlayoutWp;

  /**
   * The same object as rootView: bind assigns the cast root here, so getRoot() and slRootCl return
   * the same instance.
   */
  @NonNull
  public final ConstraintLayout slRootCl;

  @NonNull
  public final TextView slSendbtnWp;

  @NonNull
  public final RecyclerView slTalkrvWp;

  @NonNull
  public final ImageView slTopavatarWp;

  /**
   * Private, so bind is the only way to build an instance, with every looked-up field already
   * checked for null.
   */
  private SlFragmentWorldplazaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout skHeadlineslayoutWp, @NonNull Barrier slBarrier, @NonNull View slBg,
      @NonNull EditText slContentedtWp, @NonNull TextView slGrabbtnWp,
      @NonNull ImageView slHeadlinesavatarWp, @NonNull TextView slHeadlinesnameWp,
      @NonNull TextView slHeadlinestextWp, @NonNull MaterialHeader slRefreshheaderWp,
      @NonNull SmartRefreshLayout slRefreshlayoutWp, @NonNull ConstraintLayout slRootCl,
      @NonNull TextView slSendbtnWp, @NonNull RecyclerView slTalkrvWp,
      @NonNull ImageView slTopavatarWp) {
    this.rootView = rootView;
    this.skHeadlineslayoutWp = skHeadlineslayoutWp;
    this.slBarrier = slBarrier;
    this.slBg = slBg;
    this.slContentedtWp = slContentedtWp;
    this.slGrabbtnWp = slGrabbtnWp;
    this.slHeadlinesavatarWp = slHeadlinesavatarWp;
    this.slHeadlinesnameWp = slHeadlinesnameWp;
    this.slHeadlinestextWp = slHeadlinestextWp;
    this.slRefreshheaderWp = slRefreshheaderWp;
    this.slRefreshlayoutWp = slRefreshlayoutWp;
    this.slRootCl = slRootCl;
    this.slSendbtnWp = slSendbtnWp;
    this.slTalkrvWp = slTalkrvWp;
    this.slTopavatarWp = slTopavatarWp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentWorldplazaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching. attachToParent true adds the root with addView, so it
   * requires a non-null parent.
   */
  @NonNull
  public static SlFragmentWorldplazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_worldplaza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout twice, once for slRootCl and once for the constructor,
   * both on the same rootView. A root of another type therefore throws ClassCastException at the
   * slRootCl step, after the first ten lookups have succeeded.
   */
  @NonNull
  public static SlFragmentWorldplazaBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves the missing view's id for the message
    // below.
    missingId: {
      id = R.id.sk_headlineslayout_wp;
      ConstraintLayout skHeadlineslayoutWp = rootView.findViewById(id);
      if (skHeadlineslayoutWp == null) {
        break missingId;
      }

      id = R.id.sl_barrier;
      Barrier slBarrier = rootView.findViewById(id);
      if (slBarrier == null) {
        break missingId;
      }

      id = R.id.sl_bg;
      View slBg = rootView.findViewById(id);
      if (slBg == null) {
        break missingId;
      }

      id = R.id.sl_contentedt_wp;
      EditText slContentedtWp = rootView.findViewById(id);
      if (slContentedtWp == null) {
        break missingId;
      }

      id = R.id.sl_grabbtn_wp;
      TextView slGrabbtnWp = rootView.findViewById(id);
      if (slGrabbtnWp == null) {
        break missingId;
      }

      id = R.id.sl_headlinesavatar_wp;
      ImageView slHeadlinesavatarWp = rootView.findViewById(id);
      if (slHeadlinesavatarWp == null) {
        break missingId;
      }

      id = R.id.sl_headlinesname_wp;
      TextView slHeadlinesnameWp = rootView.findViewById(id);
      if (slHeadlinesnameWp == null) {
        break missingId;
      }

      id = R.id.sl_headlinestext_wp;
      TextView slHeadlinestextWp = rootView.findViewById(id);
      if (slHeadlinestextWp == null) {
        break missingId;
      }

      id = R.id.sl_refreshheader_wp;
      MaterialHeader slRefreshheaderWp = rootView.findViewById(id);
      if (slRefreshheaderWp == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout_wp;
      SmartRefreshLayout slRefreshlayoutWp = rootView.findViewById(id);
      if (slRefreshlayoutWp == null) {
        break missingId;
      }

      // No findViewById here: the root itself is used, so this step can't break out of the block;
      // it can only fail with ClassCastException.
      ConstraintLayout slRootCl = (ConstraintLayout) rootView;

      // Example: if sl_sendbtn_wp is missing, id holds R.id.sl_sendbtn_wp, and sl_talkrv_wp and
      // sl_topavatar_wp are skipped.
      id = R.id.sl_sendbtn_wp;
      TextView slSendbtnWp = rootView.findViewById(id);
      if (slSendbtnWp == null) {
        break missingId;
      }

      id = R.id.sl_talkrv_wp;
      RecyclerView slTalkrvWp = rootView.findViewById(id);
      if (slTalkrvWp == null) {
        break missingId;
      }

      id = R.id.sl_topavatar_wp;
      ImageView slTopavatarWp = rootView.findViewById(id);
      if (slTopavatarWp == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded and the root cast for slRootCl passed.
      return new SlFragmentWorldplazaBinding((ConstraintLayout) rootView, skHeadlineslayoutWp,
          slBarrier, slBg, slContentedtWp, slGrabbtnWp, slHeadlinesavatarWp, slHeadlinesnameWp,
          slHeadlinestextWp, slRefreshheaderWp, slRefreshlayoutWp, slRootCl, slSendbtnWp, slTalkrvWp,
          slTopavatarWp);
    }
    // Converts the id left by the break into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
