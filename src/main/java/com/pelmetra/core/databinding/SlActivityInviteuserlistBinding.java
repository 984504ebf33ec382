/*
 * Typed access to the views of sl_activity_inviteuserlist: a RecyclerView, a refresh layout with
 * its header, a title bar, two text buttons and two included item layouts. bind checks the eight
 * ids in order and stops at the first one absent. Each included view is wrapped in its own
 * SlItemInviteuserlistBinding as soon as it is found. The static factories match the signatures
 * ViewBindingUtil reflects on.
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
import com.pelmetra.core.widget.titlebar.TitleBar;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SlActivityInviteuserlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView slFolloervIu;

  /**
   * Nested binding of an included layout; slQq and slWechat are two separate instances of the same
   * item binding class, one per include.
   */
  @NonNull
  public final SlItemInviteuserlistBinding slQq;

  @NonNull
  public final TextView slQqbtnIu;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayoutIu;

  @NonNull
  public final TitleBar slTitlebarIu;

  @NonNull
  public final SlItemInviteuserlistBinding slWechat;

  @NonNull
  public final TextView slWechatbtnIu;

  private SlActivityInviteuserlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView slFolloervIu, @NonNull SlItemInviteuserlistBinding slQq,
      @NonNull TextView slQqbtnIu, @NonNull MaterialHeader slRefreshheader,
      @NonNull SmartRefreshLayout slRefreshlayoutIu, @NonNull TitleBar slTitlebarIu,
      @NonNull SlItemInviteuserlistBinding slWechat, @NonNull TextView slWechatbtnIu) {
    this.rootView = rootView;
    this.slFolloervIu = slFolloervIu;
    this.slQq = slQq;
    this.slQqbtnIu = slQqbtnIu;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayoutIu = slRefreshlayoutIu;
    this.slTitlebarIu = slTitlebarIu;
    this.slWechat = slWechat;
    this.slWechatbtnIu = slWechatbtnIu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityInviteuserlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityInviteuserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; a requested attach adds it
    // to parent afterwards.
    View root = inflater.inflate(R.layout.sl_activity_inviteuserlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityInviteuserlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sl_folloerv_iu;
      RecyclerView slFolloervIu = rootView.findViewById(id);
      if (slFolloervIu == null) {
        break missingId;
      }

      id = R.id.sl_qq;
      // Looked up as a plain View because only its nested binding is kept.
      View slQq = rootView.findViewById(id);
      if (slQq == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer ids are checked, so any exception it
      // throws escapes first, even when a later outer id is also absent.
      SlItemInviteuserlistBinding binding_slQq = SlItemInviteuserlistBinding.bind(slQq);

      id = R.id.sl_qqbtn_iu;
      TextView slQqbtnIu = rootView.findViewById(id);
      if (slQqbtnIu == null) {
        break missingId;
      }

      id = R.id.sl_refreshheader;
      MaterialHeader slRefreshheader = rootView.findViewById(id);
      if (slRefreshheader == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout_iu;
      SmartRefreshLayout slRefreshlayoutIu = rootView.findViewById(id);
      if (slRefreshlayoutIu == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_iu;
      TitleBar slTitlebarIu = rootView.findViewById(id);
      if (slTitlebarIu == null) {
        break missingId;
      }

      id = R.id.sl_wechat;
      View slWechat = rootView.findViewById(id);
      if (slWechat == null) {
        break missingId;
      }
      SlItemInviteuserlistBinding binding_slWechat = SlItemInviteuserlistBinding.bind(slWechat);

      id = R.id.sl_wechatbtn_iu;
      TextView slWechatbtnIu = rootView.findViewById(id);
      if (slWechatbtnIu == null) {
        break missingId;
      }

      // All eight lookups succeeded; the nested bindings are passed in place of the raw include
      // views.
      return new SlActivityInviteuserlistBinding((ConstraintLayout) rootView, slFolloervIu,
          binding_slQq, slQqbtnIu, slRefreshheader, slRefreshlayoutIu, slTitlebarIu,
          binding_slWechat, slWechatbtnIu);
    }
    // id still holds the first missing view's id, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
