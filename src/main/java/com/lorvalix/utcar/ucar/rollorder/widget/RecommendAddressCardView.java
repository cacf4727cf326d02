/*
 * Shows a recommended-address card. The constructors inflate the layout and keep its clickable row
 * and description text, and then callers fill in the address with setAddressDesc and react to taps
 * through setAddressClickListener. Both setters rely on initView having run, which each
 * constructor does.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixratia.ucar.pilot.R;


/**
 * 巡网推荐地址卡片
 */

public class RecommendAddressCardView extends LinearLayout {
    private RelativeLayout recommendAddressLayout;
    private TextView recommendAddressDesc;
    private Context context;

    public RecommendAddressCardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RecommendAddressCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.ucar_dispatchcard_recommend_address, this);
        // The click target is the whole row layout, not just the description text, so a tap
        // anywhere on the row reaches the listener.
        recommendAddressLayout = (RelativeLayout) view.findViewById(R.id.recommend_add_address_layout);
        recommendAddressDesc = (TextView) view.findViewById(R.id.recommend_address_des);
    }

    /**
     * The address is shown as given, and each call replaces the previous text.
     */
    public void setAddressDesc(CharSequence address) {
        recommendAddressDesc.setText(address);
    }

    /**
     * A null listener is ignored and leaves any listener set before in place.
     */
    public void setAddressClickListener(View.OnClickListener listener) {
        if (listener != null) {
            recommendAddressLayout.setOnClickListener(listener);
        }
    }
}
