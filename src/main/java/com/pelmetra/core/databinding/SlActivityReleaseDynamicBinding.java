/*
 * Binds the sl_activity_release_dynamic layout: a text input, a separator view, three text views,
 * a RecyclerView and a title bar under a ConstraintLayout root. inflate builds the view tree and
 * passes its root to bind. bind looks up the seven IDs in a fixed order and builds the binding
 * only if all are found. On the first missing ID it throws a NullPointerException carrying that
 * ID's resource name, and it skips the remaining lookups.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityReleaseDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText slContentEt;

  /**
   * Held as a plain View, so a view of any type under sl_line_v satisfies the lookup.
   */
  @NonNull
  public final View slLineV;

  @NonNull
  public final TextView slNumTv;

  /**
   * Typed as TextView: the layout must declare a TextView or a subclass under sl_pic_img, or the
   * lookup throws ClassCastException. The same holds for sl_video_img below.
   */
  @NonNull
  public final TextView slPicImg;

  @NonNull
  public final RecyclerView slReleaseDynamicRv;

  @NonNull
  public final TextView slVideoImg;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind constructs this, after all seven lookups succeeded.
   */
  private SlActivityReleaseDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText slContentEt, @NonNull View slLineV, @NonNull TextView slNumTv,
      @NonNull TextView slPicImg, @NonNull RecyclerView slReleaseDynamicRv,
      @NonNull TextView slVideoImg, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.slContentEt = slContentEt;
    this.slLineV = slLineV;
    this.slNumTv = slNumTv;
    this.slPicImg = slPicImg;
    this.slReleaseDynamicRv = slReleaseDynamicRv;
    this.slVideoImg = slVideoImg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityReleaseDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityReleaseDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root that bind expects. parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.sl_activity_release_dynamic, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityReleaseDynamicBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so a break leaves id pointing at the first view that
    // was not found, e.g. R.id.sl_num_tv when only sl_content_et and sl_line_v resolved.
    int id;
    missingId: {
      id = R.id.sl_content_et;
      EditText slContentEt = rootView.findViewById(id);
      if (slContentEt == null) {
        break missingId;
      }

      id = R.id.sl_line_v;
      View slLineV = rootView.findViewById(id);
      if (slLineV == null) {
        break missingId;
      }

      id = R.id.sl_num_tv;
      TextView slNumTv = rootView.findViewById(id);
      if (slNumTv == null) {
        break missingId;
      }

      id = R.id.sl_pic_img;
      TextView slPicImg = rootView.findViewById(id);
      if (slPicImg == null) {
        break missingId;
      }

      id = R.id.sl_release_dynamic_rv;
      RecyclerView slReleaseDynamicRv = rootView.findViewById(id);
      if (slReleaseDynamicRv == null) {
        break missingId;
      }

      id = R.id.sl_video_img;
      TextView slVideoImg = rootView.findViewById(id);
      if (slVideoImg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // even after every child lookup passes.
      return new SlActivityReleaseDynamicBinding((ConstraintLayout) rootView, slContentEt, slLineV,
          slNumTv, slPicImg, slReleaseDynamicRv, slVideoImg, titleBar);
    }
    // The resource name of the failing ID goes into the message, so the error identifies the
    // absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
