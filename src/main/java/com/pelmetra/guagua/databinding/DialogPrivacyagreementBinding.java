/*
 * Binds the dialog_privacyagreement layout's three TextViews to final fields under a LinearLayout
 * root. The inflate overloads inflate that layout and call bind on its root. bind looks up each id
 * in sequence and either builds the binding or throws a NullPointerException naming the first id
 * that is absent.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

/**
 * 用户协议-隐私政策
 */
public final class DialogPrivacyagreementBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreebtnTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView refusebtnTv;

  private DialogPrivacyagreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreebtnTv, @NonNull TextView contentTv, @NonNull TextView refusebtnTv) {
    this.rootView = rootView;
    this.agreebtnTv = agreebtnTv;
    this.contentTv = contentTv;
    this.refusebtnTv = refusebtnTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyagreementBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload does not use a container, so no layout params are created for the root during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyagreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the inflated root as the value passed to bind. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_privacyagreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyagreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is agreebtn_tv, content_tv, refusebtn_tv. If only refusebtn_tv is absent, the
    // first two lookups succeed and the block exits with id set to refusebtn_tv.
    missingId: {
      id = R.id.agreebtn_tv;
      TextView agreebtnTv = rootView.findViewById(id);
      if (agreebtnTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.refusebtn_tv;
      TextView refusebtnTv = rootView.findViewById(id);
      if (refusebtnTv == null) {
        break missingId;
      }

      // Reached only when all three TextViews exist under the root.
      return new DialogPrivacyagreementBinding((LinearLayout) rootView, agreebtnTv, contentTv,
          refusebtnTv);
    }
    // The exception names the missing view by resource name, such as package:id/content_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
