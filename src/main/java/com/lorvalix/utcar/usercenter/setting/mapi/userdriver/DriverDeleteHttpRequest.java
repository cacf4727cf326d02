/*
 * Request that holds a list of driver ID strings for the endpoint that apiPath returns.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.userdriver;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 删除司机请求参数
 * </pre>
 */

public class DriverDeleteHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setDriverIds is called. The setter stores the caller's own list, so later edits
     * to that list show up in this request.
     */
    public ArrayList<String> driverIds;

    public ArrayList<String> getDriverIds() {
        return driverIds;
    }

    public void setDriverIds(ArrayList<String> driverIds) {
        this.driverIds = driverIds;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/cancelFavoriteDriver";
    }
}
