/*
 * Holds the query parameters of the promotion lookup. Each parameter has a plain getter and
 * setter. apiPath gives the HttpMapiRequest base the fixed server path for this request.
 */
package com.lorvalix.businesscomponent.promotion.mapi;

import com.lorvalix.base.mapi.HttpMapiRequest;

import java.util.ArrayList;

/**
 * Asks for the promotions (banners, pop-ups, ads) of the user's city at the given positions,
 * sized for this screen; the device is named unless it is rooted.
 */
public class PromotionRequest extends HttpMapiRequest {

    private String cityName;
    /**
     * Both image sizes are 0 until they are set. No setter checks the range of a value.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * The list is stored as given, not copied. A later change to the caller's list therefore shows
     * in this request, and it is null until setPositions runs.
     */
    private ArrayList<Integer> positions;
    private String deviceModel;
    private String deviceNo;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public ArrayList<Integer> getPositions() {
        return positions;
    }

    public void setPositions(ArrayList<Integer> positions) {
        this.positions = positions;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    @Override
    public String apiPath() {
        // The same path for every instance, whatever the fields hold.
        return "/resource/m/ucar/promotion/query";
    }
}
