/*
 * Binds the dialog_reply_comment_input_layout layout: a CustomEditText, a plain View and a
 * TextView, plus clBack, which is the root ConstraintLayout itself rather than a child. inflate
 * inflates the layout and passes the root to bind. bind looks up the three child ids in order and
 * either builds the binding or throws a NullPointerException naming the first id not found.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.core.widget.CustomEditText;
import com.pelmetra.guagua.R;

/**
 * 评论回复输入框
 */
public final class DialogReplyCommentInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for an id.
   */
  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final CustomEditText etInput;

  @NonNull
  public final View slBgV;

  @NonNull
  public final TextView tvCommit;

  private DialogReplyCommentInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull CustomEditText etInput, @NonNull View slBgV,
      @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.etInput = etInput;
    this.slBgV = slBgV;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplyCommentInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplyCommentInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_reply_comment_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplyCommentInputLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast directly instead of being looked up, so a root that is not a
      // ConstraintLayout throws ClassCastException here, before any id is checked.
      ConstraintLayout clBack = (ConstraintLayout) rootView;

      id = R.id.et_input;
      CustomEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      // slBgV is typed as View, so any view class under sl_bg_v is accepted.
      id = R.id.sl_bg_v;
      View slBgV = rootView.findViewById(id);
      if (slBgV == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      // This is reached only when et_input, sl_bg_v and tv_commit were all found. clBack and
      // getRoot refer to one view.
      return new DialogReplyCommentInputLayoutBinding((ConstraintLayout) rootView, clBack, etInput,
          slBgV, tvCommit);
    }
    // If tv_commit is the missing view, the message ends with its resource name,
    // package:id/tv_commit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
