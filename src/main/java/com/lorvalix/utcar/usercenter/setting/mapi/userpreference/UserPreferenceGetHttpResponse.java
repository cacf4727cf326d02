/*
 * Serializable holder for a list of UserPreferenceInfo entries, read and written through the
 * getter and setter of hobbiesList. The field has no initializer, so an unfilled response returns
 * null.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.userpreference;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class UserPreferenceGetHttpResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<UserPreferenceInfo> hobbiesList;

    public ArrayList<UserPreferenceInfo> getHobbiesList() {
        return hobbiesList;
    }

    public void setHobbiesList(ArrayList<UserPreferenceInfo> hobbiesList) {
        this.hobbiesList = hobbiesList;
    }
}
