/*
 * Binds the seven views of the activity_feedback layout to final fields: two EditTexts, four
 * TextViews and a TitleBar. The inflate overloads inflate the layout and call bind, and bind
 * either returns a complete binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etFeedBack;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvInputLimit;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etFeedBack, @NonNull EditText etInputPhone, @NonNull TextView textView10,
      @NonNull TextView textView12, @NonNull TitleBar titleBar, @NonNull TextView tvCommit,
      @NonNull TextView tvInputLimit) {
    this.rootView = rootView;
    this.etFeedBack = etFeedBack;
    this.etInputPhone = etInputPhone;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.titleBar = titleBar;
    this.tvCommit = tvCommit;
    this.tvInputLimit = tvInputLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams from the root's layout_ attributes, while a false
    // attachToRoot keeps the returned view as the layout root; a true attachToParent with a null
    // parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order, starting with et_feed_back; for example, if tv_commit is absent,
    // the first five checks pass and the sixth breaks out with id set to R.id.tv_commit.
    missingId: {
      id = R.id.et_feed_back;
      EditText etFeedBack = rootView.findViewById(id);
      if (etFeedBack == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = rootView.findViewById(id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_input_limit;
      TextView tvInputLimit = rootView.findViewById(id);
      if (tvInputLimit == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; otherwise ClassCastException is thrown
      // even though all seven views were found.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, etFeedBack, etInputPhone,
          textView10, textView12, titleBar, tvCommit, tvInputLimit);
    }
    // getResourceName turns the numeric id into its full package:id/entry name so the message is
    // readable; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
