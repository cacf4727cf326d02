package com.lorvalix.utcar.ucar.mvvmtest.mapi.flightInfo;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiResponse;

import java.util.ArrayList;

/**
 * Description: 路线的航班数据基准类
 */
public class FlightInfoResponseNew extends HttpMapiResponse {
    /**
     * Route-level flight response. flightDetailInfoResultList has no initializer, so it is null,
     * not empty, when absent. Each entry is a full FlightInfoResponse with its own
     * umetripResponse, so source text can appear at both levels.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //=============接机或者 送机的航班信息
    /**
     * ArrCityCode : NKG
     * ArrCityId : 317
     * ArrCityName : 南京
     * ArrDate : 2016-06-14
     * ArrDateTime : 2016-06-14 09:24
     * ArrTerminal : 二航站楼
     * ArrTerminalCode : T2
     * ArrTime : 09:24
     * DepCityCode : ZGC
     * DepCityId : 1
     * DepCityName : 上海
     * DepDate : 2016-06-14
     * DepDateTime : 2016-06-14 08:00
     * DepTerminal : 二航站楼
     * DepTerminalCode : T2
     * DepTime : 08:00
     * flightNum : MU5785
     */
    /**
     * 航班数据的来源
     */
    private String flightSourceText;
    /**
     * 航班数据的来源相关的Icon
     */
    private String flightSourcePicUrl;
    /**
     * 航班的详细信息
     */
    private ArrayList<FlightInfoResponse> flightDetailInfoResultList;

    /**
     * Returns the live list, not a copy.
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
