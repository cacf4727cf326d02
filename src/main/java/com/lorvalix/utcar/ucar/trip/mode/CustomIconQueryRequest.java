package com.lorvalix.utcar.ucar.trip.mode;

import com.lorvalix.base.mode.BaseEntry;

/**
 * title:自定义快捷预约查询实体类
 */

public class CustomIconQueryRequest extends BaseEntry {
    /**
     * @remark 全部 ： 0
     * @remark 首页 ： 1
     */
    public static final String ALL_REQUEST = "0";
    public static final String HOME_REQUEST = "1";

    public String	cityId = "";//城市 ID
    /**
     * Has no default, so it stays null unless it is set to ALL_REQUEST or HOME_REQUEST.
     */
    public String	isHomePage;//是否首页 0：否 1：是
}
