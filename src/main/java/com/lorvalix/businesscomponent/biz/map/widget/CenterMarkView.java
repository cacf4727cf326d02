/*
 * Inflates a marker layout and exposes setters and visibility checks over its views: a top panel
 * holding a title bubble and a description bubble, a location name, an arrival-time row and a
 * center pin image. Callers switch between the title bubble and the description bubble with
 * setPopupVisible, setDescPanelVisible or showLocatingState, and each of these leaves exactly one
 * of the two visible. Visibility is read back from the views themselves, except in
 * isInfoWindowShown, which caches its last reading in a field. setLocationDesc always shows the
 * top panel, and it hides the time row when the text equals one of several failure strings from
 * resources.
 */
package com.lorvalix.businesscomponent.biz.map.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.sdk.Sdk;


/**
 * @desc 中心图标和标题
 */
public class CenterMarkView extends LinearLayout {
    private TextView locationNameView;
    private View topTitleView;
    private TextView locationDescView;
    private View timeLayout;
    private TextView indexTimeView;
    private View popDescView;
    private View popTitleView;
    /**
     * Written only by isInfoWindowShown; it keeps its previous value while the top panel is GONE.
     */
    private boolean infoWindowShown = false;//默认是没显示
    private ImageView positionPointView;//中间的图标

    public CenterMarkView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Each constructor inflates the layout.
     */
    public CenterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CenterMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflating with this as root puts the layout's views directly under this LinearLayout, and
     * findViewById returns null for any id the layout lacks.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.map_window_main, this);

        topTitleView = contentView.findViewById(R.id.top_title);
        locationNameView = (TextView) contentView.findViewById(R.id.location_name);
        locationDescView = (TextView) contentView.findViewById(R.id.location_desc);
        timeLayout = contentView.findViewById(R.id.index_time_layout);
        indexTimeView = (TextView) contentView.findViewById(R.id.index_time);
        popDescView = contentView.findViewById(R.id.ll_center_popdesc);
        popTitleView = contentView.findViewById(R.id.ll_center_poptitle);

        positionPointView = (ImageView) contentView.findViewById(R.id.iv_postion_point);
    }

    /**
     * 设置中心图标显示名称
     *
     * @param name
     */
    public void setLocationName(String name) {
        locationNameView.setText(name);
    }

    /**
     * 设置底部到达时间布局是否显示
     *
     * @param visible
     */
    public void setTimeLayoutVisible(boolean visible) {
        if (timeLayout != null) {
            if (visible) {
                timeLayout.setVisibility(VISIBLE);
            } else {
                timeLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * 顶部信息窗是否显示
     *
     * @return
     */
    public boolean isInfoWindowShown() {
        // Only VISIBLE and INVISIBLE update the flag, so a GONE panel (for example after
        // setDescPanelVisible(false)) returns the last cached answer, which is false at first.
        if (topTitleView.getVisibility() == View.VISIBLE) {
            infoWindowShown = true;
        } else if (topTitleView.getVisibility() == View.INVISIBLE) {
            infoWindowShown = false;
        }

        return infoWindowShown;
    }

    /**
     * 标题气泡是否显示
     *
     * @return
     */
    public boolean isPopTitleShown() {
        return popTitleView.getVisibility() == View.VISIBLE;
    }

    /**
     * 描述气泡是否显示
     *
     * @return
     */
    public boolean isPopDescShown() {
        return popDescView.getVisibility() == View.VISIBLE;
    }

    /**
     * popup的显示控制
     *
     * @param visible
     */
    public void setPopupVisible(boolean visible) {
        // Both branches show the top panel: true shows the title bubble and hides the description
        // bubble, and false does the reverse.
        if (visible) {
            topTitleView.setVisibility(View.VISIBLE);
            popDescView.setVisibility(View.GONE);
            popTitleView.setVisibility(View.VISIBLE);
        } else {
            topTitleView.setVisibility(View.VISIBLE);
            popTitleView.setVisibility(View.GONE);
            popDescView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置中心气泡显示状态
     *
     * @param desc
     */
    public void setLocationDesc(String desc) {
        if (locationDescView == null){
            return;
        }
        topTitleView.setVisibility(View.VISIBLE);
        locationDescView.setText(desc);

        // desc must be non-null because equals is called on it. Only exact matches with these four
        // localized strings hide the time row, and any other text leaves the row's visibility
        // unchanged.
        if (desc.equals(Sdk.getApplication().getString(R.string.get_location_failure))) {
            timeLayout.setVisibility(View.GONE);
        } else if (desc.equals(Sdk.getApplication()
                .getString(R.string.city_notsupport))) {
            timeLayout.setVisibility(View.GONE);
        } else if (desc.equals(Sdk.getApplication()
                .getString(R.string.tcar_taxi_noservice))) {
            timeLayout.setVisibility(View.GONE);
        } else if (desc.equals(Sdk.getApplication()
                .getString(R.string.tcar_taxi_nolocation))) {
            timeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 描述气泡显示控制
     *
     * @param visible
     */
    public void setDescPanelVisible(boolean visible) {
        // With false the whole top panel is hidden, yet the description bubble is still selected
        // and its text reset, so the panel shows that state when it is next made visible.
        if (topTitleView != null) {
            if (visible) {
                topTitleView.setVisibility(View.VISIBLE);
            } else {
                topTitleView.setVisibility(View.GONE);
            }

            popTitleView.setVisibility(View.GONE);
            popDescView.setVisibility(View.VISIBLE);
            locationDescView.setText(R.string.zhengzai_huoqu_dizhi);
        }
    }

    /**
     * 设置到达指定点的时间
     *
     * @param time
     */
    public void setIndexTime(String time) {
        indexTimeView.setText(time);
    }

    /**
     * 显示定位中状态
     */
    public void showLocatingState() {
        // Ends in the same state as setDescPanelVisible(true): top panel shown, description bubble
        // selected, fetching-address text.
        if (topTitleView != null) {
            topTitleView.setVisibility(View.VISIBLE);
            popTitleView.setVisibility(View.GONE);
            locationDescView.setText(R.string.zhengzai_huoqu_dizhi);
            popDescView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取中间大头针图标
     *
     * @return
     */
    public ImageView getPositionPoint() {
        // Returns positionPointView in both branches, which is null when the layout has no pin
        // view.
        if (positionPointView != null) {
            return positionPointView;
        }
        return null;
    }

    /**
     * 设置中间大头针的图标
     *
     * @param bitmap
     */
    public void setPositionImage(Bitmap bitmap) {
        if (positionPointView != null) {
            positionPointView.setImageBitmap(bitmap);
        }
    }
}
