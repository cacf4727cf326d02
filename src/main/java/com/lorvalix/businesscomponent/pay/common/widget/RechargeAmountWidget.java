/*
 * Displays one recharge amount. The constructor inflates the amount layout into this view, and
 * setAmount writes the given text unchanged, with no formatting added.
 */
package com.lorvalix.businesscomponent.pay.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.R2;

public class RechargeAmountWidget extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    TextView amountTv;
    Context mContext;

    public RechargeAmountWidget(Context context) {
        super(context);
        mContext = context;

        initViews();
    }

    public RechargeAmountWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6672, new Class[0], void.class).isSupported) {
            return;
        }
        LayoutInflater.from(mContext).inflate(R2.Layout.pay_recharge_common_amount_widget_layout, this, true);

        // setAmount depends on this lookup. If initViews returned early through PatchProxy,
        // amountTv stays null.
        amountTv = (TextView) findViewById(R2.Id.amount_tv);
    }

    public void setAmount(String amount) {
        if (PatchProxy.proxy(new Object[]{amount}, this, changeQuickRedirect, false, 6673, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        amountTv.setText(amount);
    }

}
