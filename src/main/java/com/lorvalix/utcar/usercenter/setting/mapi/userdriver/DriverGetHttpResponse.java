/*
 * List response whose Driver entries come back through the overridden getList. The list starts as
 * an empty ArrayList, so getList returns non-null unless setList is handed null.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.userdriver;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.BaseListHttpResponse;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 查询司机返回数据
 * </pre>
 */

public class DriverGetHttpResponse extends BaseListHttpResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<Driver> list = new ArrayList<>();

    @Override
    public ArrayList<Driver> getList() {
        return list;
    }

    public void setList(ArrayList<Driver> list) {
        this.list = list;
    }
}
