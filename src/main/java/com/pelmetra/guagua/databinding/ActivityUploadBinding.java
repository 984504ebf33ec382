/*
 * Binds the activity_upload layout, whose root is a LinearLayout, to a title bar, two
 * RadiuImageView views and a TextView. inflate loads the layout and passes its root to bind. bind
 * looks up the four children by ID in that order and builds an instance only if all four are
 * found.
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

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;
import com.pelmetra.lib_common.view.RadiuImageView;

public final class ActivityUploadBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Typed as RadiuImageView, like uploadImMin. The view under upload_im_max must be that class or
   * a subclass, otherwise bind throws ClassCastException.
   */
  @NonNull
  public final RadiuImageView uploadImMax;

  @NonNull
  public final RadiuImageView uploadImMin;

  @NonNull
  public final TextView uploadTvCommit;

  private ActivityUploadBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull RadiuImageView uploadImMax, @NonNull RadiuImageView uploadImMin,
      @NonNull TextView uploadTvCommit) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.uploadImMax = uploadImMax;
    this.uploadImMin = uploadImMin;
    this.uploadTvCommit = uploadTvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned View is the LinearLayout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.activity_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadBinding bind(@NonNull View rootView) {
    int id;
    // A miss at any step breaks out with id on that view. For example, if title_bar and
    // upload_im_max are found but upload_im_min is not, the error names upload_im_min and
    // upload_tv_commit is never searched.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.upload_im_max;
      RadiuImageView uploadImMax = rootView.findViewById(id);
      if (uploadImMax == null) {
        break missingId;
      }

      id = R.id.upload_im_min;
      RadiuImageView uploadImMin = rootView.findViewById(id);
      if (uploadImMin == null) {
        break missingId;
      }

      id = R.id.upload_tv_commit;
      TextView uploadTvCommit = rootView.findViewById(id);
      if (uploadTvCommit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityUploadBinding((LinearLayout) rootView, titleBar, uploadImMax, uploadImMin,
          uploadTvCommit);
    }
    // The exception message carries the resource name of the first missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
