/*
 * Parameterless request whose only behaviour of its own is returning a fixed endpoint path from
 * apiPath.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.userpreference;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class UserPreferenceGetHttpResquest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates an empty request, since the class declares no fields.
     */
    public UserPreferenceGetHttpResquest() {
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/get/myHobbiesList";
    }
}
