/*
 * Recharge option tile. It inflates amount_item into itself and exposes the amount and gift
 * TextViews. It offers two styles the caller switches between: selected (red frame and red text)
 * and normal (gray frame, dark amount and gray gift text).
 */
package com.ixratia.ucar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

import unnamed.ViewUtils;

public class RechargeAmountSelector extends RelativeLayout {
    public TextView amountText;
    public TextView giftText;

    public int amountValue;
    public int giftValue;
    public Context mContext;

    public RechargeAmountSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    public RechargeAmountSelector(Context context) {
        super(context);

        this.mContext = context;
        initViews();

    }

    private void initViews() {
        // attachToRoot true makes the inflated views children of this layout, so the findViewById
        // calls below can find them.
        LayoutInflater.from(mContext).inflate(
                R.layout.amount_item, this, true);
        amountText = (TextView) findViewById(R.id.recharge_amount_tv);
        giftText = (TextView) findViewById(R.id.gift_tv);

    }

    public final void setSelectedStyle() {
        // initViews must have run first; the text colours assume both TextViews were found.
        ViewUtils.setBackground(this, getResources().getDrawable(R.drawable.frame_red));
        amountText.setTextColor(getResources().getColor(R.color.common_color_eight_ff4444));
        giftText.setTextColor(getResources().getColor(R.color.common_color_eight_ff4444));
    }

    public final void setNormalStyle() {
        // Restores the unselected frame and colours; the amount and gift text get different
        // colours.
        ViewUtils.setBackground(this, getResources().getDrawable(R.drawable.frame_gray));
        amountText.setTextColor(getResources().getColor(R.color.color_343434));
        giftText.setTextColor(getResources().getColor(R.color.myuser_base_gray));
    }

}
