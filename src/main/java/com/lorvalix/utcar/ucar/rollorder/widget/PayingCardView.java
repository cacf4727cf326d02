/*
 * Shows a static "paying" card by inflating a fixed layout into this LinearLayout, and exposes no
 * setters or view references.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import com.ixratia.ucar.pilot.R;


public class PayingCardView extends LinearLayout {
    public PayingCardView(Context context) {
        super(context);
        initView(context);
    }

    public PayingCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PayingCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Each of the three constructors calls this, so the card shows the same content however it is
     * created.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ucar_dispatchcard_paying, this);
    }



}
