/*
 * Wraps the sl_activity_main layout so callers reach its fourteen child views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which looks up every child by id in a fixed order and creates the instance only when all
 * are found. bind can also be called directly on a tree inflated elsewhere. Every field then
 * points into the same tree whose root getRoot returns.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

/**
 * The only constructor is private, so instances come only from bind after all fourteen lookups
 * succeed, which is what keeps every field non-null.
 */
public final class SlActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorbtn;

  @NonNull
  public final TextView audiencebtn;

  @NonNull
  public final ConstraintLayout bubbleBg;

  @NonNull
  public final TextView imtn;

  @NonNull
  public final TextView loginbtn;

  @NonNull
  public final TextView pbbtn;

  @NonNull
  public final AppCompatEditText phoneedt;

  @NonNull
  public final TextView props;

  @NonNull
  public final TextView roombtn;

  @NonNull
  public final RecyclerView roomrv;

  @NonNull
  public final ImageView slRoombtn;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tloginbtn;

  @NonNull
  public final AppCompatEditText yanzhengma;

  private SlActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView anchorbtn,
      @NonNull TextView audiencebtn, @NonNull ConstraintLayout bubbleBg, @NonNull TextView imtn,
      @NonNull TextView loginbtn, @NonNull TextView pbbtn, @NonNull AppCompatEditText phoneedt,
      @NonNull TextView props, @NonNull TextView roombtn, @NonNull RecyclerView roomrv,
      @NonNull ImageView slRoombtn, @NonNull TextView text, @NonNull TextView tloginbtn,
      @NonNull AppCompatEditText yanzhengma) {
    this.rootView = rootView;
    this.anchorbtn = anchorbtn;
    this.audiencebtn = audiencebtn;
    this.bubbleBg = bubbleBg;
    this.imtn = imtn;
    this.loginbtn = loginbtn;
    this.pbbtn = pbbtn;
    this.phoneedt = phoneedt;
    this.props = props;
    this.roombtn = roombtn;
    this.roomrv = roomrv;
    this.slRoombtn = slRoombtn;
    this.text = text;
    this.tloginbtn = tloginbtn;
    this.yanzhengma = yanzhengma;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false: the parent, when given, only supplies layout params, and
    // attaching is done below so that root is the inflated layout itself rather than the parent
    // that inflate returns on attach.
    View root = inflater.inflate(R.layout.sl_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityMainBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup searches the whole subtree of rootView, so a duplicated id binds whichever
      // match the search meets first.
      id = R.id.anchorbtn;
      TextView anchorbtn = rootView.findViewById(id);
      if (anchorbtn == null) {
        break missingId;
      }

      id = R.id.audiencebtn;
      TextView audiencebtn = rootView.findViewById(id);
      if (audiencebtn == null) {
        break missingId;
      }

      id = R.id.bubble_bg;
      ConstraintLayout bubbleBg = rootView.findViewById(id);
      if (bubbleBg == null) {
        break missingId;
      }

      id = R.id.imtn;
      TextView imtn = rootView.findViewById(id);
      if (imtn == null) {
        break missingId;
      }

      id = R.id.loginbtn;
      TextView loginbtn = rootView.findViewById(id);
      if (loginbtn == null) {
        break missingId;
      }

      id = R.id.pbbtn;
      TextView pbbtn = rootView.findViewById(id);
      if (pbbtn == null) {
        break missingId;
      }

      id = R.id.phoneedt;
      AppCompatEditText phoneedt = rootView.findViewById(id);
      if (phoneedt == null) {
        break missingId;
      }

      id = R.id.props;
      TextView props = rootView.findViewById(id);
      if (props == null) {
        break missingId;
      }

      id = R.id.roombtn;
      TextView roombtn = rootView.findViewById(id);
      if (roombtn == null) {
        break missingId;
      }

      id = R.id.roomrv;
      RecyclerView roomrv = rootView.findViewById(id);
      if (roomrv == null) {
        break missingId;
      }

      id = R.id.sl_roombtn;
      ImageView slRoombtn = rootView.findViewById(id);
      if (slRoombtn == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tloginbtn;
      TextView tloginbtn = rootView.findViewById(id);
      if (tloginbtn == null) {
        break missingId;
      }

      id = R.id.yanzhengma;
      AppCompatEditText yanzhengma = rootView.findViewById(id);
      if (yanzhengma == null) {
        break missingId;
      }

      // The root of the bound tree must be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new SlActivityMainBinding((ConstraintLayout) rootView, anchorbtn, audiencebtn,
          bubbleBg, imtn, loginbtn, pbbtn, phoneedt, props, roombtn, roomrv, slRoombtn, text,
          tloginbtn, yanzhengma);
    }
    // For example, if roomrv is absent, id still holds R.id.roomrv and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
