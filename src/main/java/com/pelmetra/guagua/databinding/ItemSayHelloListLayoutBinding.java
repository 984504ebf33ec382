/*
 * Inflates or wraps the say-hello list item layout and gives typed access to a nested
 * ConstraintLayout, an SVGAImageView from the svgaplayer library, an ImageView and two TextViews.
 * The inflate overloads delegate to bind, which resolves each id in the declared order and stops
 * at the first missing one by throwing with its resource name. A successful bind casts the root to
 * ConstraintLayout and passes every found view to the private constructor.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.guagua.R;

public final class ItemSayHelloListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout found by its own id, distinct from the private root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout clSayHelloUser;

  /**
   * Typed as SVGAImageView, so the view under img_head in the layout must be that class or a
   * subclass for callers to use it without a cast.
   */
  @NonNull
  public final SVGAImageView imgHead;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  private ItemSayHelloListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSayHelloUser, @NonNull SVGAImageView imgHead,
      @NonNull ImageView imgSex, @NonNull TextView tvUserDesc, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clSayHelloUser = clSayHelloUser;
    this.imgHead = imgHead;
    this.imgSex = imgSex;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSayHelloListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSayHelloListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params, and attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.item_say_hello_list_layout, parent, false);
    // A null parent combined with a true flag fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSayHelloListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom. If img_sex is missing, cl_say_hello_user and img_head have been
      // found, id holds R.id.img_sex, and tv_user_desc and tv_user_name are never searched.
      id = R.id.cl_say_hello_user;
      ConstraintLayout clSayHelloUser = rootView.findViewById(id);
      if (clSayHelloUser == null) {
        break missingId;
      }

      id = R.id.img_head;
      SVGAImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_sex;
      ImageView imgSex = rootView.findViewById(id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView tvUserDesc = rootView.findViewById(id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ItemSayHelloListLayoutBinding((ConstraintLayout) rootView, clSayHelloUser, imgHead,
          imgSex, tvUserDesc, tvUserName);
    }
    // Converts the stored id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
