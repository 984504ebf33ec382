/*
 * Binds the views of the activity_modifledata layout to typed, non-null fields, with a
 * LinearLayout as the root. Both inflate overloads end in bind. bind looks up twelve views by id
 * in a fixed order. It either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivityModifledataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView modifleIvAvator;

  @NonNull
  public final RelativeLayout modifleRlDate;

  @NonNull
  public final RelativeLayout modifleRlNick;

  @NonNull
  public final RelativeLayout modifleRlSex;

  @NonNull
  public final RecyclerView modifleRvPicture;

  @NonNull
  public final TextView modifleTvCommit;

  @NonNull
  public final TextView modifleTvDate;

  @NonNull
  public final TextView modifleTvName;

  @NonNull
  public final TextView modifleTvSex;

  @NonNull
  public final RelativeLayout rlChooseHead;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPicture;

  private ActivityModifledataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView modifleIvAvator, @NonNull RelativeLayout modifleRlDate,
      @NonNull RelativeLayout modifleRlNick, @NonNull RelativeLayout modifleRlSex,
      @NonNull RecyclerView modifleRvPicture, @NonNull TextView modifleTvCommit,
      @NonNull TextView modifleTvDate, @NonNull TextView modifleTvName, @NonNull TextView modifleTvSex,
      @NonNull RelativeLayout rlChooseHead, @NonNull TitleBar titleBar, @NonNull TextView tvPicture) {
    this.rootView = rootView;
    this.modifleIvAvator = modifleIvAvator;
    this.modifleRlDate = modifleRlDate;
    this.modifleRlNick = modifleRlNick;
    this.modifleRlSex = modifleRlSex;
    this.modifleRvPicture = modifleRvPicture;
    this.modifleTvCommit = modifleTvCommit;
    this.modifleTvDate = modifleTvDate;
    this.modifleTvName = modifleTvName;
    this.modifleTvSex = modifleTvSex;
    this.rlChooseHead = rlChooseHead;
    this.titleBar = titleBar;
    this.tvPicture = tvPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifledataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifledataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_modifledata, parent, false);
    // Requires a non-null parent when true. The root is added before bind, so a missing view
    // throws after the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifledataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // Any null lookup breaks out here with id still naming that view, skips the return and reaches
    // the throw. The twelve lookups run in alphabetical id order, so with modifle_tv_sex and
    // tv_picture both absent, modifle_tv_sex is reported.
    missingId: {
      id = R.id.modifle_iv_avator;
      // findViewById casts unchecked to the declared type, so a view with this id but another
      // class throws ClassCastException rather than counting as missing.
      ImageView modifleIvAvator = rootView.findViewById(id);
      if (modifleIvAvator == null) {
        break missingId;
      }

      id = R.id.modifle_rl_date;
      RelativeLayout modifleRlDate = rootView.findViewById(id);
      if (modifleRlDate == null) {
        break missingId;
      }

      id = R.id.modifle_rl_nick;
      RelativeLayout modifleRlNick = rootView.findViewById(id);
      if (modifleRlNick == null) {
        break missingId;
      }

      id = R.id.modifle_rl_sex;
      RelativeLayout modifleRlSex = rootView.findViewById(id);
      if (modifleRlSex == null) {
        break missingId;
      }

      id = R.id.modifle_rv_picture;
      RecyclerView modifleRvPicture = rootView.findViewById(id);
      if (modifleRvPicture == null) {
        break missingId;
      }

      id = R.id.modifle_tv_commit;
      TextView modifleTvCommit = rootView.findViewById(id);
      if (modifleTvCommit == null) {
        break missingId;
      }

      id = R.id.modifle_tv_date;
      TextView modifleTvDate = rootView.findViewById(id);
      if (modifleTvDate == null) {
        break missingId;
      }

      id = R.id.modifle_tv_name;
      TextView modifleTvName = rootView.findViewById(id);
      if (modifleTvName == null) {
        break missingId;
      }

      id = R.id.modifle_tv_sex;
      TextView modifleTvSex = rootView.findViewById(id);
      if (modifleTvSex == null) {
        break missingId;
      }

      id = R.id.rl_choose_head;
      RelativeLayout rlChooseHead = rootView.findViewById(id);
      if (rlChooseHead == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = rootView.findViewById(id);
      if (tvPicture == null) {
        break missingId;
      }

      // Built only after every lookup has succeeded. The root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityModifledataBinding((LinearLayout) rootView, modifleIvAvator,
          modifleRlDate, modifleRlNick, modifleRlSex, modifleRvPicture, modifleTvCommit,
          modifleTvDate, modifleTvName, modifleTvSex, rlChooseHead, titleBar, tvPicture);
    }
    // getResourceName returns package:type/entry, for example <package>:id/tv_picture, which puts
    // a readable id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
