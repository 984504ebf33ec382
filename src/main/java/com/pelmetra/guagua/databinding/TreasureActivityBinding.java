/*
 * Looks up nine child views of the treasure_activity layout (a LinearLayout, three ImageViews, a
 * ProgressBar and four TextViews) and stores them with the RelativeLayout root as final fields.
 * Both inflate overloads build the layout and pass the view to bind, which tries each ID in a
 * fixed order and constructs the binding only when every one resolves. The first ID that returns
 * null stops the chain and is reported through a NullPointerException.
 */
package com.pelmetra.guagua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmetra.guagua.R;

public final class TreasureActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to RelativeLayout, so this holds only when
     * the layout's top element is one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final ImageView treasureImBody;

    @NonNull
    public final ImageView treasureIvCancel;

    @NonNull
    public final ImageView treasureIvLevel;

    @NonNull
    public final ProgressBar treasurePb;

    @NonNull
    public final TextView treasureTvEnd;

    @NonNull
    public final TextView treasureTvLevelboy;

    @NonNull
    public final TextView treasureTvStart;

    @NonNull
    public final TextView treasureTvTilte;

    /**
     * Private so instances come only from bind, after every view has been found non-null; the
     * parameters follow the same order as the lookups in bind.
     */
    private TreasureActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ll,
                                    @NonNull ImageView treasureImBody, @NonNull ImageView treasureIvCancel,
                                    @NonNull ImageView treasureIvLevel, @NonNull ProgressBar treasurePb,
                                    @NonNull TextView treasureTvEnd, @NonNull TextView treasureTvLevelboy,
                                    @NonNull TextView treasureTvStart, @NonNull TextView treasureTvTilte) {
        this.rootView = rootView;
        this.ll = ll;
        this.treasureImBody = treasureImBody;
        this.treasureIvCancel = treasureIvCancel;
        this.treasureIvLevel = treasureIvLevel;
        this.treasurePb = treasurePb;
        this.treasureTvEnd = treasureTvEnd;
        this.treasureTvLevelboy = treasureTvLevelboy;
        this.treasureTvStart = treasureTvStart;
        this.treasureTvTilte = treasureTvTilte;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TreasureActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach, leaving the caller to place
        // getRoot into a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TreasureActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // false is passed here regardless of the flag so that addView below does the attaching;
        // parent is still used to compute the root's layout params and must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.treasure_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TreasureActivityBinding bind(@NonNull View rootView) {
        // id tracks the ID being looked up and is left at the failing one; for example, if
        // treasure_pb is absent, id equals R.id.treasure_pb and the four TextView lookups after it
        // never run.
        int id;
        // Each null check that fails falls to this block's closing brace, so control reaches the
        // throw without passing any return.
        missingId: {
            id = R.id.ll;
            LinearLayout ll = rootView.findViewById(id);
            if (ll != null) {
                id = R.id.treasure_im_body;
                ImageView treasureImBody = rootView.findViewById(id);
                if (treasureImBody != null) {
                    id = R.id.treasure_iv_cancel;
                    ImageView treasureIvCancel = rootView.findViewById(id);
                    if (treasureIvCancel != null) {
                        id = R.id.treasure_iv_level;
                        ImageView treasureIvLevel = rootView.findViewById(id);
                        if (treasureIvLevel != null) {
                            id = R.id.treasure_pb;
                            ProgressBar treasurePb = rootView.findViewById(id);
                            if (treasurePb != null) {
                                id = R.id.treasure_tv_end;
                                TextView treasureTvEnd = rootView.findViewById(id);
                                if (treasureTvEnd != null) {
                                    id = R.id.treasure_tv_levelboy;
                                    TextView treasureTvLevelboy = rootView.findViewById(id);
                                    if (treasureTvLevelboy != null) {
                                        id = R.id.treasure_tv_start;
                                        TextView treasureTvStart = rootView.findViewById(id);
                                        if (treasureTvStart != null) {
                                            id = R.id.treasure_tv_tilte;
                                            TextView treasureTvTilte = rootView.findViewById(id);
                                            if (treasureTvTilte != null) {
                                                // Reached only when all nine lookups are non-null;
                                                // the cast throws ClassCastException if the root is
                                                // not a RelativeLayout.
                                                return new TreasureActivityBinding((RelativeLayout) rootView, ll,
                                                        treasureImBody, treasureIvCancel, treasureIvLevel,
                                                        treasurePb, treasureTvEnd, treasureTvLevelboy,
                                                        treasureTvStart, treasureTvTilte);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing int ID into its resource name so the exception message identifies
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
