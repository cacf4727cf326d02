/*
 * Shows a price string and its unit label in a LinearLayout. Each setter binds the two text views
 * once by id and then updates them, skipping a view that the layout lacks.
 */
package com.ixratia.vehicle.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ResourceIds;

public class CarPriceView extends LinearLayout {
    private TextView priceText;
    private TextView unitText;
    private String price;
    private boolean initialized = false;

    public CarPriceView(Context context) {
        super(context);
    }

    public CarPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        if (initialized) {
            return;
        }
        priceText = (TextView) findViewById(ResourceIds.Id.price_id);
        unitText = (TextView) findViewById(ResourceIds.Id.price_unit);

        initialized = true;
    }

    /**
     * The raw string is shown as given, with no formatting; it is also stored in the price field.
     */
    public void setPrice(String price) {
        initViews();
        this.price = price;
        if (priceText != null) {
            priceText.setText(this.price);
        }
    }

    /**
     * colorRes is a color resource id, resolved through getResources(), not a packed color value.
     */
    public void setPriceColor(int colorRes) {
        initViews();
        if(priceText != null) {
            priceText.setTextColor(getResources().getColor(colorRes));
        }
    }

    public void setUnitColor(int colorRes) {
        initViews();
        if(unitText != null) {
            unitText.setTextColor(getResources().getColor(colorRes));
        }
    }
}
