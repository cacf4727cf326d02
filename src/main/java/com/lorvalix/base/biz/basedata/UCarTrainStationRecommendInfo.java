package com.lorvalix.base.biz.basedata;

import com.lorvalix.base.mode.BaseEntry;

/**
 * 接人点推荐信息  火车站
 */
public class UCarTrainStationRecommendInfo extends BaseEntry {
    /**
     * 选择点名称
     */
    public String choicePointName;

    /**
     * 推荐接人地点名
     */
    public String recommendPointName;

    /**
     * 推荐接人点Lon
     */
    public String recommendPointLon;

    /**
     * 推荐接人点Lat
     */
    public String recommendPointLat;

    /**
     * 地图类型
     */
    public int mapType;

    /**
     * 推荐接人点地址
     */
    public String recommendPointAddress;

    /**
     * 推荐接人点id
     */
    public String recommendPointPoisId;

    /**
     * 推荐接人点类型
     */
    public String recommendPointPoisType;

    /**
     * 推荐接人点类型码
     */
    public String recommendPointPoisTypeCode;

    /**
     * 推荐接人点提示
     */
    public String recommendPointTip;
}
