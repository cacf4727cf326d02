/*
 * Serializable result of the recommended-address call, holding one list of order-history points
 * and one list of hot points, both as HotPointVO.
 */
package com.lorvalix.utcar.bizwidget.address.recommendaddress;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.businesscomponent.biz.szmapserver.HotPointVO;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendAddressListResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<HotPointVO> orderHistoryList = new ArrayList<>();
    /**
     * 热点列表
     */
    private ArrayList<HotPointVO> hotPointList = new ArrayList<>();

    public ArrayList<HotPointVO> getOrderHistoryList() {
        return orderHistoryList;
    }

    /**
     * Both lists start empty, but the setters store whatever they are given, including null, so
     * after a set a caller cannot assume a non-null list.
     */
    public void setOrderHistoryList(ArrayList<HotPointVO> orderHistoryList) {
        this.orderHistoryList = orderHistoryList;
    }

    public ArrayList<HotPointVO> getHotPointList() {
        return hotPointList;
    }

    public void setHotPointList(ArrayList<HotPointVO> hotPointList) {
        this.hotPointList = hotPointList;
    }
}
