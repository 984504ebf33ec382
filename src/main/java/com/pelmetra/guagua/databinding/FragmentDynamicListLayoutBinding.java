/*
 * Binds the fragment_dynamic_list_layout layout to a CoordinatorLayout root and six children: a
 * RecyclerView, three TextViews, a TopicTabView custom widget and a ViewPager2. inflate builds the
 * tree, with the inflater never attaching it, and passes the root to bind. bind looks up the six
 * ids in a fixed order and stops at the first one it cannot find, throwing with that id's name. A
 * returned binding therefore always has every field set to a view inside its root.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.TopicTabView;

public final class FragmentDynamicListLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTopic;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TopicTabView topicTabView;

  @NonNull
  public final TextView tvMoreTopic;

  @NonNull
  public final TextView tvSwitchDynamic;

  @NonNull
  public final ViewPager2 vp;

  private FragmentDynamicListLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerViewTopic, @NonNull TextView textView11,
      @NonNull TopicTabView topicTabView, @NonNull TextView tvMoreTopic,
      @NonNull TextView tvSwitchDynamic, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.recyclerViewTopic = recyclerViewTopic;
    this.textView11 = textView11;
    this.topicTabView = topicTabView;
    this.tvMoreTopic = tvMoreTopic;
    this.tvSwitchDynamic = tvSwitchDynamic;
    this.vp = vp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because it would then return parent instead of the
    // layout root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dynamic_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicListLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order of lookup: recyclerView_topic, textView11, topicTabView, tv_more_topic,
      // tv_switch_dynamic, vp. If only tv_more_topic and vp were missing, the message would name
      // tv_more_topic.
      id = R.id.recyclerView_topic;
      RecyclerView recyclerViewTopic = rootView.findViewById(id);
      if (recyclerViewTopic == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.topicTabView;
      // topicTabView must resolve to a TopicTabView, or the inferred cast throws
      // ClassCastException.
      TopicTabView topicTabView = rootView.findViewById(id);
      if (topicTabView == null) {
        break missingId;
      }

      id = R.id.tv_more_topic;
      TextView tvMoreTopic = rootView.findViewById(id);
      if (tvMoreTopic == null) {
        break missingId;
      }

      id = R.id.tv_switch_dynamic;
      TextView tvSwitchDynamic = rootView.findViewById(id);
      if (tvSwitchDynamic == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The root passed to bind must be a CoordinatorLayout for this cast to work.
      return new FragmentDynamicListLayoutBinding((CoordinatorLayout) rootView, recyclerViewTopic,
          textView11, topicTabView, tvMoreTopic, tvSwitchDynamic, vp);
    }
    // The kept id is the one that failed last, which is also the first missing one in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
