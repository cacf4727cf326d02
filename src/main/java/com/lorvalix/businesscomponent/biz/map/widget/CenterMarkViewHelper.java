/*
 * Turns a CenterMarkStatus into changes on a CenterMarkView. Most statuses make the mark visible
 * and then do one of three things: show a hint in the description bubble through showHint, switch
 * to the title bubble labelled "这里" with an optional arrival time, or show the locating state. It
 * also runs a shake animation on a given view, cancelling any earlier one first, and forwards the
 * pin image get and set calls. Each method that touches the mark view does nothing, or returns
 * null, when no view was supplied.
 */
package com.lorvalix.businesscomponent.biz.map.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.sdk.Sdk;

import unnamed.AnimationEndListener;
import unnamed.BaseAnimator;
import unnamed.ShakeAnimator;

public class CenterMarkViewHelper {
    private CenterMarkView centerMarkView;
    /**
     * The latest shake animator: replaced on every animateView call, and still held after
     * cancelAnimation.
     */
    private ShakeAnimator animHelper;

    /**
     * Display states accepted by setStatus; each listed case there decides the mark's visibility
     * and which bubble and text to show.
     */
    public enum CenterMarkStatus {
        LOCATION_FAIL,// 定位失败
        TCAR_NOT_SUPPORT,
        LOCATION_NOW,
        LOCATION_HERE,// '这里'
        NO_LOCATION,//无定位
        LOCATION_LOADING,
        LOCATION_CENTER_GONE,//中心图标隐藏
        LOCATION_CENTER_SHOW,//中心图标显示
        U_CAR_SERVICE_ONCALL_NOT_SUPPORT,//一叫
        U_CAR_SERVICE_BOOKCAR_NOT_SUPPORT,//接机
        U_CAR_SERVICE_BOOKCAR_MULTI_NOT_SUPPORT,//接机多人
        U_CAR_SERVICE_PICKUP_FLIGHT_NOT_SUPPORT,//接机接机
        U_CAR_SERVICE_SEND_FLIGHT_NOT_SUPPORT,//接机送机
        U_CAR_SERVICE_PICKUP_TRAIN_NOT_SUPPORT,//接机接站
        U_CAR_SERVICE_SEND_TRAIN_NOT_SUPPORT,//接机送站
        U_CAR_SERVICE_HIRE_CAR_NOT_SUPPORT,//包车
        FENCE_ONLY_SUPPORT_RECOMMEND_SPOT,
        HINT_CHOOSE_TRAIN_STATION,
        HINT_CHOOSE_AIRPORT,
    }

    /**
     * markView may be null, and then setStatus, showHint and the pin methods do nothing.
     */
    public CenterMarkViewHelper(Context content, CenterMarkView markView) {
        this.centerMarkView = markView;
    }


    /**
     * Passes empty content and indexTime 0, so LOCATION_NOW and LOCATION_HERE hide the time row.
     */
    public void setStatus(CenterMarkStatus status) {
        setStatus(status, "", 0);
    }

    /**
     * indexTime matters only for LOCATION_NOW and LOCATION_HERE; content stays empty.
     */
    public void setStatus(CenterMarkStatus status, int indexTime) {
        setStatus(status, "", indexTime);
    }


