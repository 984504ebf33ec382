/*
 * Exposes seven child views under the ConstraintLayout root of the sl_item_thankmessagelist
 * layout: five TextViews, a Group and a SwitchView. The two inflate methods build the tree, attach
 * it to a parent only on request, and then defer to bind. bind fetches the ids in field order. It
 * either returns a holder with every field set, or throws naming the first id it could not find.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.SwitchView;

public final class SlItemThankmessagelistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slFollowmsgTml;

  @NonNull
  public final TextView slMsgpreviewTml;

  @NonNull
  public final TextView slMsgtitleTml;

  @NonNull
  public final TextView slOpneTml;

  @NonNull
  public final TextView slSetbtnTml;

  /**
   * slSetmsggroup is a ConstraintLayout Group, a helper whose visibility settings apply to the
   * views it references rather than a drawn widget.
   */
  @NonNull
  public final Group slSetmsggroup;

  @NonNull
  public final SwitchView slSwitchTml;

  private SlItemThankmessagelistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slFollowmsgTml, @NonNull TextView slMsgpreviewTml,
      @NonNull TextView slMsgtitleTml, @NonNull TextView slOpneTml, @NonNull TextView slSetbtnTml,
      @NonNull Group slSetmsggroup, @NonNull SwitchView slSwitchTml) {
    this.rootView = rootView;
    this.slFollowmsgTml = slFollowmsgTml;
    this.slMsgpreviewTml = slMsgpreviewTml;
    this.slMsgtitleTml = slMsgtitleTml;
    this.slOpneTml = slOpneTml;
    this.slSetbtnTml = slSetbtnTml;
    this.slSetmsggroup = slSetmsggroup;
    this.slSwitchTml = slSwitchTml;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemThankmessagelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemThankmessagelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_item_thankmessagelist, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but this call needs it to be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemThankmessagelistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sl_followmsg_tml;
      TextView slFollowmsgTml = rootView.findViewById(id);
      if (slFollowmsgTml == null) {
        break missingId;
      }

      id = R.id.sl_msgpreview_tml;
      TextView slMsgpreviewTml = rootView.findViewById(id);
      if (slMsgpreviewTml == null) {
        break missingId;
      }

      id = R.id.sl_msgtitle_tml;
      TextView slMsgtitleTml = rootView.findViewById(id);
      if (slMsgtitleTml == null) {
        break missingId;
      }

      // The id sl_opne_tml must match exactly. Renaming it in the layout without changing this
      // line makes bind throw.
      id = R.id.sl_opne_tml;
      TextView slOpneTml = rootView.findViewById(id);
      if (slOpneTml == null) {
        break missingId;
      }

      id = R.id.sl_setbtn_tml;
      TextView slSetbtnTml = rootView.findViewById(id);
      if (slSetbtnTml == null) {
        break missingId;
      }

      id = R.id.sl_setmsggroup;
      Group slSetmsggroup = rootView.findViewById(id);
      if (slSetmsggroup == null) {
        break missingId;
      }

      id = R.id.sl_switch_tml;
      // As this is the last lookup, a missing sl_switch_tml leaves id set to R.id.sl_switch_tml
      // for the message built after the block.
      SwitchView slSwitchTml = rootView.findViewById(id);
      if (slSwitchTml == null) {
        break missingId;
      }

      // All seven views exist at this point, and the cast requires the root to be a
      // ConstraintLayout.
      return new SlItemThankmessagelistBinding((ConstraintLayout) rootView, slFollowmsgTml,
          slMsgpreviewTml, slMsgtitleTml, slOpneTml, slSetbtnTml, slSetmsggroup, slSwitchTml);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
