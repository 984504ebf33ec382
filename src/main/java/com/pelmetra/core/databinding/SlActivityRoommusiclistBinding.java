/*
 * Binds the sl_activity_roommusiclist layout. inflate builds it from that layout resource, and
 * bind looks up nine views by ID: two TextViews, four ImageViews, a MarqueeTextView, a
 * RecyclerView and a TitleBar. It then passes them with the ConstraintLayout root to the private
 * constructor. Every field is final and set only there, so the binding reflects exactly the tree
 * it was bound to and must be rebuilt for a new tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.MarqueeTextView;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityRoommusiclistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slAddmusicbtnRml;

  @NonNull
  public final TextView slAnchornameRml;

  @NonNull
  public final ImageView slMusiccoverRml;

  @NonNull
  public final MarqueeTextView slMusicnameRml;

  /**
   * Looked up by R.id.sl_musicplaybtn_rmml, whose suffix differs from the rest of this layout's
   * IDs, so the layout must declare that exact ID.
   */
  @NonNull
  public final ImageView slMusicplaybtnRmml;

  @NonNull
  public final RecyclerView slMusicrvRml;

  @NonNull
  public final ImageView slNextbtnRml;

  @NonNull
  public final ImageView slPreviousbtnRml;

  @NonNull
  public final TitleBar slTitlebarRml;

  /**
   * Takes the views in the same order bind finds them. It performs no checks, because bind has
   * already rejected nulls.
   */
  private SlActivityRoommusiclistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slAddmusicbtnRml, @NonNull TextView slAnchornameRml,
      @NonNull ImageView slMusiccoverRml, @NonNull MarqueeTextView slMusicnameRml,
      @NonNull ImageView slMusicplaybtnRmml, @NonNull RecyclerView slMusicrvRml,
      @NonNull ImageView slNextbtnRml, @NonNull ImageView slPreviousbtnRml,
      @NonNull TitleBar slTitlebarRml) {
    this.rootView = rootView;
    this.slAddmusicbtnRml = slAddmusicbtnRml;
    this.slAnchornameRml = slAnchornameRml;
    this.slMusiccoverRml = slMusiccoverRml;
    this.slMusicnameRml = slMusicnameRml;
    this.slMusicplaybtnRmml = slMusicplaybtnRmml;
    this.slMusicrvRml = slMusicrvRml;
    this.slNextbtnRml = slNextbtnRml;
    this.slPreviousbtnRml = slPreviousbtnRml;
    this.slTitlebarRml = slTitlebarRml;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent, so the root has no parent-derived layout params.
   */
  @NonNull
  public static SlActivityRoommusiclistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityRoommusiclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent. Attaching
    // happens below only when asked for.
    View root = inflater.inflate(R.layout.sl_activity_roommusiclist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all nine IDs in its subtree. findViewById also
   * matches rootView itself.
   */
  @NonNull
  public static SlActivityRoommusiclistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup jumps past the return with id set to that lookup. For example, a
    // missing sl_nextbtn_rml after six successful lookups makes the message name sl_nextbtn_rml.
    missingId: {
      id = R.id.sl_addmusicbtn_rml;
      TextView slAddmusicbtnRml = rootView.findViewById(id);
      if (slAddmusicbtnRml == null) {
        break missingId;
      }

      id = R.id.sl_anchorname_rml;
      TextView slAnchornameRml = rootView.findViewById(id);
      if (slAnchornameRml == null) {
        break missingId;
      }

      id = R.id.sl_musiccover_rml;
      ImageView slMusiccoverRml = rootView.findViewById(id);
      if (slMusiccoverRml == null) {
        break missingId;
      }

      id = R.id.sl_musicname_rml;
      MarqueeTextView slMusicnameRml = rootView.findViewById(id);
      if (slMusicnameRml == null) {
        break missingId;
      }

      id = R.id.sl_musicplaybtn_rmml;
      ImageView slMusicplaybtnRmml = rootView.findViewById(id);
      if (slMusicplaybtnRmml == null) {
        break missingId;
      }

      id = R.id.sl_musicrv_rml;
      RecyclerView slMusicrvRml = rootView.findViewById(id);
      if (slMusicrvRml == null) {
        break missingId;
      }

      id = R.id.sl_nextbtn_rml;
      ImageView slNextbtnRml = rootView.findViewById(id);
      if (slNextbtnRml == null) {
        break missingId;
      }

      id = R.id.sl_previousbtn_rml;
      ImageView slPreviousbtnRml = rootView.findViewById(id);
      if (slPreviousbtnRml == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_rml;
      TitleBar slTitlebarRml = rootView.findViewById(id);
      if (slTitlebarRml == null) {
        break missingId;
      }

      return new SlActivityRoommusiclistBinding((ConstraintLayout) rootView, slAddmusicbtnRml,
          slAnchornameRml, slMusiccoverRml, slMusicnameRml, slMusicplaybtnRmml, slMusicrvRml,
          slNextbtnRml, slPreviousbtnRml, slTitlebarRml);
    }
    // Resolves the ID to its resource name for the message. This can itself throw
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
