package com.lorvalix.utcar.ucar.trip.mapi.customicon;

import java.io.Serializable;

/**
 * Whether the trip's route is already among the passenger's shortcuts.
 */
public class CustomExistResponse implements Serializable {
    private boolean isExist;

    public boolean isIsExist() {
        return isExist;
    }

    public void setIsExist(boolean isExist) {
        this.isExist = isExist;
    }

    public boolean getIsExist() {
        return isExist;
    }
}
