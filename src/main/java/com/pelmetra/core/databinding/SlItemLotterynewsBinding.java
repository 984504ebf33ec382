/*
 * Holds direct references to the two image views and two text views of an inflated
 * sl_item_lotterynews layout whose root is a LinearLayout. Both inflate overloads end in bind, and
 * bind can also take a root that was inflated elsewhere. bind resolves each child by ID once, in a
 * fixed order, and the private constructor stores the results, so callers read fields instead of
 * repeating lookups.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.R;

public final class SlItemLotterynewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView slAvatarLn;

  @NonNull
  public final ImageView slLottericonLn;

  @NonNull
  public final TextView slLotternumLn;

  @NonNull
  public final TextView slNicknameLn;

  private SlItemLotterynewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView slAvatarLn,
      @NonNull ImageView slLottericonLn, @NonNull TextView slLotternumLn,
      @NonNull TextView slNicknameLn) {
    this.rootView = rootView;
    this.slAvatarLn = slAvatarLn;
    this.slLottericonLn = slLottericonLn;
    this.slLotternumLn = slLotternumLn;
    this.slNicknameLn = slNicknameLn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemLotterynewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlItemLotterynewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it below, so attachToParent true with a null
    // parent throws at that call.
    View root = inflater.inflate(R.layout.sl_item_lotterynews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlItemLotterynewsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its ID is reported below.
    int id;
    missingId: {
      id = R.id.sl_avatar_ln;
      ImageView slAvatarLn = rootView.findViewById(id);
      if (slAvatarLn == null) {
        break missingId;
      }

      id = R.id.sl_lottericon_ln;
      ImageView slLottericonLn = rootView.findViewById(id);
      if (slLottericonLn == null) {
        break missingId;
      }

      id = R.id.sl_lotternum_ln;
      TextView slLotternumLn = rootView.findViewById(id);
      if (slLotternumLn == null) {
        break missingId;
      }

      id = R.id.sl_nickname_ln;
      TextView slNicknameLn = rootView.findViewById(id);
      if (slNicknameLn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SlItemLotterynewsBinding((LinearLayout) rootView, slAvatarLn, slLottericonLn,
          slLotternumLn, slNicknameLn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if sl_avatar_ln is found but sl_lottericon_ln is not, id still holds
    // sl_lottericon_ln and the message ends with its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
