/*
 * Request holding one hobby ID and an isChoose int for the endpoint that apiPath returns. Both
 * fields are private and reachable only through their getters and setters.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.userpreference;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class UserPreferenceUpdateHttpResquest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * hobbyId is a boxed Long and stays null until set. isChoose defaults to 0, the same value as
     * UserPreferenceInfo.DISSELECT.
     */
    private Long hobbyId;
    private int isChoose;

    public UserPreferenceUpdateHttpResquest() {
    }

    public Long getHobbyId() {
        return hobbyId;
    }

    public void setHobbyId(Long hobbyId) {
        this.hobbyId = hobbyId;
    }

    public int getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/modifyOneMemberHobby";
    }
}
