/*
 * Holds references to twenty views of the sl_dialog_giftshelves layout, among them three
 * ConstraintLayout Groups, a TabLayout, a ViewPager, a LinearLayout and a RecyclerView. inflate
 * builds the tree and calls bind, which runs nineteen ID lookups in field order. It stops at the
 * first lookup that returns null and throws a NullPointerException with that ID's resource name.
 * giftshelvesbg is not looked up: it is the root itself, so it and getRoot() return the same
 * object. A binding exists only once every lookup has succeeded.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmetra.core.R;

public final class SlDialogGiftshelvesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility is applied to every view
   * it references, so toggling it affects whichever views the layout lists for it.
   */
  @NonNull
  public final Group audiencegroupGs;

  @NonNull
  public final View buybarbg;

  @NonNull
  public final ImageView giftnumarrowGs;

  @NonNull
  public final View giftnumbg;

  @NonNull
  public final TextView giftnumbtnGs;

  @NonNull
  public final RecyclerView giftnumrvGs;

  /**
   * Aliases rootView, so layout changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout giftshelvesbg;

  @NonNull
  public final TextView givebtnGs;

  @NonNull
  public final TextView mybalanceGs;

  @NonNull
  public final TextView rechargebtnGs;

  @NonNull
  public final ImageView slCoinicon;

  @NonNull
  public final Group slGiftbgpay;

  @NonNull
  public final ImageView slGiftboxbg;

  /**
   * This field is a plain ImageView, while the gift box result binding types its sl_giftboxcover
   * as SVGAImageView, so the two fields are not interchangeable.
   */
  @NonNull
  public final ImageView slGiftboxcover;

  @NonNull
  public final TextView slGiftboxexplain;

  @NonNull
  public final Group slGiftboxgroup;

  @NonNull
  public final TextView slGivebtnGs;

  @NonNull
  public final TabLayout tabbarGs;

  @NonNull
  public final ViewPager vpGs;

  @NonNull
  public final LinearLayout vpindicatorGs;

  private SlDialogGiftshelvesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group audiencegroupGs, @NonNull View buybarbg, @NonNull ImageView giftnumarrowGs,
      @NonNull View giftnumbg, @NonNull TextView giftnumbtnGs, @NonNull RecyclerView giftnumrvGs,
      @NonNull ConstraintLayout giftshelvesbg, @NonNull TextView givebtnGs,
      @NonNull TextView mybalanceGs, @NonNull TextView rechargebtnGs, @NonNull ImageView slCoinicon,
      @NonNull Group slGiftbgpay, @NonNull ImageView slGiftboxbg,
      @NonNull ImageView slGiftboxcover, @NonNull TextView slGiftboxexplain,
      @NonNull Group slGiftboxgroup, @NonNull TextView slGivebtnGs, @NonNull TabLayout tabbarGs,
      @NonNull ViewPager vpGs, @NonNull LinearLayout vpindicatorGs) {
    this.rootView = rootView;
    this.audiencegroupGs = audiencegroupGs;
    this.buybarbg = buybarbg;
    this.giftnumarrowGs = giftnumarrowGs;
    this.giftnumbg = giftnumbg;
    this.giftnumbtnGs = giftnumbtnGs;
    this.giftnumrvGs = giftnumrvGs;
    this.giftshelvesbg = giftshelvesbg;
    this.givebtnGs = givebtnGs;
    this.mybalanceGs = mybalanceGs;
    this.rechargebtnGs = rechargebtnGs;
    this.slCoinicon = slCoinicon;
    this.slGiftbgpay = slGiftbgpay;
    this.slGiftboxbg = slGiftboxbg;
    this.slGiftboxcover = slGiftboxcover;
    this.slGiftboxexplain = slGiftboxexplain;
    this.slGiftboxgroup = slGiftboxgroup;
    this.slGivebtnGs = slGivebtnGs;
    this.tabbarGs = tabbarGs;
    this.vpGs = vpGs;
    this.vpindicatorGs = vpindicatorGs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDialogGiftshelvesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlDialogGiftshelvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null it supplies layout params for the root during inflation. The view is
    // added below only if attachToParent is true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.sl_dialog_giftshelves, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlDialogGiftshelvesBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw, and the nineteen checks run in sequence, so only the
    // first missing ID reaches the message; if giftnumbg and vp_gs are both absent, it names
    // giftnumbg.
    missingId: {
      id = R.id.audiencegroup_gs;
      Group audiencegroupGs = rootView.findViewById(id);
      if (audiencegroupGs == null) {
        break missingId;
      }

      id = R.id.buybarbg;
      // buybarbg and giftnumbg are typed as plain View, so any view class under these IDs passes.
      View buybarbg = rootView.findViewById(id);
      if (buybarbg == null) {
        break missingId;
      }

      id = R.id.giftnumarrow_gs;
      // Typed lookups cast the result, so a view of the wrong class under an ID throws
      // ClassCastException rather than reaching the break.
      ImageView giftnumarrowGs = rootView.findViewById(id);
      if (giftnumarrowGs == null) {
        break missingId;
      }

      id = R.id.giftnumbg;
      View giftnumbg = rootView.findViewById(id);
      if (giftnumbg == null) {
        break missingId;
      }

      id = R.id.giftnumbtn_gs;
      TextView giftnumbtnGs = rootView.findViewById(id);
      if (giftnumbtnGs == null) {
        break missingId;
      }

      id = R.id.giftnumrv_gs;
      RecyclerView giftnumrvGs = rootView.findViewById(id);
      if (giftnumrvGs == null) {
        break missingId;
      }

      // The root view itself is the giftshelvesbg layout
      ConstraintLayout giftshelvesbg = (ConstraintLayout) rootView;

      // The root cast just above runs before this and every later lookup, so a root that is not a
      // ConstraintLayout fails with ClassCastException even if later IDs are also missing.
      id = R.id.givebtn_gs;
      TextView givebtnGs = rootView.findViewById(id);
      if (givebtnGs == null) {
        break missingId;
      }

      id = R.id.mybalance_gs;
      TextView mybalanceGs = rootView.findViewById(id);
      if (mybalanceGs == null) {
        break missingId;
      }

      id = R.id.rechargebtn_gs;
      TextView rechargebtnGs = rootView.findViewById(id);
      if (rechargebtnGs == null) {
        break missingId;
      }

      id = R.id.sl_coinicon;
      ImageView slCoinicon = rootView.findViewById(id);
      if (slCoinicon == null) {
        break missingId;
      }

      id = R.id.sl_giftbgpay;
      Group slGiftbgpay = rootView.findViewById(id);
      if (slGiftbgpay == null) {
        break missingId;
      }

      id = R.id.sl_giftboxbg;
      ImageView slGiftboxbg = rootView.findViewById(id);
      if (slGiftboxbg == null) {
        break missingId;
      }

      id = R.id.sl_giftboxcover;
      ImageView slGiftboxcover = rootView.findViewById(id);
      if (slGiftboxcover == null) {
        break missingId;
      }

      id = R.id.sl_giftboxexplain;
      TextView slGiftboxexplain = rootView.findViewById(id);
      if (slGiftboxexplain == null) {
        break missingId;
      }

      id = R.id.sl_giftboxgroup;
      Group slGiftboxgroup = rootView.findViewById(id);
      if (slGiftboxgroup == null) {
        break missingId;
      }

      // sl_givebtn_gs and givebtn_gs are separate IDs, and bind requires both to be present.
      id = R.id.sl_givebtn_gs;
      TextView slGivebtnGs = rootView.findViewById(id);
      if (slGivebtnGs == null) {
        break missingId;
      }

      id = R.id.tabbar_gs;
      TabLayout tabbarGs = rootView.findViewById(id);
      if (tabbarGs == null) {
        break missingId;
      }

      id = R.id.vp_gs;
      ViewPager vpGs = rootView.findViewById(id);
      if (vpGs == null) {
        break missingId;
      }

      id = R.id.vpindicator_gs;
      LinearLayout vpindicatorGs = rootView.findViewById(id);
      if (vpindicatorGs == null) {
        break missingId;
      }

      // rootView is passed twice in effect: it is cast again as the root and is already stored as
      // giftshelvesbg.
      return new SlDialogGiftshelvesBinding((ConstraintLayout) rootView, audiencegroupGs, buybarbg,
          giftnumarrowGs, giftnumbg, giftnumbtnGs, giftnumrvGs, giftshelvesbg, givebtnGs,
          mybalanceGs, rechargebtnGs, slCoinicon, slGiftbgpay, slGiftboxbg, slGiftboxcover,
          slGiftboxexplain, slGiftboxgroup, slGivebtnGs, tabbarGs, vpGs, vpindicatorGs);
    }
    // Reached only through a break, so id is the failed one; getResourceName throws
    // Resources.NotFoundException if it has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
