/*
 * Holds typed references to the views of the activity_punch_record layout, so callers can reach
 * them without repeated ID lookups. Both inflate methods end in bind, and bind can also wrap a
 * hierarchy that is already inflated. bind looks up each required view by ID in a fixed order and
 * passes them all to the private constructor. If any lookup comes back null, no binding is built
 * and a NullPointerException naming the first absent ID is thrown. The fields are final and set
 * once, so a binding stays tied to the hierarchy it was built from.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.guagua.R;

public final class ActivityPunchRecordBinding implements ViewBinding {
  /**
   * Outermost view of the layout, private and reachable only through getRoot. bind casts the view
   * it is given to ConstraintLayout, so a layout whose root has another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null once construction succeeds, because bind builds no
   * instance when any lookup returns null.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clHostLevel;

  @NonNull
  public final ConstraintLayout clPunchRecord;

  @NonNull
  public final ConstraintLayout clPunchRecordScreen;

  @NonNull
  public final ConstraintLayout clThisDaySummary;

  @NonNull
  public final ConstraintLayout clThisWeekSummary;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView imgHostLevel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEffectiveCardThisDay;

  @NonNull
  public final TextView tvEffectiveCardThisDayDesc;

  @NonNull
  public final TextView tvEffectiveCardThisWeek;

  @NonNull
  public final TextView tvEffectiveCardThisWeekDesc;

  @NonNull
  public final TextView tvHostLevel;

  @NonNull
  public final TextView tvInvalidCardThisDay;

  @NonNull
  public final TextView tvInvalidCardThisDayDesc;

  @NonNull
  public final TextView tvInvalidCardThisWeek;

  @NonNull
  public final TextView tvInvalidCardThisWeekDesc;

  @NonNull
  public final TextView tvPunchRecordDate;

  @NonNull
  public final TextView tvPunchRecordTitle;

  @NonNull
  public final TextView tvThisDayDesc;

  @NonNull
  public final TextView tvThisDaySummary;

  @NonNull
  public final TextView tvThisWeekSummary;

  /**
   * Typed only as View, so bind accepts any view class under this ID; a caller that needs a
   * subtype must cast it.
   */
  @NonNull
  public final View vThisDaySummary;

  @NonNull
  public final View vThisWeekSummary;

  /**
   * Private, so instances come only from bind. It stores the references as given and does no
   * checking of its own, relying on bind having already rejected nulls.
   */
  private ActivityPunchRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clHostLevel,
      @NonNull ConstraintLayout clPunchRecord, @NonNull ConstraintLayout clPunchRecordScreen,
      @NonNull ConstraintLayout clThisDaySummary, @NonNull ConstraintLayout clThisWeekSummary,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView imgHostLevel,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout srl,
      @NonNull TitleBar titleBar, @NonNull TextView tvEffectiveCardThisDay,
      @NonNull TextView tvEffectiveCardThisDayDesc, @NonNull TextView tvEffectiveCardThisWeek,
      @NonNull TextView tvEffectiveCardThisWeekDesc, @NonNull TextView tvHostLevel,
      @NonNull TextView tvInvalidCardThisDay, @NonNull TextView tvInvalidCardThisDayDesc,
      @NonNull TextView tvInvalidCardThisWeek, @NonNull TextView tvInvalidCardThisWeekDesc,
      @NonNull TextView tvPunchRecordDate, @NonNull TextView tvPunchRecordTitle,
      @NonNull TextView tvThisDayDesc, @NonNull TextView tvThisDaySummary,
      @NonNull TextView tvThisWeekSummary, @NonNull View vThisDaySummary,
      @NonNull View vThisWeekSummary) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clHostLevel = clHostLevel;
    this.clPunchRecord = clPunchRecord;
    this.clPunchRecordScreen = clPunchRecordScreen;
    this.clThisDaySummary = clThisDaySummary;
    this.clThisWeekSummary = clThisWeekSummary;
    this.coordinator = coordinator;
    this.imgHostLevel = imgHostLevel;
    this.recyclerView = recyclerView;
    this.srl = srl;
    this.titleBar = titleBar;
    this.tvEffectiveCardThisDay = tvEffectiveCardThisDay;
    this.tvEffectiveCardThisDayDesc = tvEffectiveCardThisDayDesc;
    this.tvEffectiveCardThisWeek = tvEffectiveCardThisWeek;
    this.tvEffectiveCardThisWeekDesc = tvEffectiveCardThisWeekDesc;
    this.tvHostLevel = tvHostLevel;
    this.tvInvalidCardThisDay = tvInvalidCardThisDay;
    this.tvInvalidCardThisDayDesc = tvInvalidCardThisDayDesc;
    this.tvInvalidCardThisWeek = tvInvalidCardThisWeek;
    this.tvInvalidCardThisWeekDesc = tvInvalidCardThisWeekDesc;
    this.tvPunchRecordDate = tvPunchRecordDate;
    this.tvPunchRecordTitle = tvPunchRecordTitle;
    this.tvThisDayDesc = tvThisDayDesc;
    this.tvThisDaySummary = tvThisDaySummary;
    this.tvThisWeekSummary = tvThisWeekSummary;
    this.vThisDaySummary = vThisDaySummary;
    this.vThisWeekSummary = vThisWeekSummary;
  }

  /**
   * Meets the ViewBinding contract with a narrowed return type, so callers get the
   * ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPunchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPunchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. The inflater then uses parent only to
    // build layout params and returns the layout's own root rather than parent; attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.activity_punch_record, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, the root may already sit in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityPunchRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block sends every failed lookup to the single error path below, with id still
    // holding the ID just tried. Reaching the return inside means every lookup succeeded.
    missingId: {
      // findViewById checks rootView itself and then its descendants, so a required view may sit
      // at any depth of the hierarchy.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // Example: if app_bar is found but cl_host_level is not, id is left as R.id.cl_host_level
      // and the break skips every later lookup. The message names cl_host_level even when later
      // views are also absent.
      id = R.id.cl_host_level;
      ConstraintLayout clHostLevel = rootView.findViewById(id);
      if (clHostLevel == null) {
        break missingId;
      }

      id = R.id.cl_punch_record;
      ConstraintLayout clPunchRecord = rootView.findViewById(id);
      if (clPunchRecord == null) {
        break missingId;
      }

      id = R.id.cl_punch_record_screen;
      ConstraintLayout clPunchRecordScreen = rootView.findViewById(id);
      if (clPunchRecordScreen == null) {
        break missingId;
      }

      id = R.id.cl_this_day_summary;
      ConstraintLayout clThisDaySummary = rootView.findViewById(id);
      if (clThisDaySummary == null) {
        break missingId;
      }

      id = R.id.cl_this_week_summary;
      ConstraintLayout clThisWeekSummary = rootView.findViewById(id);
      if (clThisWeekSummary == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.img_host_level;
      ImageView imgHostLevel = rootView.findViewById(id);
      if (imgHostLevel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_effective_card_this_day;
      TextView tvEffectiveCardThisDay = rootView.findViewById(id);
      if (tvEffectiveCardThisDay == null) {
        break missingId;
      }

      id = R.id.tv_effective_card_this_day_desc;
      TextView tvEffectiveCardThisDayDesc = rootView.findViewById(id);
      if (tvEffectiveCardThisDayDesc == null) {
        break missingId;
      }

      id = R.id.tv_effective_card_this_week;
      TextView tvEffectiveCardThisWeek = rootView.findViewById(id);
      if (tvEffectiveCardThisWeek == null) {
        break missingId;
      }

      id = R.id.tv_effective_card_this_week_desc;
      TextView tvEffectiveCardThisWeekDesc = rootView.findViewById(id);
      if (tvEffectiveCardThisWeekDesc == null) {
        break missingId;
      }

      id = R.id.tv_host_level;
      TextView tvHostLevel = rootView.findViewById(id);
      if (tvHostLevel == null) {
        break missingId;
      }

      id = R.id.tv_invalid_card_this_day;
      TextView tvInvalidCardThisDay = rootView.findViewById(id);
      if (tvInvalidCardThisDay == null) {
        break missingId;
      }

      id = R.id.tv_invalid_card_this_day_desc;
      TextView tvInvalidCardThisDayDesc = rootView.findViewById(id);
      if (tvInvalidCardThisDayDesc == null) {
        break missingId;
      }

      id = R.id.tv_invalid_card_this_week;
      TextView tvInvalidCardThisWeek = rootView.findViewById(id);
      if (tvInvalidCardThisWeek == null) {
        break missingId;
      }

      id = R.id.tv_invalid_card_this_week_desc;
      TextView tvInvalidCardThisWeekDesc = rootView.findViewById(id);
      if (tvInvalidCardThisWeekDesc == null) {
        break missingId;
      }

      id = R.id.tv_punch_record_date;
      TextView tvPunchRecordDate = rootView.findViewById(id);
      if (tvPunchRecordDate == null) {
        break missingId;
      }

      id = R.id.tv_punch_record_title;
      TextView tvPunchRecordTitle = rootView.findViewById(id);
      if (tvPunchRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_this_day_desc;
      TextView tvThisDayDesc = rootView.findViewById(id);
      if (tvThisDayDesc == null) {
        break missingId;
      }

      id = R.id.tv_this_day_summary;
      TextView tvThisDaySummary = rootView.findViewById(id);
      if (tvThisDaySummary == null) {
        break missingId;
      }

      id = R.id.tv_this_week_summary;
      TextView tvThisWeekSummary = rootView.findViewById(id);
      if (tvThisWeekSummary == null) {
        break missingId;
      }

      id = R.id.v_this_day_summary;
      View vThisDaySummary = rootView.findViewById(id);
      if (vThisDaySummary == null) {
        break missingId;
      }

      id = R.id.v_this_week_summary;
      View vThisWeekSummary = rootView.findViewById(id);
      if (vThisWeekSummary == null) {
        break missingId;
      }

      // This cast runs only after every lookup has passed, so a root of the wrong type throws
      // ClassCastException here, not the missing-view exception.
      return new ActivityPunchRecordBinding((ConstraintLayout) rootView, appBar, clHostLevel,
          clPunchRecord, clPunchRecordScreen, clThisDaySummary, clThisWeekSummary, coordinator,
          imgHostLevel, recyclerView, srl, titleBar, tvEffectiveCardThisDay,
          tvEffectiveCardThisDayDesc, tvEffectiveCardThisWeek, tvEffectiveCardThisWeekDesc,
          tvHostLevel, tvInvalidCardThisDay, tvInvalidCardThisDayDesc, tvInvalidCardThisWeek,
          tvInvalidCardThisWeekDesc, tvPunchRecordDate, tvPunchRecordTitle, tvThisDayDesc,
          tvThisDaySummary, tvThisWeekSummary, vThisDaySummary, vThisWeekSummary);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry. It
    // throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
