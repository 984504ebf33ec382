/*
 * Gives typed, non-null access to thirteen child views of the sl_activity_modifypersonal layout,
 * whose root must be a LinearLayout. Both inflate overloads end in bind, and bind can also be
 * called directly on a tree that is already inflated. bind looks up each view by id in a fixed
 * order and builds the instance only once all of them are found. If any lookup fails, it throws
 * and names the first missing id. Fields are final, so an instance never changes after
 * construction.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;
import com.pelmetra.core.widget.titlebar.TitleBar;

public final class SlActivityModifypersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slAlbumnumMpi;

  @NonNull
  public final RecyclerView slAlbumrvMpi;

  @NonNull
  public final ImageView slAvatarMpi;

  @NonNull
  public final TextView slBirthday;

  @NonNull
  public final TextView slBirthdayMpi;

  @NonNull
  public final TextView slClickModifyavatar;

  @NonNull
  public final TextView slGender;

  @NonNull
  public final TextView slGenderMpi;

  @NonNull
  public final TextView slNickname;

  @NonNull
  public final TextView slNicknameMpi;

  @NonNull
  public final TextView slPersonalsign;

  /**
   * This is the only EditText among the bound views; the others are text, image, list and title
   * bar views.
   */
  @NonNull
  public final EditText slPersonalsignedtMpi;

  @NonNull
  public final TitleBar slTitlebarMpi;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against one view tree.
   */
  private SlActivityModifypersonalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slAlbumnumMpi, @NonNull RecyclerView slAlbumrvMpi,
      @NonNull ImageView slAvatarMpi, @NonNull TextView slBirthday,
      @NonNull TextView slBirthdayMpi, @NonNull TextView slClickModifyavatar,
      @NonNull TextView slGender, @NonNull TextView slGenderMpi, @NonNull TextView slNickname,
      @NonNull TextView slNicknameMpi, @NonNull TextView slPersonalsign,
      @NonNull EditText slPersonalsignedtMpi, @NonNull TitleBar slTitlebarMpi) {
    this.rootView = rootView;
    this.slAlbumnumMpi = slAlbumnumMpi;
    this.slAlbumrvMpi = slAlbumrvMpi;
    this.slAvatarMpi = slAvatarMpi;
    this.slBirthday = slBirthday;
    this.slBirthdayMpi = slBirthdayMpi;
    this.slClickModifyavatar = slClickModifyavatar;
    this.slGender = slGender;
    this.slGenderMpi = slGenderMpi;
    this.slNickname = slNickname;
    this.slNicknameMpi = slNicknameMpi;
    this.slPersonalsign = slPersonalsign;
    this.slPersonalsignedtMpi = slPersonalsignedtMpi;
    this.slTitlebarMpi = slTitlebarMpi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlActivityModifypersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlActivityModifypersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout's own root and not parent. Parent
    // is still passed so the root's layout params match that container type.
    View root = inflater.inflate(R.layout.sl_activity_modifypersonal, parent, false);
    // Attaching is done by hand after inflation. Parent must be non-null whenever attachToParent
    // is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlActivityModifypersonalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the error path below and skips construction. A full pass returns
    // from inside the block.
    missingId: {
      id = R.id.sl_albumnum_mpi;
      // findViewById searches rootView and its descendants. The result type is inferred from the
      // variable, so a view with this id but another class fails with ClassCastException, not
      // null.
      TextView slAlbumnumMpi = rootView.findViewById(id);
      if (slAlbumnumMpi == null) {
        break missingId;
      }

      id = R.id.sl_albumrv_mpi;
      RecyclerView slAlbumrvMpi = rootView.findViewById(id);
      if (slAlbumrvMpi == null) {
        break missingId;
      }

      id = R.id.sl_avatar_mpi;
      ImageView slAvatarMpi = rootView.findViewById(id);
      if (slAvatarMpi == null) {
        break missingId;
      }

      id = R.id.sl_birthday;
      TextView slBirthday = rootView.findViewById(id);
      if (slBirthday == null) {
        break missingId;
      }

      id = R.id.sl_birthday_mpi;
      TextView slBirthdayMpi = rootView.findViewById(id);
      if (slBirthdayMpi == null) {
        break missingId;
      }

      id = R.id.sl_click_modifyavatar;
      TextView slClickModifyavatar = rootView.findViewById(id);
      if (slClickModifyavatar == null) {
        break missingId;
      }

      id = R.id.sl_gender;
      TextView slGender = rootView.findViewById(id);
      if (slGender == null) {
        break missingId;
      }

      id = R.id.sl_gender_mpi;
      TextView slGenderMpi = rootView.findViewById(id);
      if (slGenderMpi == null) {
        break missingId;
      }

      id = R.id.sl_nickname;
      TextView slNickname = rootView.findViewById(id);
      if (slNickname == null) {
        break missingId;
      }

      id = R.id.sl_nickname_mpi;
      TextView slNicknameMpi = rootView.findViewById(id);
      if (slNicknameMpi == null) {
        break missingId;
      }

      id = R.id.sl_personalsign;
      TextView slPersonalsign = rootView.findViewById(id);
      if (slPersonalsign == null) {
        break missingId;
      }

      id = R.id.sl_personalsignedt_mpi;
      EditText slPersonalsignedtMpi = rootView.findViewById(id);
      if (slPersonalsignedtMpi == null) {
        break missingId;
      }

      id = R.id.sl_titlebar_mpi;
      TitleBar slTitlebarMpi = rootView.findViewById(id);
      if (slTitlebarMpi == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SlActivityModifypersonalBinding((LinearLayout) rootView, slAlbumnumMpi,
          slAlbumrvMpi, slAvatarMpi, slBirthday, slBirthdayMpi, slClickModifyavatar, slGender,
          slGenderMpi, slNickname, slNicknameMpi, slPersonalsign, slPersonalsignedtMpi,
          slTitlebarMpi);
    }
    // id still holds the failed lookup. For example, if the avatar view is absent, the first two
    // lookups pass and id is R.id.sl_avatar_mpi when the break fires, so the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
