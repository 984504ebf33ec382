/*
 * Binds the dialog_grant_friend_show tree: a RelativeLayout root and nine children. The children
 * are a ConstraintLayout clHead, three ImageViews, an SVGAImageView imgHead and four TextViews.
 * bind resolves the children in declaration order from clHead to tvUserName. bind throws a
 * NullPointerException carrying the resource name of the first one not found. Only a complete set
 * reaches the private constructor. The inflate overloads add nothing beyond inflating the layout
 * and optionally adding the root to a parent.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelmetra.guagua.R;

public final class DialogGrantFriendShowBinding implements ViewBinding {
  /**
   * Unlike the clBack bindings, the root here is a RelativeLayout and is kept separate from every
   * public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ImageView imgClose;

  /**
   * imgHead is an SVGAImageView from the svgaplayer library, not a plain ImageView, so the bind
   * cast needs that class or a subclass in the layout.
   */
  @NonNull
  public final SVGAImageView imgHead;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSayHelloContent;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private: instances are built only by bind, after each of the nine views has been checked for
   * null.
   */
  private DialogGrantFriendShowBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clHead, @NonNull ImageView imgClose, @NonNull SVGAImageView imgHead,
      @NonNull ImageView imgSex, @NonNull ImageView imgSwitch, @NonNull TextView tvDesc,
      @NonNull TextView tvSayHelloContent, @NonNull TextView tvSend, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.imgClose = imgClose;
    this.imgHead = imgHead;
    this.imgSex = imgSex;
    this.imgSwitch = imgSwitch;
    this.tvDesc = tvDesc;
    this.tvSayHelloContent = tvSayHelloContent;
    this.tvSend = tvSend;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrantFriendShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrantFriendShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_grant_friend_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrantFriendShowBinding bind(@NonNull View rootView) {
    // id tracks the view currently being looked up, so a break reports exactly the one that was
    // null.
    int id;
    missingId: {
      // clHead is found by id as a child, not taken from the root, so it can be missing and
      // trigger the exception like any other view.
      id = R.id.cl_head;
      ConstraintLayout clHead = (ConstraintLayout) rootView.findViewById(id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_head;
      // A view with id img_head that is not an SVGAImageView throws ClassCastException here rather
      // than reaching the missing-id message.
      SVGAImageView imgHead = (SVGAImageView) rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_sex;
      ImageView imgSex = (ImageView) rootView.findViewById(id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.img_switch;
      ImageView imgSwitch = (ImageView) rootView.findViewById(id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Lookups all start at the root and search its subtree, so this finds the view whether it
      // sits inside clHead or elsewhere.
      id = R.id.tv_say_hello_content;
      TextView tvSayHelloContent = (TextView) rootView.findViewById(id);
      if (tvSayHelloContent == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = (TextView) rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached after all nine checks pass; casting the root throws ClassCastException if it is
      // not a RelativeLayout.
      return new DialogGrantFriendShowBinding((RelativeLayout) rootView, clHead, imgClose, imgHead,
          imgSex, imgSwitch, tvDesc, tvSayHelloContent, tvSend, tvUserName);
    }
    // If, say, only tv_send were absent, the first seven lookups succeed and id holds tv_send
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