    /**
     * 中心标注 状态
     *
     * @param status
     * @param content
     */
    public void setStatus(CenterMarkStatus status, String content, int indexTime) {
        if (centerMarkView == null) {
            return;
        }

        // Statuses with no case reach default and change nothing.
        switch (status) {
            case LOCATION_FAIL:
                centerMarkView.setVisibility(View.VISIBLE);
                // Hint statuses pass a resource text to showHint. setLocationDesc also hides the
                // time row when that text is one it compares against. For example, LOCATION_FAIL
                // and TCAR_NOT_SUPPORT pass strings that match and hide the row, while the ucar_*
                // texts match none and leave the row as it was.
                showHint(Sdk.getApplication().getString(R.string.get_location_failure));
                break;
            case U_CAR_SERVICE_ONCALL_NOT_SUPPORT:
                centerMarkView.setVisibility(View.VISIBLE);
                showHint(Sdk.getApplication().getString(R.string.ucar_oncall_noservice));
                break;
            case U_CAR_SERVICE_BOOKCAR_NOT_SUPPORT:
                centerMarkView.setVisibility(View.VISIBLE);
                showHint(Sdk.getApplication().getString(R.string.ucar_bookcar_noservice));
                break;
            case U_CAR_SERVICE_BOOKCAR_MULTI_NOT_SUPPORT:
                centerMarkView.setVisibility(View.VISIBLE);
                showHint(Sdk.getApplication().getString(R.string.ucar_bookcar_multi_noservice));
                break;
            case U_CAR_SERVICE_PICKUP_FLIGHT_NOT_SUPPORT:
                centerMarkView.setVisibility(View.VISIBLE);
                showHint(Sdk.getApplication().getString(R.string.ucar_pickup_flight_noservice));
                break;
            case U_CAR_SERVICE_SEND_FLIGHT_NOT_SUPPORT:
                centerMarkView.setVisibility(View.VISIBLE);
                showHint(Sdk.getApplication().getString(R.string.ucar_send_flight_noservice));
                break;
            case U_CAR_SERVICE_PICKUP_TRAIN_NOT_SUPPORT:
                centerMarkView.setVisibility(View.VISIBLE);
                showHint(Sdk.getApplication().getString(R.string.ucar_pickup_train_noservice));
                break;
            case U_CAR_SERVICE_SEND_TRAIN_NOT_SUPPORT:
                centerMarkView.setVisibility(View.VISIBLE);
                showHint(Sdk.getApplication().getString(R.string.ucar_send_train_noservice));
                break;
            case U_CAR_SERVICE_HIRE_CAR_NOT_SUPPORT:
                centerMarkView.setVisibility(View.VISIBLE);
                showHint(Sdk.getApplication().getString(R.string.ucar_hire_car_noservice));
                break;
            case TCAR_NOT_SUPPORT:
                centerMarkView.setVisibility(View.VISIBLE);
                showHint(Sdk.getApplication().getString(R.string.tcar_taxi_noservice));
                break;
            case LOCATION_NOW:
            case LOCATION_HERE:
                centerMarkView.setVisibility(View.VISIBLE);
                centerMarkView.setLocationName("这里");
                // 有到达时间时显示时间布局
                if (indexTime > 0) {
                    centerMarkView.setTimeLayoutVisible(true);
                    centerMarkView.setIndexTime(indexTime + "");
                } else {
                    centerMarkView.setTimeLayoutVisible(false);
                }
                // The bubbles are switched only when the title bubble is not already visible.
                // setPopupVisible(true) also shows the top panel and hides the description bubble.
                if (!centerMarkView.isPopTitleShown()) {
                    centerMarkView.setPopupVisible(true);
                }
                break;
            case NO_LOCATION:
                centerMarkView.setVisibility(View.VISIBLE);
                // Hides the whole top panel but leaves the description bubble selected with the
                // fetching-address text.
                centerMarkView.setDescPanelVisible(false);
                break;
            case LOCATION_LOADING:
                centerMarkView.setVisibility(View.VISIBLE);
                centerMarkView.showLocatingState();
                break;
            case LOCATION_CENTER_GONE:
                centerMarkView.setVisibility(View.GONE);
                break;
            case LOCATION_CENTER_SHOW:
                centerMarkView.setVisibility(View.VISIBLE);
                break;
            // The only status that uses the content argument, shown as the hint text.
            case FENCE_ONLY_SUPPORT_RECOMMEND_SPOT:
                centerMarkView.setVisibility(View.VISIBLE);
                showHint(content);
                break;
            case HINT_CHOOSE_AIRPORT:
                centerMarkView.setVisibility(View.VISIBLE);
                if (centerMarkView == null) {
                    return;
                }
                // Same steps as showHint, with a fixed text.
                if (centerMarkView.isPopDescShown()) {
                    centerMarkView.setLocationDesc("请先选择航班或机场");
                } else {
                    centerMarkView.setDescPanelVisible(true);
                    centerMarkView.setLocationDesc("请先选择航班或机场");
                }
                break;
            case HINT_CHOOSE_TRAIN_STATION:
                centerMarkView.setVisibility(View.VISIBLE);
                if (centerMarkView == null) {
                    return;
                }
                if (centerMarkView.isPopDescShown()) {
                    centerMarkView.setLocationDesc("请先选择火车站");
                } else {
                    centerMarkView.setDescPanelVisible(true);
                    centerMarkView.setLocationDesc("请先选择火车站");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示提示文案
     *
     * @param desc
     */
    public void showHint(String desc) {
        if (centerMarkView == null) {
            return;
        }

        // If the description bubble is already visible, only its text changes. Otherwise
        // setDescPanelVisible(true) first shows the panel, selects the description bubble and sets
        // the fetching-address text, which setLocationDesc then overwrites with desc.
        if (centerMarkView.isPopDescShown()) {
            centerMarkView.setLocationDesc(desc);
        } else {
            centerMarkView.setDescPanelVisible(true);
            centerMarkView.setLocationDesc(desc);
        }
    }

    /**
     * 中心图标的动画
     *
     * @param animView
     */
    public void animateView(View animView, final AnimationEndListener endListener) {
        // Cancels and drops any earlier animator so that only the newest shake runs.
        if (animHelper != null) {
            animHelper.cancel();
            animHelper = null;
        }
        animHelper = new ShakeAnimator(animView).setRepeatCount(1).setDuration(500L);
        // The wrapper only forwards the end callback, so endListener must be non-null or the call
        // fails when the animation ends.
        animHelper.setEndListener(new AnimationEndListener() {

            @Override
            public void onAnimationEnd(BaseAnimator animator) {
                endListener.onAnimationEnd(animator);
            }
        });
        animHelper.start();
    }

    /**
     * 停止动画
     */
    public void cancelAnimation() {
        // animHelper stays set, and a later animateView cancels it again before replacing it.
        if (animHelper != null) {
            animHelper.cancel();
        }
    }

    /**
     * 中心图标
     */
    public void setPositionImage(Bitmap bitmap) {
        if (centerMarkView != null) {
            centerMarkView.setPositionImage(bitmap);
        }
    }

    /**
     * Returns null when no mark view was supplied, or when the mark view has no pin.
     */
    public ImageView getPositionPoint() {
        if (centerMarkView != null) {
            return centerMarkView.getPositionPoint();
        }
        return null;
    }
}
