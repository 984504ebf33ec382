/*
 * Wraps the dialog_old_take_new layout. It holds a middle ConstraintLayout, a circle ImageView,
 * six NiceImageView fields (five numbered and one suffixed Me) and a TextView, all under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind resolves nine ids in sequence
 * and either constructs the binding with every view present or throws a NullPointerException
 * carrying the name of the first missing id.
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

import com.pelmetra.core.widget.NiceImageView;
import com.pelmetra.guagua.R;

/**
 * The constructor is private, so instances come only from bind or the inflate overloads that call
 * it. Each instance therefore holds non-null views found under one root.
 */
public final class DialogOldTakeNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMiddle;

  @NonNull
  public final ImageView imgCircle;

  /**
   * slAvatar1 through slAvatar5 map one-to-one onto ids sl_avatar_1 through sl_avatar_5, and
   * slAvatarMe onto sl_avatar_me. Which on-screen view each field reaches depends only on the id
   * given in the layout, not on position.
   */
  @NonNull
  public final NiceImageView slAvatar1;

  @NonNull
  public final NiceImageView slAvatar2;

  @NonNull
  public final NiceImageView slAvatar3;

  @NonNull
  public final NiceImageView slAvatar4;

  @NonNull
  public final NiceImageView slAvatar5;

  @NonNull
  public final NiceImageView slAvatarMe;

  @NonNull
  public final TextView tvGoToLook;

  private DialogOldTakeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMiddle, @NonNull ImageView imgCircle,
      @NonNull NiceImageView slAvatar1, @NonNull NiceImageView slAvatar2,
      @NonNull NiceImageView slAvatar3, @NonNull NiceImageView slAvatar4,
      @NonNull NiceImageView slAvatar5, @NonNull NiceImageView slAvatarMe,
      @NonNull TextView tvGoToLook) {
    this.rootView = rootView;
    this.clMiddle = clMiddle;
    this.imgCircle = imgCircle;
    this.slAvatar1 = slAvatar1;
    this.slAvatar2 = slAvatar2;
    this.slAvatar3 = slAvatar3;
    this.slAvatar4 = slAvatar4;
    this.slAvatar5 = slAvatar5;
    this.slAvatarMe = slAvatarMe;
    this.tvGoToLook = tvGoToLook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOldTakeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOldTakeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value while still
    // letting parent supply layout params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_old_take_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOldTakeNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go cl_middle, img_circle, the five numbered avatars, sl_avatar_me, then
    // tv_go_to_look. If sl_avatar_3 is missing, the break happens there with id equal to
    // sl_avatar_3, and sl_avatar_4 onward are never looked up.
    missingId: {
      id = R.id.cl_middle;
      ConstraintLayout clMiddle = rootView.findViewById(id);
      if (clMiddle == null) {
        break missingId;
      }

      id = R.id.img_circle;
      ImageView imgCircle = rootView.findViewById(id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.sl_avatar_1;
      NiceImageView slAvatar1 = rootView.findViewById(id);
      if (slAvatar1 == null) {
        break missingId;
      }

      id = R.id.sl_avatar_2;
      NiceImageView slAvatar2 = rootView.findViewById(id);
      if (slAvatar2 == null) {
        break missingId;
      }

      id = R.id.sl_avatar_3;
      NiceImageView slAvatar3 = rootView.findViewById(id);
      if (slAvatar3 == null) {
        break missingId;
      }

      id = R.id.sl_avatar_4;
      NiceImageView slAvatar4 = rootView.findViewById(id);
      if (slAvatar4 == null) {
        break missingId;
      }

      id = R.id.sl_avatar_5;
      NiceImageView slAvatar5 = rootView.findViewById(id);
      if (slAvatar5 == null) {
        break missingId;
      }

      id = R.id.sl_avatar_me;
      NiceImageView slAvatarMe = rootView.findViewById(id);
      if (slAvatarMe == null) {
        break missingId;
      }

      id = R.id.tv_go_to_look;
      TextView tvGoToLook = rootView.findViewById(id);
      if (tvGoToLook == null) {
        break missingId;
      }

      // Every local here has passed its null check. The root cast to ConstraintLayout is the last
      // check and throws ClassCastException for a root of another type.
      return new DialogOldTakeNewBinding((ConstraintLayout) rootView, clMiddle, imgCircle,
          slAvatar1, slAvatar2, slAvatar3, slAvatar4, slAvatar5, slAvatarMe, tvGoToLook);
    }
    // The failing numeric id is converted to its resource name so the exception message identifies
    // the view, for example package:id/sl_avatar_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
