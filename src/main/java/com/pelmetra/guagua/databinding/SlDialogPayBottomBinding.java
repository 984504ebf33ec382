/*
 * Looks up the six child views of the sl_dialog_pay_bottom layout by resource ID and keeps them as
 * final fields alongside its ConstraintLayout root. Either inflate overload builds the layout and
 * hands the resulting view to bind. bind checks each ID in a fixed order and either constructs the
 * binding or throws naming the first ID it could not find. Callers then reach the two
 * CheckedLinearLayout views and four TextViews directly through the public fields.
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

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.widget.CheckedLinearLayout;

public final class SlDialogPayBottomBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the view it is given to
     * ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckedLinearLayout cllWxPay;

    @NonNull
    public final CheckedLinearLayout cllZfbPay;

    @NonNull
    public final TextView tvGoPay;

    @NonNull
    public final TextView tvPayHelp;

    @NonNull
    public final TextView tvPayPrice;

    @NonNull
    public final TextView tvRechargeAgreement;

    private SlDialogPayBottomBinding(@NonNull ConstraintLayout rootView, @NonNull CheckedLinearLayout cllWxPay,
                                     @NonNull CheckedLinearLayout cllZfbPay, @NonNull TextView tvGoPay,
                                     @NonNull TextView tvPayHelp, @NonNull TextView tvPayPrice,
                                     @NonNull TextView tvRechargeAgreement) {
        this.rootView = rootView;
        this.cllWxPay = cllWxPay;
        this.cllZfbPay = cllZfbPay;
        this.tvGoPay = tvGoPay;
        this.tvPayHelp = tvPayHelp;
        this.tvPayPrice = tvPayPrice;
        this.tvRechargeAgreement = tvRechargeAgreement;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlDialogPayBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no parent-derived layout params
        // and the caller must place getRoot into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlDialogPayBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater always gets false so the explicit addView below does any attaching, while a
        // non-null parent still supplies layout params; attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.sl_dialog_pay_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlDialogPayBottomBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when the block below is left early it still
        // holds the ID whose lookup returned null, which the message reports.
        int id;
        // On the first null result control falls to the end of this labeled block, skipping the
        // remaining lookups; the return is reached only if all six views are found.
        missingId: {
            id = R.id.cll_wx_pay;
            CheckedLinearLayout cllWxPay = rootView.findViewById(id);
            if (cllWxPay != null) {
                id = R.id.cll_zfb_pay;
                CheckedLinearLayout cllZfbPay = rootView.findViewById(id);
                if (cllZfbPay != null) {
                    id = R.id.tv_go_pay;
                    TextView tvGoPay = rootView.findViewById(id);
                    if (tvGoPay != null) {
                        id = R.id.tv_pay_help;
                        TextView tvPayHelp = rootView.findViewById(id);
                        if (tvPayHelp != null) {
                            id = R.id.tv_pay_price;
                            TextView tvPayPrice = rootView.findViewById(id);
                            if (tvPayPrice != null) {
                                id = R.id.tv_recharge_agreement;
                                TextView tvRechargeAgreement = rootView.findViewById(id);
                                if (tvRechargeAgreement != null) {
                                    // The cast throws ClassCastException if the root is not a
                                    // ConstraintLayout, even when every child was found.
                                    return new SlDialogPayBottomBinding((ConstraintLayout) rootView, cllWxPay,
                                            cllZfbPay, tvGoPay, tvPayHelp, tvPayPrice, tvRechargeAgreement);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into its full package:type/name form so the exception
        // names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
