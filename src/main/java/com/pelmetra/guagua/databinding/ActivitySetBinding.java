/*
 * Gives typed, non-null access to the seventeen child views of the activity_set layout, whose root
 * is a LinearLayout. The two inflate methods build the view tree and then hand it to bind, and
 * bind can also be called directly on a root that was inflated elsewhere. Bind checks the IDs one
 * after another in a fixed order and constructs the binding only when all of them are found. The
 * first ID that is absent ends the lookup and is reported in the exception, so a binding with some
 * fields missing is never created.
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

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivitySetBinding implements ViewBinding {
  /**
   * Held privately and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementbtn;

  @NonNull
  public final RelativeLayout blockRl;

  @NonNull
  public final RelativeLayout checkUpdate;

  @NonNull
  public final RelativeLayout clearChache;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final RelativeLayout guaguaservicebtn;

  @NonNull
  public final LinearLayout menulayout;

  @NonNull
  public final RelativeLayout msgnotifybtn;

  @NonNull
  public final RelativeLayout setLlAccountManager;

  @NonNull
  public final RelativeLayout setLlAuthorityManager;

  @NonNull
  public final TextView setTvOut;

  @NonNull
  public final RelativeLayout switchrelease;

  @NonNull
  public final RelativeLayout teenagerbtn;

  @NonNull
  public final TextView teenagerstatus;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChacheNum;

  @NonNull
  public final TextView tvCurVersion;

  /**
   * Reached only from bind once all seventeen views have resolved, so no field is ever null and
   * none is reassigned after this point.
   */
  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementbtn,
      @NonNull RelativeLayout blockRl, @NonNull RelativeLayout checkUpdate,
      @NonNull RelativeLayout clearChache, @NonNull TextView copyright,
      @NonNull RelativeLayout guaguaservicebtn, @NonNull LinearLayout menulayout,
      @NonNull RelativeLayout msgnotifybtn, @NonNull RelativeLayout setLlAccountManager,
      @NonNull RelativeLayout setLlAuthorityManager, @NonNull TextView setTvOut,
      @NonNull RelativeLayout switchrelease, @NonNull RelativeLayout teenagerbtn,
      @NonNull TextView teenagerstatus, @NonNull TitleBar titleBar, @NonNull TextView tvChacheNum,
      @NonNull TextView tvCurVersion) {
    this.rootView = rootView;
    this.agreementbtn = agreementbtn;
    this.blockRl = blockRl;
    this.checkUpdate = checkUpdate;
    this.clearChache = clearChache;
    this.copyright = copyright;
    this.guaguaservicebtn = guaguaservicebtn;
    this.menulayout = menulayout;
    this.msgnotifybtn = msgnotifybtn;
    this.setLlAccountManager = setLlAccountManager;
    this.setLlAuthorityManager = setLlAuthorityManager;
    this.setTvOut = setTvOut;
    this.switchrelease = switchrelease;
    this.teenagerbtn = teenagerbtn;
    this.teenagerstatus = teenagerstatus;
    this.titleBar = titleBar;
    this.tvChacheNum = tvChacheNum;
    this.tvCurVersion = tvCurVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the root unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is kept false so that attaching happens in exactly one place,
    // the addView below. A parent is still passed when available so the root's layout params come
    // from it.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException; the caller
      // must pair attaching with a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // When any lookup breaks out of this block, execution skips the return and falls through to
    // the error path after it, with id set to the ID that failed.
    missingId: {
      id = R.id.agreementbtn;
      // findViewById searches rootView itself and all of its descendants, so each ID resolves
      // regardless of nesting depth inside the layout.
      TextView agreementbtn = (TextView) rootView.findViewById(id);
      if (agreementbtn == null) {
        break missingId;
      }

      id = R.id.block_rl;
      RelativeLayout blockRl = (RelativeLayout) rootView.findViewById(id);
      if (blockRl == null) {
        break missingId;
      }

      id = R.id.check_update;
      RelativeLayout checkUpdate = (RelativeLayout) rootView.findViewById(id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.clear_chache;
      RelativeLayout clearChache = (RelativeLayout) rootView.findViewById(id);
      if (clearChache == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = (TextView) rootView.findViewById(id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.guaguaservicebtn;
      RelativeLayout guaguaservicebtn = (RelativeLayout) rootView.findViewById(id);
      if (guaguaservicebtn == null) {
        break missingId;
      }

      // menulayout, set_tv_out and title_bar are also looked up by the account-manager binding;
      // each binding searches only its own root, so the shared IDs do not collide.
      id = R.id.menulayout;
      LinearLayout menulayout = (LinearLayout) rootView.findViewById(id);
      if (menulayout == null) {
        break missingId;
      }

      id = R.id.msgnotifybtn;
      RelativeLayout msgnotifybtn = (RelativeLayout) rootView.findViewById(id);
      if (msgnotifybtn == null) {
        break missingId;
      }

      id = R.id.set_ll_account_manager;
      RelativeLayout setLlAccountManager = (RelativeLayout) rootView.findViewById(id);
      if (setLlAccountManager == null) {
        break missingId;
      }

      id = R.id.set_ll_authority_manager;
      RelativeLayout setLlAuthorityManager = (RelativeLayout) rootView.findViewById(id);
      if (setLlAuthorityManager == null) {
        break missingId;
      }

      id = R.id.set_tv_out;
      TextView setTvOut = (TextView) rootView.findViewById(id);
      if (setTvOut == null) {
        break missingId;
      }

      id = R.id.switchrelease;
      RelativeLayout switchrelease = (RelativeLayout) rootView.findViewById(id);
      if (switchrelease == null) {
        break missingId;
      }

      id = R.id.teenagerbtn;
      RelativeLayout teenagerbtn = (RelativeLayout) rootView.findViewById(id);
      if (teenagerbtn == null) {
        break missingId;
      }

      id = R.id.teenagerstatus;
      TextView teenagerstatus = (TextView) rootView.findViewById(id);
      if (teenagerstatus == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The cast fails with ClassCastException if the view at this ID is not the com.hjq.bar
      // TitleBar imported here.
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_chache_num;
      TextView tvChacheNum = (TextView) rootView.findViewById(id);
      if (tvChacheNum == null) {
        break missingId;
      }

      id = R.id.tv_cur_version;
      TextView tvCurVersion = (TextView) rootView.findViewById(id);
      if (tvCurVersion == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; the seventeen views are passed in the same
      // order as the constructor's parameters.
      return new ActivitySetBinding((LinearLayout) rootView, agreementbtn, blockRl, checkUpdate,
          clearChache, copyright, guaguaservicebtn, menulayout, msgnotifybtn, setLlAccountManager,
          setLlAuthorityManager, setTvOut, switchrelease, teenagerbtn, teenagerstatus, titleBar,
          tvChacheNum, tvCurVersion);
    }
    // getResourceName turns the numeric ID back into its package:id/name form. For example, a
    // missing tv_cur_version, the last lookup, yields package:id/tv_cur_version after sixteen
    // lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced; it marks that a
    // required view was absent from the supplied tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
