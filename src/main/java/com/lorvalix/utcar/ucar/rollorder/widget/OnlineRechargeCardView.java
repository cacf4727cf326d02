/*
 * Inflates a recharge card layout into this LinearLayout and keeps references to its info text,
 * recharge button and new-user coupon row. Only the two-argument constructor is declared, so
 * creating the card needs an AttributeSet, as happens when it is inflated from XML.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixratia.ucar.pilot.R;


/**
 * 巡网充值卡片
 */

public class OnlineRechargeCardView extends LinearLayout {
    private TextView infoText;
    private Button goRechargeButton;
    private RelativeLayout newUserCouponLayout;
    private TextView newUserCouponText;
    private Context context;

    public OnlineRechargeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Using the card as root attaches the layout's children directly to it, so the lookups
        // below find views inside this card.
        View view = LayoutInflater.from(context).inflate(R.layout.ucar_dispatchcard_needrecharge, this);
        infoText = (TextView)view.findViewById(R.id.info_text);
        goRechargeButton = (Button)view.findViewById(R.id.go_recharge);
        newUserCouponLayout = (RelativeLayout)view.findViewById(R.id.new_user_coupon_layout);
        newUserCouponText = (TextView)view.findViewById(R.id.new_user_coupon_tv);
    }

}
