/*
 * Wraps a list of FlightInfoResponse entries from a flight search together with a text and an
 * image URL about where the flight data comes from. Every field is private and starts as null
 * until set; the getters hand back the stored references.
 */
package com.lorvalix.utcar.ucar.book.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * describe: 查询航班信息列表数据，由多个{@link FlightInfoResponse}组成
 */
public class FlightInfoResponseNew extends HttpMapiResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ArrayList<FlightInfoResponse> flightDetailInfoResultList; // 航班数据
    private String flightSourceText;// 航班来源于航旅纵横描述-显示在搜索结果界面航班列表上边
    private String flightSourcePicUrl;//航班来源于航旅纵横图片-显示在搜索结果界面航班列表上边

    /**
     * Returns the same list the response holds, not a copy, so changes made by a caller show up in
     * this response; it is null if never set.
     */
    public ArrayList<FlightInfoResponse> getFlightDetailInfoResultList() {
        return flightDetailInfoResultList;
    }

    public void setFlightDetailInfoResultList(ArrayList<FlightInfoResponse> flightDetailInfoResultList) {
        this.flightDetailInfoResultList = flightDetailInfoResultList;
    }

    public String getFlightSourceText() {
        return flightSourceText;
    }

    public void setFlightSourceText(String flightSourceText) {
        this.flightSourceText = flightSourceText;
    }

    public String getFlightSourcePicUrl() {
        return flightSourcePicUrl;
    }

    public void setFlightSourcePicUrl(String flightSourcePicUrl) {
        this.flightSourcePicUrl = flightSourcePicUrl;
    }
}
