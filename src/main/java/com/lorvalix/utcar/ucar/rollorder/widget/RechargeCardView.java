/*
 * Shows a recharge card with a message and a recharge button. The constructors inflate the layout
 * and look up both views, and then callers set the message with setInfoText and attach the button
 * handler with setRechargeClickListener.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixratia.ucar.pilot.R;


/**
 * 充值卡片
 */

public class RechargeCardView extends LinearLayout {
    private TextView infoText;
    private Button goRechargeButton;
    private Context context;

    public RechargeCardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RechargeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout's children are attached directly to this card, and both views are looked up
        // once here and reused by the setters.
        View view = LayoutInflater.from(context).inflate(R.layout.ucar_dispatchcard_needpay_serving, this);
        infoText = (TextView)view.findViewById(R.id.info_text);
        goRechargeButton = (Button)view.findViewById(R.id.go_recharge_serving);
    }

    /**
     * Accepts a CharSequence, so styled text keeps its spans.
     */
    public void setInfoText(CharSequence infoStr) {
        infoText.setText(infoStr);
    }

    /**
     * A null listener is ignored and any earlier listener stays attached.
     */
    public void setRechargeClickListener(View.OnClickListener listener) {
        if (listener != null) {
            goRechargeButton.setOnClickListener(listener);
        }
    }
}
