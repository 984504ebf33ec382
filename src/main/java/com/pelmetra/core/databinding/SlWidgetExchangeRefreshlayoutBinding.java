/*
 * Binds the R.layout.sl_widget_exchange_refreshlayout layout to typed fields. These are a
 * SmartRefreshLayout with a MaterialHeader, a ClassicsFooter and a RecyclerView, plus a
 * ConstraintLayout, an ImageView and a TextView under the ids sl_empty, sl_emptyicon and
 * sl_emptytip. Callers either inflate the layout through one of the inflate overloads or hand an
 * already inflated root to bind. Both paths end in bind, which looks up every id once and builds a
 * holder whose fields never change after construction.
 */
package com.pelmetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmetra.core.R;

public final class SlWidgetExchangeRefreshlayoutBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it receives to ConstraintLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout slEmpty;

  @NonNull
  public final ImageView slEmptyicon;

  @NonNull
  public final TextView slEmptytip;

  @NonNull
  public final ClassicsFooter slRefreshfooter;

  @NonNull
  public final MaterialHeader slRefreshheader;

  @NonNull
  public final SmartRefreshLayout slRefreshlayout;

  @NonNull
  public final RecyclerView slRefreshrv;

  private SlWidgetExchangeRefreshlayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout slEmpty, @NonNull ImageView slEmptyicon,
      @NonNull TextView slEmptytip, @NonNull ClassicsFooter slRefreshfooter,
      @NonNull MaterialHeader slRefreshheader, @NonNull SmartRefreshLayout slRefreshlayout,
      @NonNull RecyclerView slRefreshrv) {
    this.rootView = rootView;
    this.slEmpty = slEmpty;
    this.slEmptyicon = slEmptyicon;
    this.slEmptytip = slEmptytip;
    this.slRefreshfooter = slRefreshfooter;
    this.slRefreshheader = slRefreshheader;
    this.slRefreshlayout = slRefreshlayout;
    this.slRefreshrv = slRefreshrv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes are not turned into
   * LayoutParams; the container the caller later adds it to decides them.
   */
  @NonNull
  public static SlWidgetExchangeRefreshlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlWidgetExchangeRefreshlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The add happens below only when asked, and a true flag with a null
    // parent fails at parent.addView.
    View root = inflater.inflate(R.layout.sl_widget_exchange_refreshlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlWidgetExchangeRefreshlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the missing
    // view. The checks run in field order, and only the first absent id is reported.
    missingId: {
      id = R.id.sl_empty;
      ConstraintLayout slEmpty = rootView.findViewById(id);
      if (slEmpty == null) {
        break missingId;
      }

      id = R.id.sl_emptyicon;
      ImageView slEmptyicon = rootView.findViewById(id);
      if (slEmptyicon == null) {
        break missingId;
      }

      id = R.id.sl_emptytip;
      TextView slEmptytip = rootView.findViewById(id);
      if (slEmptytip == null) {
        break missingId;
      }

      id = R.id.sl_refreshfooter;
      ClassicsFooter slRefreshfooter = rootView.findViewById(id);
      if (slRefreshfooter == null) {
        break missingId;
      }

      id = R.id.sl_refreshheader;
      MaterialHeader slRefreshheader = rootView.findViewById(id);
      if (slRefreshheader == null) {
        break missingId;
      }

      id = R.id.sl_refreshlayout;
      SmartRefreshLayout slRefreshlayout = rootView.findViewById(id);
      if (slRefreshlayout == null) {
        break missingId;
      }

      id = R.id.sl_refreshrv;
      RecyclerView slRefreshrv = rootView.findViewById(id);
      if (slRefreshrv == null) {
        break missingId;
      }

      return new SlWidgetExchangeRefreshlayoutBinding((ConstraintLayout) rootView, slEmpty,
          slEmptyicon, slEmptytip, slRefreshfooter, slRefreshheader, slRefreshlayout,
          slRefreshrv);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
