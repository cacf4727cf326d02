/*
 * Shows a vehicle's name, description and at most one tag image inside a LinearLayout.
 * setVehicleInfo copies the fields it needs from VehicleInfo into a CarInfoDisplay and redraws
 * through refreshTags. Each public method first binds the child views once. The description view
 * is null-checked throughout, so layouts without it still work.
 */
package com.ixratia.vehicle.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.vehicle.mode.VehicleInfo;

import unnamed.ResourceIds;
import unnamed.StringUtils2;

public class CarInfoView extends LinearLayout {
    private TextView titleText;
    private LinearLayout tagContainer;
    private TextView descText;
    private ImageView tagImage;
    private boolean initialized = false;

    private CarInfoDisplay displayInfo;

    public CarInfoView(Context context) {
        super(context);
    }

    public CarInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVehicleInfo(VehicleInfo data) {
        initViews();
        // Null data leaves the previously shown values in place.
        if(data == null) {
            return;
        }
        displayInfo = new CarInfoDisplay();
        displayInfo.vehicleName = data.getVehicleName();
        displayInfo.carDesc = data.getVehicleDesc();
        // Tag flags come from whether the matching description string is non-empty.
        displayInfo.hasHotCar = !StringUtils2.isEmpty(data.getHotCarDesc());
        displayInfo.hasNewCar = !StringUtils2.isEmpty(data.getNewCarDesc());
        displayInfo.hasSpecialCar = !StringUtils2.isEmpty(data.getSpecialCarDesc());
        refreshTags();
    }

    public void setDescVisibility(int visibility) {
        initViews();
        if(descText != null) {
            descText.setVisibility(visibility);
        }
    }

    private void initViews() {
        if(initialized) {
            return;
        }

        titleText = (TextView) findViewById(ResourceIds.Id.car_title);
        tagContainer = (LinearLayout) findViewById(ResourceIds.Id.car_tag);
        descText = (TextView) findViewById(ResourceIds.Id.car_des);

        initialized = true;
    }

    /**
     * Applies the same gravity to the title container, the description and the title; only the
     * description may be absent.
     */
    public void setTextGravity(int gravityMode) {
        initViews();
        ((LinearLayout)findViewById(ResourceIds.Id.car_title_container)).setGravity(gravityMode);
        if(descText != null) {
            descText.setGravity(gravityMode);
        }
        titleText.setGravity(gravityMode);
    }

    private void refreshTags() {
        if (displayInfo == null){
            return;
        }
        titleText.setText(displayInfo.vehicleName);
        if(descText != null) {
            descText.setText(displayInfo.carDesc);
        }

        // The container is cleared first so repeated calls never stack tags; hot takes precedence
        // over special, so both set shows only the hot image.
        tagContainer.removeAllViews();
        tagImage = null;
        if (displayInfo.hasHotCar) {
            tagImage = new ImageView(getContext());
            tagImage.setImageResource(ResourceIds.Drawable2.rcar_car_hot);
            tagContainer.addView(tagImage);
        } else if ( displayInfo.hasSpecialCar) {
            tagImage = new ImageView(getContext());
            tagImage.setImageResource(ResourceIds.Drawable2.rcar_car_special);
            tagContainer.addView(tagImage);
        }
    }

    /**
     * Private constructor: only this view creates instances, in setVehicleInfo.
     */
    public class CarInfoDisplay {
        public String vehicleName;
        public String carDesc;
        public boolean hasHotCar;
        public boolean hasNewCar;
        public boolean hasSpecialCar;

        private CarInfoDisplay() {}
    }
}
